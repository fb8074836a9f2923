/*
 * Decode state of a record, read from RecordDecodeState names.
 */
package app.session.dao

import com.evrovan.dictation.database.room.RecordDecodeState

enum class FrontStatus {
    Created,
    Processing,
    Processed,
    Fail,
    Error;

    companion object {
        /**
         * Matches the name string of a RecordDecodeState; null or any unmatched name gives
         * Created, and no name maps to Fail.
         */
        fun fromString(string: String?): FrontStatus{
            return when(string) {
                RecordDecodeState.RDS_UNDEFINED.name -> Created
                RecordDecodeState.RDS_DECODING.name -> Processing
                RecordDecodeState.RDS_DECODED.name -> Processed
                RecordDecodeState.RDS_ERROR.name -> Error
                else -> Created
            }
        }
    }
}
