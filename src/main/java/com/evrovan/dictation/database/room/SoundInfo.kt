package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A sound event (type) found in a record between startTime and endTime.
 */
@Entity
data class SoundInfo @JvmOverloads constructor(
    @ColumnInfo(name = "record_id") var recordId: String,
    @ColumnInfo(name = "sound_info_id") var soundInfoId: Int,
    @ColumnInfo(name = "sentence_id") var sentenceId: Int,
    @ColumnInfo(name = "start_time") var startTime: String,
    @ColumnInfo(name = "end_time") var endTime: String,
    var type: String,
    @PrimaryKey var id: String = recordId + "_" + soundInfoId
)
