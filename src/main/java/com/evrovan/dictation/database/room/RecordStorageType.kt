package com.evrovan.dictation.database.room

/**
 * Storage state of a cloud record as the server names it; stored by name in record.storageType.
 */
enum class RecordStorageType {
    RST_UNDEFINED,
    RST_TEMP,
    RST_MEMBER
}
