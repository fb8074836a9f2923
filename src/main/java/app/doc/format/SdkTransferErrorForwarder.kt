/*
 * Hands an SDK-transfer error message straight to the constructor's callback.
 */
package app.doc.format

class SdkTransferErrorForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
