package com.evrovan.dictation.database.room

/**
 * Transfer state of a cloud record as the server names it; stored by name in record.transfer_state.
 */
enum class RecordTransferState {
    RTS_UNSTART,
    RTS_TRANSFERRING,
    RTS_TRANSFER_FINISHED,
    RTS_TRANSFER_FAILED
}
