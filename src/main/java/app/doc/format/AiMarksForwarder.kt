/*
 * Unpacks an AI-marks response, passing its status first and its marks second to the callback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetAIMarksResponse

class AiMarksForwarder(private val callback: (Any?, Any?) -> Unit) {
    fun deliverAiMarks(it: GetAIMarksResponse) {
        callback(it.status, it.aiMarks)
    }
}
