/*
 * Passes only the records of a record-list response to the callback and drops its other fields.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetRecordListResponse

class RecordListForwarder(private val callback: (Any?) -> Unit) {
    fun deliverRecords(it: GetRecordListResponse) {
        callback(it.records)
    }
}
