/*
 * String callback whose onString body is empty, so any input is dropped.
 */
package app.manager

object StringIgnorer : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }

    fun onString(it: String) {}
}
