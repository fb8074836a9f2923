package com.evrovan.dictation.database.room

/**
 * Whether a session's audio is on the phone; stored by ordinal in the localStatus column.
 */
enum class LocalStatus {
    NotDownloaded,
    FullDownloaded
}
