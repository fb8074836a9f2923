/*
 * Hands a weekly-share error message straight to the constructor's callback.
 */
package app.doc.format

class WeeklyShareErrorForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
