package app.manager

import android.app.Activity
import app.doc.format.RecordApiClient
import app.filequeue.stateNot
import app.host.AppHost
import app.log.log
import app.model.ErrorCode
import app.pay.model.PayChannel
import app.provider.AppProvider
import app.session.dao.AIMarkDao
import app.session.dao.FileTaskDao
import app.session.dao.RecognizeStatus
import app.session.dao.RecordDao
import app.session.dao.SentenceDao
import app.session.dao.SessionDao
import app.session.dao.StorageStatus
import app.session.dao.SummaryDao
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import app.transfer.TransferAccelerateManager
import com.evrovan.dictation.database.room.AIMarkStatus
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.NewStatus
import com.evrovan.dictation.database.room.Record
import com.evrovan.dictation.database.room.RecordStorageType
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.bean.Label
import com.evrovan.teemo.translatepen.bean.Status
import com.evrovan.teemo.translatepen.bean.TransferStatus
import g.h.b.a0.a
import kotlin.jvm.internal.Ref

internal class RecordSyncManager {

    /**
     * Handles the result of a batch restore for one record and session, and falls back to a
     * single-record restore when the record is not in the batch.
     */
    internal class RecordUploadAction(
        private val manager: RecordSyncManager,
        private val record: Record,
        private val session: Session
    ) : Function2<Status, ArrayList<String>, Unit> {

        override fun invoke(status: Status, idsTwo: ArrayList<String>) {
            onUploadSuccess(status, idsTwo)
        }

        fun onUploadSuccess(status: Status, ids: ArrayList<String>) {
            manager.log("restoreRecords sucess " + status + ", " + ids)
            val restored = ArrayList<String>()
            // Only this record's id counts. Any other ids in the batch result are ignored.
            ids.forEach { id ->
                if (id == record.recordId) {
                    restored.add(id)
                }
            }

            // If the batch did not include this record, restore it on its own. Storage type and
            // status stay unchanged until that call's handlers run.
            if (restored.isEmpty()) {
                RecordApiClient.instance.restoreRecord(
                    record.recordId,
                    UploadedRecordHandler(this),
                    RestoreFailLogger(this)
                )
            } else {
                // The record and session are updated both in memory and in the database, keyed by
                // the current sgId.
                record.storageType = RecordStorageType.RST_MEMBER.name
                manager.recordDao.updateRecordStorageType(
                    AppProvider.instance.sgId,
                    record.recordId,
                    record.storageType
                )
                session.storageStatus = StorageStatus.Member
                manager.sessionDao.updateTransferAndStorageStatus(
                    AppProvider.instance.sgId,
                    session.remoteId,
                    session.transferStatus,
                    session.storageStatus
                )
                // After the restore, fetch the record info again so its expiry time is refreshed.
                manager.requestRecordInfo(
                    record.recordId,
                    ExpiredTimeUpdaterB(this),
                    StringIgnorer4
                )

                // A progress of 1f marks the upload as complete for this session.
                val updateEvent = RecordItem(1f, session.remoteId)
                // Replace any earlier progress entry of this session with the finished one
                manager.uploadItems.removeAll { it.timestamp == session.remoteId }
                manager.uploadItems.add(updateEvent)
                // This posts the same list instance that later calls keep changing.
                manager.uploadItemsLiveData.postValue(manager.uploadItems)

                // Iterate over a copy so a listener may unregister itself while being notified.
                ArrayList(manager.recordListeners).forEach { listener ->
                    listener.onUploadProgress(updateEvent)
                }
                manager.log("uploading finish - " + session.remoteId + " - " + manager.uploadItems.size)
            }
        }
    }

