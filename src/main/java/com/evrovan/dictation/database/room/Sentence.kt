package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.util.UUID
import java.io.Serializable

/**
 * One recognized sentence of a session (sessionRemoteId), its time span and text.
 */
@Entity
data class Sentence @JvmOverloads constructor(
    var deviceId: String,
    var sessionRemoteId: Long,
    var fileId: Int,
    var startAt: Long,
    var endAt: Long,
    var content: String,
    var contentForeign: String = "",
    var smoothContent: String? = null,
    var userId: String? = null,
    var tag: Int = 0,
    var stop: Int = 0,
    var startExt: Int = 0,
    var multiResultWord: String = "",
    @ColumnInfo(name = "sound_tag")
    var soundTag: Int = 0,
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "sentence_id")
    var sentenceId: Int? = null,
    @ColumnInfo(name = "show_speaker")
    var showSpeaker: Int = 0
) : Serializable
