/*
 * String callback with an empty onString body, so invoking it has no effect.
 */
package app.manager

object StringIgnorer4 : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }

    fun onString(it: String) {}
}
