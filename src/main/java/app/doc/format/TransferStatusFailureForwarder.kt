/*
 * Hands a transfer-status failure message straight to the constructor's callback.
 */
package app.doc.format

class TransferStatusFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
