package com.evrovan.dictation.database.room

/**
 * What of a session the user has not seen yet; stored by ordinal in the isNew column.
 */
enum class NewStatus {
    VisitedAll,
    NotVisitAll,
    NotVisitCloudTransfer
}
