/*
 * Passes only the status of a delete-AI-marks response to the callback and drops its other fields.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.DeleteAIMarksResponse

class DeleteAiMarksStatusForwarder(private val callback: (Any?) -> Unit) {
    fun deliverStatus(it: DeleteAIMarksResponse) {
        callback(it.status)
    }
}
