package com.evrovan.dictation.database.room

/**
 * Where a session's audio stands against the cloud; stored by name.
 */
enum class CloudSyncStatus {
    Created,
    Uploading,
    Downloading
}
