/*
 * Forwards only the version info of a save-edit-result response; its status is never passed on.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.SaveEditResultResponse

/** 保存编辑结果回调 */
class SaveEditResultCallback(private val callback: (Any?) -> Unit) : (SaveEditResultResponse) -> Unit {
    override fun invoke(response: SaveEditResultResponse) {
        callback(response.versionInfo)
    }
}
