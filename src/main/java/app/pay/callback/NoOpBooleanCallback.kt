/*
 * Shared callback that takes a Boolean result and does nothing with it.
 */
package app.pay.callback

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
    }
}
