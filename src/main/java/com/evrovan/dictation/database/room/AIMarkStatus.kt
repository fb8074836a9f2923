package com.evrovan.dictation.database.room

/**
 * Sync state of an AI mark; stored by ordinal in AIMark.status.
 */
enum class AIMarkStatus {
    Synchronized,
    LocalOnly,
    LocalDelete
}
