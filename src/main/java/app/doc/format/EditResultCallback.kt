/*
 * Passes the status and the edited content from an edit-result response on to a two-argument
 * callback, status first.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetEditResultResponse

/** 获取编辑结果回调 */
class EditResultCallback(private val callback: (Any?, Any?) -> Unit) : (GetEditResultResponse) -> Unit {
    override fun invoke(response: GetEditResultResponse) {
        callback(response.status, response.content)
    }
}
