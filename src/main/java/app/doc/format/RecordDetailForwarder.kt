/*
 * Passes the whole record-detail response, unchanged, to the callback given at construction.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetRecordDetailResponse

class RecordDetailForwarder(private val callback: (GetRecordDetailResponse) -> Unit) {
    fun deliverRecordDetail(it: GetRecordDetailResponse) {
        callback(it)
    }
}