    /**
     * Each call looks up the DAO again through the database singleton.
     */
    internal object EditDaoProvider : () -> SummaryDao {
        override fun invoke(): SummaryDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .summaryDao()
        }
    }

    internal object OutlineDaoProvider : () -> AIMarkDao {
        override fun invoke(): AIMarkDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .aiMarkDao()
        }
    }

    internal object NewStatusDaoProvider : () -> FileTaskDao {
        override fun invoke(): FileTaskDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .fileTaskDao()
        }
    }

    internal object RecordDaoProvider2 : () -> SessionDao {
        override fun invoke(): SessionDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .sessionDao()
        }
    }

    /**
     * Hands payment straight to AppHost and passes both callbacks through unchanged.
     */
    class ActivityPaymentChannel(name: String, index: Int, channelId: String?) : PayChannel(name, index, channelId) {
        override fun pay(activity: Activity, order: Map<String, Any?>, success: () -> Unit, fail: (Int, String) -> Unit) {
            AppHost.pay(activity, order, success, fail)
        }
    }

    internal class LabelListTypeToken : a<ArrayList<Label>>()

    class UpdateRecordTransferAction(
        private val status: TransferStatus,
        private val record: Record,
        private val session: Session,
        private val callback: TransferStatusCallback,
        private val userId: String,
        private val segments: ArrayList<RecordItem>
    ) : () -> Unit {

        override fun invoke() {
            applyTransferResult()
        }

        /**
         * Both task entries are finished before the session rows are marked Finish and Recognized.
         */
        fun applyTransferResult() {
            callback.manager.finishRecordTask(status.record_id)
            callback.manager.finishSessionTask(record.remoteId)
            callback.manager.recordDao.updateOutline(userId, record.remoteId, 1)
            callback.manager.sessionDao.updateStateAndRecognizing(
                userId,
                record.remoteId,
                SyncStatus.Finish,
                RecognizeStatus.Recognized
            )
            callback.manager.sessionDao.updateTransStatusAndErrorCode(
                userId,
                record.remoteId,
                TransferStatus2.fromValue(status.trans_status),
                ErrorCode.SUCCESS
            )

            // The time is forced to 0 for this final segment.
            val item = RecordItem(status.progress_percent, record.remoteId, time = 0L)
            segments.add(item)

            // The enum's ordinal is stored, so changing the order of NewStatus changes what gets
            // written.
            callback.manager.sessionDao.updateNewStatus(
                userId,
                record.remoteId,
                NewStatus.NotVisitCloudTransfer.ordinal
            )
            val listeners = ArrayList(callback.manager.segmentListeners)
            listeners.forEach { listener ->
                listener.onSegmentDeleted(session.remoteId)
                TransferAccelerateManager.removeAccelerateStatus(record.remoteId)
            }
        }
    }

    internal class IgnoreBooleanAction : Function1<Boolean, Unit> {
        override fun invoke(flag: Boolean) {
            accept(flag)
        }

        fun accept(flag: Boolean) {}
    }

    class EditResultAction(
        private val record: Record,
        private val session: Session,
        private val onComplete: () -> Unit,
        private val callback: TransferStatusCallback
    ) : () -> Unit {

        override fun invoke() {
            requestEditResult()
        }

        /**
         * onComplete runs on both success and failure, so the caller always continues. Only
         * success refreshes the session first.
         */
        fun requestEditResult() {
            callback.manager.fetchEditResult(
                record.recordId,
                "",
                false,
                {
                    callback.manager.refreshSession(session)
                    onComplete()
                },
                { _ -> onComplete() }
            )
        }
    }

    internal object SessionDaoProvider : () -> SentenceDao {
        override fun invoke(): SentenceDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .sentenceDao()
        }
    }

    // Clears bit 4 of the record's edit status and stores it
    internal class EditStatusFlagFourAction(
        private val recordRef: Ref.ObjectRef<Any?>,
        private val remoteId: Long,
        private val manager: RecordSyncManager
    ) : () -> Unit {

        override fun invoke() {
            applyEditFlag()
        }

        fun applyEditFlag() {
            // Throws if the ref does not hold a Record, including when it holds null.
            val record = recordRef.element as Record
            record.editStatus = stateNot(record.editStatus, 4)
            manager.recordDao.updateEditStatus(
                AppProvider.instance.sgId,
                remoteId,
                record.editStatus
            )
        }
    }

    internal class SynchronizeAiMarksAction(
        private val manager: RecordSyncManager,
        private val remoteId: Long,
        private val onError: (String) -> Unit,
        private val onComplete: (String) -> Unit
    ) : () -> Unit {

        override fun invoke() {
            synchronize()
        }

        /**
         * Local deletions are pushed to the cloud first, and then the remaining marks are synced.
         */
        fun synchronize() {
            val session = manager.sessionDao.getSessionByRId(
                AppProvider.instance.sgId,
                remoteId
            )
            // With no session for this remote id, nothing is deleted or synced.
            if (session == null) {
                onError("synchronizeAIMarks session is null")
                return
            }
            // Only marks flagged LocalDelete are sent for cloud deletion.
            val deletable = manager.getAIMarkIds(remoteId, AIMarkStatus.LocalDelete)
            manager.deleteCloudEmphasis(
                session,
                deletable,
                {
                    manager.log("aiMarks synchronizeAIMarks deleteCloudEmphasis success")
                    manager.syncAIMarks(session, onComplete, onError)
                },
                { error ->
                    manager.log("aiMarks synchronizeAIMarks deleteCloudEmphasis fail:$error")
                    // After a failed delete the sync still runs, but both of its outcomes go to
                    // onError. The caller therefore sees a failure even when the sync succeeds.
                    manager.syncAIMarks(session, onError, onError)
                }
            )
        }
    }

    // Clears bit 2 of the record's edit status and stores it
    internal class EditStatusFlagTwoAction(
        private val recordRef: Ref.ObjectRef<Any?>,
        private val remoteId: Long,
        private val manager: RecordSyncManager
    ) : () -> Unit {

        override fun invoke() {
            applyEditFlag()
        }

        fun applyEditFlag() {
            val record = recordRef.element as Record
            record.editStatus = stateNot(record.editStatus, 2)
            // This row is keyed by the record's own userId rather than the current sgId.
            manager.recordDao.updateEditStatus(
                record.userId,
                remoteId,
                record.editStatus
            )
        }
    }

    internal object RecordDaoProvider : () -> RecordDao {
        override fun invoke(): RecordDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .recordDao()
        }
    }

    /**
     * These are placeholders for callbacks whose result is not needed.
     */
    internal object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    internal object IgnoreErrorAction : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    internal object IgnoreMessageAction : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    internal object IgnoreResultAction : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    // Passes the value on to the callback together with the code "0"
    internal class ResultForwardAction(
        private val callback: ResultCallback
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            callback.onResult(it, "0")
        }
    }

    internal class StringForwardAction(
        private val target: (String) -> Unit
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            target(it)
        }
    }
}
