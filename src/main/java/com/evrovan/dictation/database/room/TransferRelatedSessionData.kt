package com.evrovan.dictation.database.room

import app.session.dao.FrontStatus
import app.session.dao.RecordType
import app.session.dao.StorageStatus
import app.session.dao.SyncStatus

/**
 * The columns of a Session that the transfer lists show.
 */
data class TransferRelatedSessionData(
    var recordType: RecordType,
    var sn: String?,
    var length: Int,
    var syncStatus: SyncStatus,
    var userId: String?,
    var remoteId: Long,
    var title: String,
    var timestamp: Long,
    var frontStatus: FrontStatus,
    var duration: Int?,
    var address: String,
    var storageStatus: StorageStatus,
    var cloudSyncStatus: CloudSyncStatus,
    var localStatus: Int,
    var isDamage: Int,
    var id: String
)
