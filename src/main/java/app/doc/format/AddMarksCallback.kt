/*
 * Adapts an add-AI-marks response into a one-argument callback that receives only the response
 * status.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.AddAIMarksResponse

/** 添加 AI 标记回调 */
class AddMarksCallback(private val callback: (Any?) -> Unit) : (AddAIMarksResponse) -> Unit {
    override fun invoke(response: AddAIMarksResponse) {
        callback(response.status)
    }
}
