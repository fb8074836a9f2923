/*
 * No-op String callback whose onString ignores its argument entirely.
 */
package app.manager

object StringNoOpCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }

    fun onString(it: String) {}
}
