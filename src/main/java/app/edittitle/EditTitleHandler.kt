/*
 * Shows the edit-title dialog and, when auto-save is on, writes the chosen title and location to
 * the local session and record before syncing them. showEditTitleDialog keeps the caller's
 * listener and save flag, then gives the dialog an inner listener that saves first and forwards
 * the result. Saving compares the new values with the stored record to pick the title sync, the
 * location sync, both or neither; the sync paths report to the caller's listener again when they
 * finish.
 */
package app.edittitle

import android.support.v4.app.FragmentActivity

import com.google.gson.Gson
import com.evrovan.dictation.database.room.Record

import app.dialog.edittitle.EditTitleDialogFragment
import app.dialog.edittitle.EditTitleDialogFragment.OnEditTitleResultListener
import app.filequeue.stateNot
import app.filequeue.stateOr
import app.log.Logger2
import app.manager.RecordSyncManager
import app.provider.AppProvider
import app.session.dao.StorageStatus
import app.util.modifyOrDeleteSessionThread

class EditTitleHandler {
    /**
     * Each DAO is fetched on first use, with the provider object acting as the lazy initializer.
     */
    private val sessionDao by lazy(SessionDaoProvider)
    private val recordDao by lazy(RecordDaoProvider)

    private var resultListener: OnEditTitleResultListener? = null
    /**
     * Wraps the caller's listener. The caller is told at once, and may be told again later by the
     * save paths.
     */
    private val innerListener = object : OnEditTitleResultListener {
        override fun onResult(remoteId: Long, title: String, poi: String?) {
            Logger2.log(this, "editTitle result title=$title")
            if (autoSave) {
                saveTitleAndLocation(remoteId, title, poi ?: "")
            }
            resultListener?.onResult(remoteId, title, poi)
        }

        override fun onCancel() {
            resultListener?.onCancel()
        }
    }

    private var autoSave = true

    fun showEditTitleDialog(activity: FragmentActivity, sessionId: Long, title: String, poi: String, listener: OnEditTitleResultListener, save: Boolean = true) {
        this.resultListener = listener
        this.autoSave = save
        EditTitleDialogFragment.show(activity, sessionId, title, poi, innerListener)
    }


    fun saveTitleAndLocation(remoteId: Long, title: String, poi: String?) {
        Logger2.log(this, "saveTitleAndLocation title=$title, poi=[$poi]")
        modifyOrDeleteSessionThread(name = "HomeViewModel-saveTitleAndLocation") {
            val user_id = AppProvider.getInstance().sgId
            // The old address is read before the update so the later comparison sees the previous
            // location, not the new one.
            val oldSession = sessionDao.getSessionByRId(user_id, remoteId)
            val oldPoi = oldSession?.address ?: ""
            sessionDao.updateTitleAndAddress(user_id, remoteId, title, poi ?: "", System.currentTimeMillis())
            val record = recordDao.getRecordByRemoteId(user_id, remoteId)
            // With no linked record there is nothing to sync, so the caller is notified straight
            // away.
            if (record == null) {
                resultListener?.onResult(remoteId, title, poi)
            } else {
                // If a record exists but neither title nor location differs, this path sends no
                // notification.
                if (title != record.title) {
                    updateRecordTitle(user_id, remoteId, record, title)
                }
                // A null poi never equals oldPoi, which is never null, so it always takes the
                // location path.
                if (oldPoi != poi) {
                    updateRecordPoi(user_id, remoteId, record)
                }
            }
        }
    }

    private fun updateRecordTitle(userId: String?, remoteId: Long, record: Record, title: String) {
        // Sessions still in the Create storage state skip the sync and only notify the caller.
        val storageState = sessionDao.getStorageStateByRId(userId, remoteId)
        if (storageState != StorageStatus.Create) {
            // The stateOr(2) status is stored before syncing, and only the success callback
            // applies stateNot(2), so a failed sync leaves the marked status in the database.
            record.editStatus = record.editStatus.stateOr(2)
            recordDao.updateTitle(userId, record.recordId, title)
            recordDao.updateEditStatus(userId, remoteId, record.editStatus)
            RecordSyncManager.getInstance().syncTitle(record.recordId, title, {
                record.editStatus = record.editStatus.stateNot(2)
                recordDao.updateEditStatus(userId, remoteId, record.editStatus)
                resultListener?.onResult(remoteId, title, null)
            }, {
                resultListener?.onResult(remoteId, title, null)
            })
        } else {
            resultListener?.onResult(remoteId, title, null)
        }
    }

    private fun updateRecordPoi(userId: String?, remoteId: Long, record: Record) {
        // The session is read again after the update, so the extra info built from it carries the
        // new address; a missing session ends here without notifying.
        val session = sessionDao.getSessionByRId(userId, remoteId)
        if (session != null) {
            if (session.storageStatus != StorageStatus.Create) {
                val newInfo = RecordSyncManager.getInstance().getNewExtraInfo(session)
                val editInfo = Gson().toJson(newInfo)
                record.newExtraInfo = editInfo
                recordDao.updateNewExtraInfo(AppProvider.getInstance().sgId, record.recordId, record.newExtraInfo)

                // Same pattern as the title path with flag 4: the status is marked and stored
                // before syncExtraInfo, and stateNot(4) is applied only on success.
                record.editStatus = record.editStatus.stateOr(4)
                recordDao.updateEditStatus(userId, remoteId, record.editStatus)
                RecordSyncManager.getInstance()
                    .syncExtraInfo(record.remoteId, record.recordId, {
                        record.editStatus = record.editStatus.stateNot(4)
                        recordDao.updateEditStatus(AppProvider.getInstance().sgId, remoteId, record.editStatus)
                        resultListener?.onResult(remoteId, session.title, session.address)
                    }, {
                        resultListener?.onResult(remoteId, session.title, session.address)
                    })
            } else {
                resultListener?.onResult(remoteId, session.title, session.address)
            }
        }
    }
}
