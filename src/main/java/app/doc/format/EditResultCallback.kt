package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetEditResultResponse

/** 获取编辑结果回调 */
class EditResultCallback(private val callback: (Any?, Any?) -> Unit) : (GetEditResultResponse) -> Unit {
    override fun invoke(response: GetEditResultResponse) {
        // When content is null the callback is never invoked, not even with the status.
        val content = response.content ?: return
        callback(response.status, content)
    }
}
