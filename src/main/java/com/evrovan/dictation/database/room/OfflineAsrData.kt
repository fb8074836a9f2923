package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A stretch of a recording (frames startFrame to endFrame) waiting for offline recognition;
 * status 0 means not done yet.
 */
@Entity
data class OfflineAsrData @JvmOverloads constructor(
    @ColumnInfo(name = "user_id") var userId: String?,
    @ColumnInfo(name = "remote_id") var remoteId: Long,
    @ColumnInfo(name = "start_frame") var startFrame: Long,
    @ColumnInfo(name = "end_frame") var endFrame: Long,
    @ColumnInfo(name = "source_language") var sourceLanguage: String,
    var status: Int,
    @PrimaryKey var id: String = "" + userId + remoteId + "_" + startFrame
)
