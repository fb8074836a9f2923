/*
 * Hands a failure message string straight to the constructor's callback.
 */
package app.doc.format

class FailureMessageForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
