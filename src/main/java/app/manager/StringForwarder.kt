/*
 * Adapts a String lambda to Function1, passing each argument through unchanged.
 */
package app.manager

class StringForwarder(
    private val onString: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }
}
