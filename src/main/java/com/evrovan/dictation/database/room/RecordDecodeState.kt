package com.evrovan.dictation.database.room

/**
 * Decode state of a cloud record as the server names it; stored by name in record.decode_state.
 */
enum class RecordDecodeState {
    RDS_UNDEFINED,
    RDS_DECODING,
    RDS_DECODED,
    RDS_ERROR
}
