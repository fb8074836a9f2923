/*
 * String callback with an empty onString body, so its argument is discarded.
 */
package app.manager

object StringIgnorer2 : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }

    fun onString(it: String) {}
}
