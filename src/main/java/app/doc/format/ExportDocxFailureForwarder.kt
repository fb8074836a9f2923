/*
 * Hands a DOCX export failure message straight to the constructor's callback.
 */
package app.doc.format

class ExportDocxFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
