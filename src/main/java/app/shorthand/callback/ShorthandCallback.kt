/*
 * Receives start, pause, resume and cancel notifications; all four must be implemented.
 */
package app.shorthand.callback

interface ShorthandCallback {
    fun onStart()
    fun onPause()
    fun onResume()
    fun onCancel()
}
