/*
 * Zero-argument callback whose invocation runs doNothing and so has no effect.
 */
package app.manager

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {}
}
