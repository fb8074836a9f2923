/*
 * Reports a restore-from-hell response as its status followed by its restored IDs, the same
 * two-argument shape RestoreRecordsCallback uses for its own response type.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.RestoreRecordsFromHellResponse

/** 恢复记录（RestoreRecordsFromHell）回调 */
class RestoreFromHellCallback(private val callback: (Any?, Any?) -> Unit) : (RestoreRecordsFromHellResponse) -> Unit {
    override fun invoke(response: RestoreRecordsFromHellResponse) {
        callback(response.status, response.restoredIds)
    }
}
