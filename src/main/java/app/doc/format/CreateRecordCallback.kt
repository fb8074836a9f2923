/*
 * Reports a created record by passing the status code, not the whole status object, and then the
 * record info.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.CreateRecordResponse

/** 创建录音回调 */
class CreateRecordCallback(private val callback: (Any?, Any?) -> Unit) : (CreateRecordResponse) -> Unit {
    override fun invoke(response: CreateRecordResponse) {
        callback(response.status.code, response.record_info)
    }
}
