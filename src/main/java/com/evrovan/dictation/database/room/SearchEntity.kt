package com.evrovan.dictation.database.room

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The searchable text of one session: its title and transcript.
 */
@Entity
data class SearchEntity @JvmOverloads constructor(
    var deviceId: String,
    var sessionRemoteId: Long,
    var title: String = "",
    var content: String = "",
    var address: String = "",
    var createdAt: Long? = null,
    var lastModifiedTime: Long = 0L,
    var userId: String? = null,
    @PrimaryKey var id: String = "" + userId + sessionRemoteId
)
