/*
 * Hands a last-edit-time failure message straight to the constructor's callback.
 */
package app.doc.format

class LastEditTimeFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
