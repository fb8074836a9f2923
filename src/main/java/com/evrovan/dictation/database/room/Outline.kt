package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * One outline entry of a record (remoteId) with its summary and labels.
 */
@Entity
data class Outline @JvmOverloads constructor(
    @ColumnInfo(name = "user_id") var userId: String?,
    @ColumnInfo(name = "device_id") var deviceId: String,
    @ColumnInfo(name = "remote_id") var remoteId: Long,
    @ColumnInfo(name = "outline_id") var outlineId: Int,
    var summary: String = "",
    var labels: String = "",
    @PrimaryKey var id: String = "" + userId + remoteId + "_" + outlineId
)
