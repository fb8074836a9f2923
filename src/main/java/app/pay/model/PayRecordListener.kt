/*
 * Contract for changing transfer records (add, update, and delete one or many by id) and for
 * preprocessing or cancelling records by id. Listeners registered here hear about changes in
 * processing state.
 */
package app.pay.model

import com.evrovan.teemo.translatepen.business.pay.ProcessStateChangedListener
import com.evrovan.teemo.translatepen.business.pay.TransferRecord

interface PayRecordListener {
    fun addRecord(newRecord: TransferRecord)

    /**
     * 更新
     */
    fun updateRecord(newRecord: TransferRecord)

    fun deleteRecord(id: Long)

    fun deleteRecords(ids: ArrayList<Long>)

    /** Pre-pay processing (upload, decode) of local records, reported to the listeners. */
    fun addListener(listener: ProcessStateChangedListener)

    fun removeListener(listener: ProcessStateChangedListener)

    fun preProcess(ids: ArrayList<Long>)

    fun cancel(id: Long)
}
