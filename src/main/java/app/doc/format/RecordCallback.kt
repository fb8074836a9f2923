/*
 * Passes the status and the record from a get-record response to a two-argument callback, status
 * first.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetRecordResponse

/** 获取录音回调 */
class RecordCallback(private val callback: (Any?, Any?) -> Unit) : (GetRecordResponse) -> Unit {
    override fun invoke(response: GetRecordResponse) {
        callback(response.status, response.record)
    }
}
