package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The summary text of a record (remoteId).
 */
@Entity
data class Summary @JvmOverloads constructor(
    @ColumnInfo(name = "user_id") var userId: String?,
    @ColumnInfo(name = "device_id") var deviceId: String,
    @ColumnInfo(name = "remote_id") var remoteId: Long,
    var content: String? = null,
    @PrimaryKey var id: String = "" + userId + remoteId
)
