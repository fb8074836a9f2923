/*
 * Handles a successful record restore: when the returned ids include this upload's record id, it
 * marks the record as member storage in both DAOs, requests fresh record info and republishes the
 * manager's record list. All of its state lives in the shared RecordUploadAction, and
 * ExpiredTimeUpdater and RemoteIdMatcherD receive this handler to reach that action.
 */
package app.manager

import app.manager.RecordSyncManager.RecordUploadAction

import com.evrovan.dictation.database.room.RecordStorageType
import com.evrovan.teemo.translatepen.bean.Status
import app.log.Logger2
import app.provider.AppProvider
import app.session.dao.StorageStatus
import java.util.ArrayList

class UploadedRecordHandler(
    val action: RecordUploadAction
) : Function2<Status, ArrayList<String>, Unit> {
    override fun invoke(status: Status, ids: ArrayList<String>) {
        onRestored(status, ids)
    }

    fun onRestored(status: Status, list: ArrayList<String>) {
        Logger2.log(this.action.manager, "restoreRecordsFromHell sucess ${status}, ${list}")
        // Collects the ids equal to the record id; if none match, only the log line above runs.
        var restored = ArrayList<String>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next == action.record.recordId) {
                restored.add(next)
            }
        }
        if (!restored.isEmpty()) {
            // storageType must be set first, because the DAO call below reads it back from the
            // record.
            action.record.storageType = RecordStorageType.RST_MEMBER.name
            val recordDao = this.action.manager.getRecordDao()
            recordDao.updateRecordStorageType(AppProvider.instance.sgId, action.record.recordId, action.record.storageType)
            // This is also set before updateTransferAndStorageStatus, which writes the info's
            // current transfer and storage fields.
            action.info.storageStatus = StorageStatus.Member
            val sessionDao = action.manager.getStorageDao()
            sessionDao.updateTransferAndStorageStatus(AppProvider.instance.sgId, action.info.remoteId, action.info.transferStatus, action.info.storageStatus)
            action.manager.fetchRecordInfo(action.record.recordId, ExpiredTimeUpdater(this), StringIgnorer3)
            val timedSegment = TimedSegment(1.0f, action.info.remoteId)
            // Replace any existing entry for this remote id with the finished one
            action.manager.getRecordList().removeAll(RemoteIdMatcherD(this))
            action.manager.getRecordList().add(timedSegment)
            action.manager.getRecordListLiveData().postValue(action.manager.getRecordList())
            // Listeners are iterated over a copy, so a listener that registers or unregisters
            // during onRecordAdded cannot disturb this loop.
            val iterator2 = ArrayList(RecordSyncManager.getRecordListeners(this.action.manager)).iterator()
            while (iterator2.hasNext()) {
                iterator2.next().onRecordAdded(timedSegment)
            }
            Logger2.log(this.action.manager, "uploading finish - " + action.info.remoteId + " - " + action.manager.getRecordList().size)
        }
    }
}
