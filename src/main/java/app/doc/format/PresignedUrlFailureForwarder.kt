/*
 * Hands a presigned-URL failure message straight to the constructor's callback.
 */
package app.doc.format

class PresignedUrlFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
