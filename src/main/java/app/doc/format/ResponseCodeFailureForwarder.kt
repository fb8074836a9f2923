/*
 * Hands a response-code failure message straight to the constructor's callback.
 */
package app.doc.format

class ResponseCodeFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
