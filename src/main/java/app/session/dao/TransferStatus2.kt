/*
 * Transfer state of a record, read from RecordTransferState names.
 */
package app.session.dao

import com.evrovan.dictation.database.room.RecordTransferState

enum class TransferStatus2 {
    Create,
    AudioOnly,
    Realtime,
    Transferring,
    Transferred,
    Failed,
    Order;

    companion object {
        fun fromString(string: String?): TransferStatus2 {
            // The unstarted, transferring, finished and failed names map across; null or anything
            // else gives Create, so AudioOnly, Realtime and Order never come from here.
            return when (string) {
                RecordTransferState.RTS_UNSTART.name -> Create
                RecordTransferState.RTS_TRANSFERRING.name -> Transferring
                RecordTransferState.RTS_TRANSFER_FINISHED.name -> Transferred
                RecordTransferState.RTS_TRANSFER_FAILED.name -> Failed
                else -> Create
            }
        }
    }
}
