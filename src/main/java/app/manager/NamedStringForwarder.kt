/*
 * Adapts a String lambda to Function1, forwarding every argument unchanged.
 */
package app.manager

class NamedStringForwarder(
    private val onString: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }
}
