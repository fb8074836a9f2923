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
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import com.evrovan.dictation.database.room.RecordTransferState
import com.evrovan.teemo.translatepen.bean.RecordInfo
import com.evrovan.teemo.translatepen.bean.RecordInfoLocal
import com.evrovan.teemo.translatepen.bean.SpeedUpTransferState
import com.evrovan.teemo.translatepen.manager.ErrorItem
import app.audio.files.AudioFileHelper
import app.filequeue.getFileDuration
import app.log.Analytics
import app.log.Logger2
import app.model.EditedResult
import app.pay.model.LanguageConfig
import app.pay.model.PayUtils
import app.session.dao.OfflineAsrDataDao
import app.util.DownloadUtil
import com.google.gson.Gson
import retrofit2.Call
import app.manager.Callback
import retrofit2.Response
import java.io.File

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

    internal class LabelListTypeToken : TypeToken<ArrayList<Label>>()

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

    /**
     * The NoOp objects are callbacks for calls whose result is not needed here.
     */
    object NoOpActionZ1 : () -> Unit {
        override fun invoke() {}
    }

    internal object NoOpStringConsumerZ : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    internal object NoOpStringConsumerY1 : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    class SessionDeleteHandler(
        private val sessions: ArrayList<Session>,
        private val manager: RecordSyncManager
    ) : (String) -> Unit {
        /**
         * The string argument is ignored. Each session is flagged Delete and its record removed
         * under the sgId of the user who is logged in when this runs.
         */
        override fun invoke(it: String) {
            sessions.iterator().forEach {
                Logger2.log(manager, "delete session = $it")
                manager.sessionDao.updateSyncState(
                    AppProvider.instance.sgId,
                    it.getRemoteId(), SyncStatus.Delete
                )
                manager.recordDao.removeById(AppProvider.instance.sgId, it.getRemoteId())
            }
        }
    }

    object NoOpStringConsumerW1 : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    internal object NoOpStringConsumerT2 : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    internal object NoOpStringConsumerU2 : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    /**
     * Looks up the database on every call, so no instance is held between invocations.
     */
    object DatabaseProvider : () -> OfflineAsrDataDao {
        override fun invoke(): OfflineAsrDataDao = MyDatabase.getInstance(
            AppProvider.instance.getApplication().applicationContext
        ).offlineAsrDataDao()
    }

    internal class FinishedTransferCallback(
        private val record: Record,
        private val session: Session,
        private val onComplete: () -> Unit,
        private val callback: RecordSyncManager.TransferStatusCallback,
        sgId: String,
        segments: ArrayList<TimedSegment>
    ) : (RecordInfo) -> Unit {
        override fun invoke(it: RecordInfo) {
            // Both expiry and modification times pass through formatSeconds, so they match the
            // values already stored on the session.
            val expiredTime = PayUtils.instance.formatSeconds(it.getExpiredTime())
            this.record.setSupportedSpeakers(it.getSupportedSpeakers())
            this.record.setTransferLanguage(it.getTransferLanguage())
            this.record.setOutlineSwitch(
                if (LanguageConfig.supportsOutline(this.record.getTransferLanguage())) {
                    1
                } else {
                    0
                }
            )
            this.record.setSoundInfoSwitch(
                if (LanguageConfig.supportsSoundInfo(this.record.getTransferLanguage())) {
                    1
                } else {
                    0
                }
            )
            // The record is saved before the session status changes, so a reader that sees the new
            // session status also finds the new speaker, language and switch values.
            this.callback.manager.recordDao.save(this.record)
            this.callback.manager.sessionDao.updateTransferAndStorageStatus(
                this.record.getUserId(),
                this.record.getRemoteId(),
                TransferStatus2.parse(it.getTransferState()),
                StorageStatus.parse(it.getStorageType())
            )
            val audioSeconds = PayUtils.instance.formatDate(it.getAudioDuration()).toInt()
            // The stored duration only grows. It is updated, and the file duration recomputed from
            // the playable file, only when the server's audio is longer than the local value; a
            // null local duration counts as 0.
            if ((this.session.getDuration()?.toInt() ?: 0) < audioSeconds) {
                this.callback.manager.sessionDao.updateDuration(
                    AppProvider.instance.sgId,
                    this.session.getRemoteId(),
                    audioSeconds
                )
                val file = AudioFileHelper.findPlayableFile(
                    AppProvider.instance.sgId,
                    this.session.getRemoteId()
                )
                this.callback.manager.sessionDao.updateFileDuration(
                    AppProvider.instance.sgId,
                    this.session.getRemoteId(),
                    getFileDuration(file)
                )
            }
            val labelsJson = Gson().toJson(it.getLabels())
            // Empty labels from the server never clear local labels, and unchanged labels are not
            // rewritten.
            if (labelsJson.isNullOrEmpty().not() && labelsJson != this.session.getLabels()) {
                this.session.setLabels(labelsJson)
                this.callback.manager.sessionDao.updateSessionLabel(
                    AppProvider.instance.sgId,
                    this.session.getRemoteId(),
                    this.session.getLabels()
                )
            }
            // Unlike labels, the summary is written whenever it differs, including when the server
            // value is null.
            if (this.session.getSummary() != it.getTransferResultSummary()) {
                this.session.setSummary(it.getTransferResultSummary())
                this.callback.manager.sessionDao.updateSummary(
                    AppProvider.instance.sgId,
                    this.session.getRemoteId(),
                    this.session.getSummary()
                )
            }
            this.callback.manager.sessionDao.updateExpiredTime(
                AppProvider.instance.sgId,
                this.session.getRemoteId(),
                expiredTime
            )
            // Dropping the cached segment stops progress from showing for a finished session.
            // onComplete runs last, so the chained steps see the saved record and session.
            this.callback.manager.segmentMap.remove(this.session.getRemoteId())
            this.callback.manager.syncRecordState(this.record)
            val updatedAt = PayUtils.instance.formatSeconds(it.getLastModifiedTime())
            if (updatedAt != this.session.getUpdatedAt()) {
                this.session.setUpdatedAt(updatedAt)
                this.callback.manager.sessionDao.updateUpdateTime(
                    AppProvider.instance.sgId,
                    this.session.getRemoteId(),
                    this.session.getUpdatedAt()
                )
            }
            this.onComplete.invoke()
        }
    }

    /**
     * Passed as fetchRecordInfo's String callback. It ignores the string and still runs the edit
     * and update steps, so a finished transfer is marked finished even without fresh record info.
     */
    internal class TransferCompleteNotifier(
        private val onComplete: () -> Unit
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            this.onComplete.invoke()
        }
    }

    internal class TransferStatusCallback(
        val manager: RecordSyncManager
    ) : (Status, ArrayList<TransferStatus>) -> Unit {

        /**
         * Runs once per status poll. A logged-out result resets the manager and returns before
         * touching the database, so a reply that arrives after logout never writes rows under the
         * current sgId.
         */
        override fun invoke(status: Status, list: ArrayList<TransferStatus>) {
            Logger2.log(manager, "getRecordTransferStatus success status:$status, list:$list")
            if (!AppProvider.instance.isLogin()) {
                Logger2.log(manager, "getRecordTransferStatus response callback, isLogin = false")
                manager.resetState()
                return
            }
            val segments = ArrayList<TimedSegment>()
            val sgId = AppProvider.instance.sgId
            list.forEach {
                manager.recordDao.getByRecordId(sgId, it.getRecord_id())?.let { record ->
                    manager.sessionDao.getSessionByRId(sgId, record.getRemoteId())?.let { session ->
                        if (it.getTrans_status() == RecordTransferState.RTS_TRANSFER_FINISHED.name) {
                            UpdateRecordTransferAction(
                                it,
                                record,
                                session,
                                this@TransferStatusCallback,
                                sgId,
                                segments
                            ).let { updateAction ->
                                EditResultAction(
                                    record,
                                    session,
                                    updateAction,
                                    this@TransferStatusCallback,
                                    sgId,
                                    segments
                                ).let { editAction ->
                                    FinishedTransferCallback(
                                        record,
                                        session,
                                        editAction,
                                        this@TransferStatusCallback,
                                        sgId,
                                        segments
                                    ).let {
                                        // The finished path is a chain: record info is saved
                                        // first, then the edited result is optionally fetched,
                                        // then the session is marked finished. Every link calls
                                        // the next on both success and failure, so a finished
                                        // transfer always ends with its segment cancelled.
                                        manager.fetchRecordInfo(
                                            record.getRecordId(),
                                            it,
                                            TransferCompleteNotifier(editAction)
                                        )
                                    }
                                }
                            }
                        } else if (it.getTrans_status() == RecordTransferState.RTS_TRANSFER_FAILED.name) {
                            manager.cancelSegment(record.getRemoteId())
                            manager.removeRecordState(it.getRecord_id())
                            // The failure status and error code are written only on the first
                            // failed poll; later polls skip the database write.
                            if (session.getTransferStatus() != TransferStatus2.Failed) {
                                session.setTransferStatus(TransferStatus2.parse(it.getTrans_status()))
                                manager.sessionDao.updateTransStatusAndErrorCode(
                                    sgId,
                                    record.getRemoteId(),
                                    session.getTransferStatus(),
                                    ErrorCode.fromErrorInfo(it.getError_info())
                                )
                            }
                            ErrorItem(it.getError_info(), session.getRemoteId()).run {
                                // toList iterates a copy, so a listener that registers or
                                // unregisters inside its callback does not disturb this loop.
                                manager.listeners.toList().forEach {
                                    (it as SegmentListener).onError(this)
                                    TransferAccelerateManager.removeAccelerateStatus(record.getRemoteId())
                                }
                            }
                        } else if (it.getTrans_status() == RecordTransferState.RTS_TRANSFERRING.name) {
                            if (session?.getTransferStatus() != TransferStatus2.Transferring) {
                                manager.sessionDao.updateTransStatusAndErrorCode(
                                    sgId,
                                    record.getRemoteId(),
                                    TransferStatus2.parse(it.getTrans_status()),
                                    ErrorCode.UNDEFINED
                                )
                            }
                            val segment = manager.getSegment(session.getRemoteId())
                            // A cached segment is only replaced once the remaining time has dropped
                            if (segment == null || segment.duration > it.getRemainTimeSec()) {
                                manager.clearSpeedUpState(it.getRecord_id())
                                val segment = manager.hightSpeedShowList.contains(record.getRemoteId())
                                Logger2.log(
                                    manager,
                                    "hightSpeedCount = " + manager.hightSpeedCount + " - " + manager.hightSpeedShowList.size + " - " + segment + " - " + record.getRemoteId()
                                )
                                // A session is queued for the high-speed prompt only while the
                                // list is shorter than hightSpeedCount, only if it is not already
                                // queued, and only when the server reports it can be sped up.
                                if (manager.hightSpeedCount > manager.hightSpeedShowList.size && !segment && it.getTrySpeedUp() == SpeedUpTransferState.STS_CAN_SPEED_UP) {
                                    manager.hightSpeedShowList.add(record.getRemoteId())
                                    Logger2.log(
                                        manager,
                                        "highSpeedShowList = " + manager.hightSpeedShowList
                                    )
                                }
                                val add = if (it.getTrySpeedUp() == SpeedUpTransferState.STS_SPEEDING_UP_NOW) {
                                    // A session is recorded as speeding up only once, and only
                                    // when both the speed factor and the time saved are non-zero.
                                    if (!manager.speedUpProgressList.contains(record.getRemoteId()) && it.getSpeedUpTimes() != 0.0f && it.getTimeSave() != "0s") {
                                        manager.speedUpProgressList.add(record.getRemoteId())
                                        // A session that is already speeding up no longer needs
                                        // the high-speed prompt.
                                        if (manager.hightSpeedShowList.contains(record.getRemoteId())) {
                                            manager.hightSpeedShowList.remove(record.getRemoteId())
                                            Logger2.log(
                                                manager,
                                                "highSpeedShowList remove " + record.getRemoteId()
                                            )
                                        }
                                        Logger2.log(
                                            manager,
                                            "speedUpProgressList = " + manager.speedUpProgressList
                                        )
                                    }
                                    TimedSegment(
                                        it.getProgress_percent(),
                                        record.getRemoteId(),
                                        it.getSpeedUpTimes(),
                                        it.getTimeSave(),
                                        false,
                                        it.getRemainTimeSec()
                                    )
                                } else {
                                    TimedSegment(
                                        it.getProgress_percent(),
                                        record.getRemoteId(),
                                        0.0f,
                                        null,
                                        false,
                                        it.getRemainTimeSec()
                                    )
                                }
                                segments.add(add)
                            }
                        }
                        Unit
                    }
                }
            }
            val size = manager.hightSpeedShowList.size
            Logger2.log(
                manager,
                "size vs. hightSpeedCount " + size + " - " + manager.hightSpeedCount
            )
            if (size > manager.hightSpeedCount) {
                val takeLast = manager.hightSpeedShowList.takeLast((size - manager.hightSpeedCount).toInt())
                manager.hightSpeedShowList.clear()
                manager.hightSpeedShowList.addAll(takeLast)
                Logger2.log(
                    manager,
                    "size vs. hightSpeedCount " + manager.hightSpeedShowList.size + " - " + manager.hightSpeedCount
                )
            }
            manager.hightSpeedLocal.postValue(manager.hightSpeedShowList)
            manager.speedUpLocal.postValue(manager.speedUpProgressList)
            // Listeners are not called when no transferring or finished segment was collected in
            // this poll.
            if (!segments.isEmpty()) {
                segments.forEach {
                    // The enabled flag carries over from the cached segment with the same key. It
                    // is forced on whenever there is a non-zero level and a time saved other than
                    // "0s".
                    val enabled = manager.segmentMap.get(it.timestamp)?.enabled
                    if (enabled != null) {
                        it.enabled = enabled
                    }
                    if (!(it.level == 0.0f) && !(it.timeSave == "0s")) {
                        it.enabled = true
                    }
                    manager.segmentMap.put(it.timestamp, it)
                }
                manager.listeners.toList().forEach { (it as SegmentListener).onSegmentsLoaded(segments) }
            }
            manager.refreshState()
            manager.syncState.set(2)
        }

        internal class EditResultAction(
            private val record: Record,
            private val session: Session,
            private val updateAction: () -> Unit,
            private val callback: TransferStatusCallback,
            private val sgId: String,
            private val segments: ArrayList<TimedSegment>
        ) : () -> Unit {
            /**
             * The edited result is fetched only when the sound-info switch is on. Its response
             * body is not used here, and updateAction runs on failure as well, so a network error
             * never stalls completion.
             */
            override fun invoke() {
                if (record.isSoundInfoSwitch()) {
                    callback.manager.transferService.fetchEditedResult(sgId, session.getRemoteId()).enqueue(
                        object : Callback<EditedResult> {
                            override fun onFailure(call: Call<EditedResult>, t: Throwable) {
                                Logger2.log(
                                    callback.manager,
                                    "fetchEditedResult onFailure: " + t.message
                                )
                                updateAction()
                            }

                            override fun onResponse(
                                call: Call<EditedResult>,
                                response: Response<EditedResult>
                            ) {
                                updateAction()
                            }
                        }
                    )
                } else {
                    updateAction()
                }
            }
        }

        internal class UpdateRecordTransferAction(
            private val it: TransferStatus,
            private val record: Record,
            private val session: Session,
            private val callback: TransferStatusCallback,
            private val sgId: String,
            private val segments: ArrayList<TimedSegment>
        ) : () -> Unit {
            override fun invoke() {
                callback.manager.cancelSegment(record.getRemoteId())
                callback.manager.removeRecordState(it.getRecord_id())
                record.setTransferStatus(TransferStatus2.FinishedReadSummary)
                // A Failed or already FinishedReadSummary session keeps its status. This also
                // makes the convert_done report and the acceleration cleanup run at most once per
                // session.
                if (session.getTransferStatus() != TransferStatus2.Failed && session.getTransferStatus() != TransferStatus2.FinishedReadSummary) {
                    session.setTransferStatus(TransferStatus2.parse(it.getTrans_status()))
                    callback.manager.sessionDao.updateTransStatusAndErrorCode(
                        sgId,
                        record.getRemoteId(),
                        session.getTransferStatus(),
                        ErrorCode.fromErrorInfo(it.getError_info())
                    )
                    if (TransferAccelerateManager.isAccelerateSession(record.getRemoteId())) {
                        Analytics.report(
                            "convert_done",
                            TransferAccelerateManager.getAccelerateSessionTraceInfo(record.getRemoteId())
                        )
                        TransferAccelerateManager.removeAccelerateStatus(record.getRemoteId())
                        // The range is inclusive at both ends, so a file duration of 0 or 900 is
                        // reported.
                        if (session.getFileDuration() in 0..900) {
                            Analytics.report(
                                "取消加急弹窗-ConvertDone",
                                "行为",
                                "导致ConvertDone",
                                "文件时长",
                                session.getFileDuration()
                            )
                        }
                    }
                }
                // A 100% segment with zero remaining time is the last update for this session. The
                // record itself was already set to FinishedReadSummary above.
                segments.add(
                    TimedSegment(
                        100.0f,
                        record.getRemoteId(),
                        0.0f,
                        null,
                        false,
                        0.0
                    )
                )
            }
        }
    }

    internal class SessionIdDescComparator<T> : Comparator<T> {
        /**
         * Sorts by session id in descending order. Both arguments are cast to RecordInfoLocal, so
         * any other element type throws ClassCastException.
         */
        override fun compare(a: T, b: T): Int = compareValues(
            (b as RecordInfoLocal).getSessionId(),
            (a as RecordInfoLocal).getSessionId()
        )
    }

    internal class EditStatusUpdater(
        private val recordInfo: RecordInfo,
        private val remoteRef: Ref.LongRef,
        sessionRef: Ref.ObjectRef<Session>,
        private val statusRef: Ref.IntRef,
        private val manager: RecordSyncManager,
        segments: ArrayList<TimedSegment>,
        localSegments: ArrayList<TimedSegment>,
        private val sgId: String,
        deleteCandidates: List<String>,
        deleteRecordIds: ArrayList<String>
    ) : () -> Unit {
        override fun invoke() {
            // Only records that exist locally are updated. The new status is written back to the
            // shared IntRef so later steps read the updated value.
            if (manager.recordDao.getByRecordId(sgId, recordInfo.getRecordId()) != null) {
                statusRef.element = stateNot(statusRef.element, 4)
                manager.recordDao.updateEditStatus(sgId, remoteRef.element, statusRef.element)
            }
        }
    }

    internal class LoggingDownloadListener : DownloadUtil.DownloadFileListener {
        override fun onSuccess(file: File) {
            Logger2.log(this, "Download File SUCCESS")
        }

        override fun onFailure() {
            Logger2.log(this, "Download File FAILED")
        }

        override fun onProgress(progress: Int) {
        }
    }
}
