package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A sentence that belongs to one outline entry of a record.
 */
@Entity
data class OutlineSentence @JvmOverloads constructor(
    @ColumnInfo(name = "user_id") var userId: String?,
    @ColumnInfo(name = "device_id") var deviceId: String,
    @ColumnInfo(name = "remote_id") var remoteId: Long,
    @ColumnInfo(name = "outline_id") var outlineId: Int,
    @ColumnInfo(name = "sentence_id") var sentenceId: Int,
    var start: Long,
    var end: Long,
    var text: String,
    var stop: Int = 0,
    var speaker: String = "",
    @ColumnInfo(name = "multi_result_words") var multiResultWords: String = "",
    @PrimaryKey var id: String = "" + userId + remoteId + "_" + outlineId + "_" + sentenceId
)
