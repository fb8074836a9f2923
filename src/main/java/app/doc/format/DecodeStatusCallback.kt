/*
 * Splits a record decode-status response into its status and its decode status, passed to the
 * callback in that order.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetRecordDecodeStatusResponse

/** 获取录音解码状态回调 */
class DecodeStatusCallback(private val callback: (Any?, Any?) -> Unit) : (GetRecordDecodeStatusResponse) -> Unit {
    override fun invoke(response: GetRecordDecodeStatusResponse) {
        callback(response.status, response.decode_status)
    }
}
