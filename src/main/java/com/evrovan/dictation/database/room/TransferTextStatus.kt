package com.evrovan.dictation.database.room

/**
 * Whether a transferred text exists for a session; stored by ordinal in transfer_text_status.
 */
enum class TransferTextStatus {
    NotExisted,
    Existed
}
