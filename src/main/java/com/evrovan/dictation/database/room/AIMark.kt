package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A point the user marked in a recording; status is an AIMarkStatus ordinal.
 */
@Entity
data class AIMark @JvmOverloads constructor(
    @ColumnInfo(name = "session_id") var sessionId: Long,
    @ColumnInfo(name = "record_id") var recordId: String,
    @ColumnInfo(name = "mark_id") var markId: Int,
    @ColumnInfo(name = "point_time") var pointTime: Int,
    @ColumnInfo(name = "sentence_ids") var sentenceIds: String,
    var status: Int,
    @PrimaryKey var id: String = "" + sessionId + "_" + pointTime
)
