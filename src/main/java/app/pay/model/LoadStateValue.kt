/*
 * Pairs the flags of a LoadState, copied at construction, with an optional value of type T.
 */
package app.pay.model

class LoadStateValue<T>(loadState: LoadState, value:T?):LoadState(loadState.loading, loadState.loaded, loadState.hasError, loadState.msg) {
    val value:T? = value

    override fun toString(): String {
        return "loadding = $loading, loaded = $loaded, hasError = $hasError, msg = ${msg ?: ""}"
    }
}
