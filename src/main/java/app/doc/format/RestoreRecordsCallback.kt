/*
 * Passes the status and the restored IDs from a restore-records response to the callback, status
 * first.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.RestoreRecordsResponse

/** 恢复记录回调 */
class RestoreRecordsCallback(private val callback: (Any?, Any?) -> Unit) : (RestoreRecordsResponse) -> Unit {
    override fun invoke(response: RestoreRecordsResponse) {
        callback(response.status, response.restoredIds)
    }
}
