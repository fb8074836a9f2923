/*
 * Hands a delete-AI-marks failure message straight to the constructor's callback.
 */
package app.doc.format

class DeleteAiMarksFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
