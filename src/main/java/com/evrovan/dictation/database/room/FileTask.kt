package com.evrovan.dictation.database.room

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import app.session.dao.FrontStatus
import app.session.dao.RecognizeStatus
import app.session.dao.SyncStatus

/**
 * One audio file of a session (sessionId, fileId) and how far its recognition got.
 */
@Entity
data class FileTask @JvmOverloads constructor(
    var token: String,
    var deviceId: String,
    var sn: String?,
    var sessionId: Long,
    var fileId: Int,
    var createOn: Long = 0L,
    var duration: Int = 0,
    var length: Int = 0,
    var json: String = "",
    var syncStatus: SyncStatus = SyncStatus.Created,
    var frontStatus: FrontStatus = FrontStatus.Created,
    var recognizeStatus: RecognizeStatus = RecognizeStatus.Created,
    var recognizing: Int = 0,
    var wave: ByteArray? = null,
    var userId: String? = null,
    @PrimaryKey var id: String = "" + userId + sessionId + "_" + fileId,
    var recognizedIndex: Long = 0L,
    var processIndex: Long = 0L
)
