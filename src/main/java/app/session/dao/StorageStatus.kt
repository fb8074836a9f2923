/*
 * Record storage states, read from RecordStorageType names.
 */
package app.session.dao

import com.evrovan.dictation.database.room.RecordStorageType

enum class StorageStatus {
    Create,
    Order,
    Temp,
    Member;

    companion object {
        /**
         * Only the temp and member names match; null or any other name gives Create, and Order is
         * never returned.
         */
        fun fromString(string: String?): StorageStatus {
            return when (string) {
                RecordStorageType.RST_TEMP.name -> Temp
                RecordStorageType.RST_MEMBER.name -> Member
                else -> Create
            }
        }
    }
}
