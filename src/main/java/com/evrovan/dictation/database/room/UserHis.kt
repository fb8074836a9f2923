package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A device (sn) once bound, with its equipment id.
 */
@Entity
data class UserHis(
    @ColumnInfo(name = "equ_id") var equId: Long,
    @PrimaryKey var sn: String
)
