/*
 * Keeps the phone's recording sessions and the cloud's records in step for the signed-in user.
 * trySync first uploads each local session that has no cloud record: it creates the record, puts
 * the audio behind a presigned URL, then saves the labels and sentences. It then reads the cloud
 * list back and restores unknown records as sessions with sentences and audio. Backend calls on
 * these paths are turned into blocking calls by await inside async blocks, so they run on worker
 * threads. While transferringRecords holds ids, refreshState polls their transfer status three
 * seconds after each answer. TransferStatusCallback turns every answer into session updates,
 * cached TimedSegments in segmentMap and listener events, and for a finished transfer chains
 * record info, the edited result and the final state writes.
 */
package app.manager

import android.app.Activity
import app.doc.format.RecordApiClient
import app.filequeue.stateNot
import app.host.AppHost
import app.log.log
import app.model.ErrorCode
import app.pay.model.PayChannel
import app.pay.model.PayRecordListener
import com.evrovan.teemo.translatepen.business.pay.ProcessStateChangedListener
import com.evrovan.teemo.translatepen.business.pay.TransferRecord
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
import com.evrovan.dictation.database.room.AIMark
import com.evrovan.dictation.database.room.AIMarkStatus
import com.evrovan.dictation.database.room.LocalStatus
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.NewStatus
import com.evrovan.dictation.database.room.Record
import com.evrovan.dictation.database.room.RecordStorageType
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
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
import com.evrovan.teemo.translatepen.manager.ContentChangeListener
import com.evrovan.teemo.translatepen.business.shorthand.view.ExportType
import app.audio.files.AudioFileHelper
import app.filequeue.getFileDuration
import com.evrovan.teemo.translatepen.ext.getAudioDuration
import app.log.Analytics
import app.log.Logger2
import app.model.EditedResult
import com.evrovan.teemo.translatepen.business.pay.LanguageConfig
import app.pay.model.PayUtils
import app.session.dao.OfflineAsrDataDao
import app.util.DownloadUtil
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import app.config.ServerConfig
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.database.room.User
import com.evrovan.teemo.translatepen.bean.AIMarkInfo
import com.evrovan.teemo.translatepen.bean.AudioType
import com.evrovan.teemo.translatepen.bean.ContentVersionInfo
import com.evrovan.teemo.translatepen.bean.NewExtraInfo
import com.evrovan.teemo.translatepen.bean.PassportLoginData
import com.evrovan.teemo.translatepen.bean.RecordContentSentence
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import app.util.async
import app.cloud.CloudClient
import com.evrovan.teemo.translatepen.cloud.manager.upload.UploadListener
import com.evrovan.teemo.translatepen.cloud.model.Progress

class RecordSyncManager : PayRecordListener {

    companion object {
        /**
         * The one shared manager, built on first use by RepoFactory; Kotlin's default lazy takes a
         * lock for that first build, so concurrent first callers get the same object.
         */
        private val manager by lazy(RepoFactory)

        val instance: RecordSyncManager
            /**
             * JvmName lets Java callers reach the property as instance(); getInstance() and get()
             * return the same object.
             */
            @JvmName("instance") get() = manager

        @JvmStatic
        fun getInstance(): RecordSyncManager = manager

        @JvmStatic
        fun get(): RecordSyncManager = instance

        @JvmStatic
        fun getCloudClient(): CloudClient = CloudClient.getInstance()

        @JvmStatic
        fun getRecordListeners(manager: RecordSyncManager): ArrayList<RecordListener> = manager.recordListeners
    }

    /** The user events of a sync, as app.manager.UserListener gives them. */
    interface UserListener : app.manager.UserListener

    /** Hears of records whose upload progressed or finished. */
    interface RecordListener {
        /**
         * Gets each progress item of a session's upload, from updateUpload and from
         * RecordUploadAction.
         */
        fun onUploadProgress(item: TimedSegment)
        fun onRecordAdded(item: TimedSegment)
    }

    /** One audio download of a session from the cloud; status 1 means waiting to be fetched. */
    class DownloadRequest(val remoteId: Long, val status: Int = 1, val format: String = "mp3", val sessionType: String = "", val url: String = "")

    @get:JvmName("recordDao")
    val recordDao: RecordDao get() = RecordDaoProvider()
    val sessionDao: SessionDao get() = SessionDaoProvider()
    private val sentenceDao: SentenceDao get() = SentenceDaoProvider()

    /**
     * Holds at most one entry per remoteId: updateUpload and RecordUploadAction drop an older
     * entry of a session before adding the new one, so the list is the latest upload progress of
     * each session.
     */
    val uploadItems = ArrayList<TimedSegment>()
    /**
     * Posted with postValue because upload code runs on worker threads; the same list object is
     * posted each time, so observers read whatever it holds at delivery.
     */
    val uploadItemsLiveData = MutableLiveData<ArrayList<TimedSegment>>()
    val recordListeners = ArrayList<RecordListener>()
    val segmentListeners = ArrayList<SegmentListener>()
    val listeners: ArrayList<SegmentListener> get() = segmentListeners
    private val errorListeners = ArrayList<ErrorListener>()
    private val contentListeners = ArrayList<ContentChangeListener>()
    /**
     * Entries may be null; they are skipped whenever the notifiers are told of a change.
     */
    private val notifiers = ArrayList<Notifier?>()
    private var segmentCallback: SegmentCallback? = null
    private var taskFilter: Predicate? = null
    private var uploadFilter: Predicate? = null
    private var currentUser: User? = null
    /**
     * Hear each pre-pay processing step through preProcess and each upload progress through
     * updateUpload.
     */
    private val processListeners = ArrayList<ProcessStateChangedListener>()
    /** Local ids whose pre-pay processing was cancelled: their result is not reported. */
    private val cancelledProcesses = HashSet<Long>()

    /**
     * The latest TimedSegment of each session under transfer, keyed by remoteId;
     * TransferStatusCallback fills it, and a finished, failed or cancelled transfer removes the
     * entry.
     */
    val segmentMap = HashMap<Long, TimedSegment>()
    /**
     * Remote ids offered high-speed transfer; TransferStatusCallback adds while fewer than
     * hightSpeedCount are listed and trims the list to its last hightSpeedCount entries after each
     * answer.
     */
    val hightSpeedShowList = ArrayList<Long>()
    var hightSpeedCount = 1
    /**
     * Remote ids whose speed-up is running; clearSpeedUpState removes an id before a new segment
     * is built, and the same answer may add it again.
     */
    val speedUpProgressList = ArrayList<Long>()
    /**
     * hightSpeedLocal and speedUpLocal carry the two lists to observers after every
     * transfer-status answer.
     */
    val hightSpeedLocal = MutableLiveData<ArrayList<Long>>()
    val speedUpLocal = MutableLiveData<ArrayList<Long>>()
    /** 0 idle, 1 syncing, 2 synced. */
    val syncState = AtomicInteger(0)
    /** A sync was asked for while one ran. */
    private val syncAgain = AtomicBoolean()
    /** Record ids whose transfer is still polled. */
    private val transferringRecords = LinkedHashSet<String>()
    /**
     * Transfer polls are posted on this main-thread handler, so getTransferStatus is always
     * started from the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One client serves all uploads and downloads, so cancelAll can stop every call it has queued
     * or running through its dispatcher.
     */
    private val httpClient = OkHttpClient()

    val transferService: TransferService by lazy {
        // Built on first use from the server ServerConfig gives for aiTextUrl; the trailing slash
        // is needed because Retrofit rejects a base URL that does not end in "/".
        Retrofit.Builder().baseUrl(ServerConfig.server(ServerConfig.aiTextUrl) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(TransferService::class.java)
    }

    /** The edited result of a finished transfer, read by remote id. */
    interface TransferService {
        /**
         * TransferStatusCallback.EditResultAction calls this and ignores the body: the call only
         * has to end before the transfer's final state is written.
         */
        @GET("parrot/apis/record/v1/fetch_edited_result")
        fun fetchEditedResult(@Header("sgid") sgId: String, @Query("remote_id") remoteId: Long): Call<EditedResult>
    }

    fun log(msg: String) {
        Logger2.log(this, msg)
    }

    fun getRecordDao(): RecordDao = recordDao

    fun getStorageDao(): SessionDao = sessionDao

    /**
     * Returns the live upload list; changing it changes what uploadItemsLiveData carries.
     */
    fun getRecordList(): ArrayList<TimedSegment> = uploadItems

    fun getRecordListLiveData(): MutableLiveData<ArrayList<TimedSegment>> = uploadItemsLiveData

    fun getNotifiers(): ArrayList<Notifier?> = notifiers

    /**
     * Null when no segment of that session is cached.
     */
    fun getSegment(remoteId: Long): TimedSegment? = segmentMap[remoteId]

    fun addSegmentListener(listener: SegmentListener) {
        // This add, and the other add methods here, ignore duplicates, so each listener hears each
        // event once.
        if (!segmentListeners.contains(listener)) segmentListeners.add(listener)
    }

    fun removeSegmentListener(listener: SegmentListener) {
        segmentListeners.remove(listener)
    }

    fun setCallback(callback: SegmentCallback?) {
        segmentCallback = callback
    }

    fun removeCallback(callback: SegmentCallback?) {
        // Clears the callback only while the caller still owns it, so one screen cannot drop a
        // callback another set later.
        if (segmentCallback == callback) segmentCallback = null
    }

    fun addListener(listener: ErrorListener) {
        if (!errorListeners.contains(listener)) errorListeners.add(listener)
    }

    fun removeListener(listener: ErrorListener) {
        errorListeners.remove(listener)
    }

    /**
     * A filter answering true for a DownloadRequest makes download skip it; null lets every
     * download run.
     */
    fun setTaskFilter(filter: Predicate?) {
        taskFilter = filter
    }

    /**
     * uploadSession asks this with a DownloadRequest built from the session's audio file; true
     * skips only the audio upload, and the record is still created.
     */
    fun setUploadTaskFilter(filter: Predicate?) {
        uploadFilter = filter
    }

    fun setCurrentUser(user: User?) {
        currentUser = user
        // Signing out (null) clears the transfer and upload caches and sets syncState back to 0.
        if (user == null) resetState()
    }

    /** Called once from the Application: syncs what the signed-in user has. */
    fun start() {
        log("start isLogin=" + AppProvider.instance.isLogin)
        // Without a signed-in user nothing is synced here.
        if (AppProvider.instance.isLogin) {
            syncRecords()
        }
    }

    fun refresh() {
        syncRecords()
    }

    fun onNetworkAvailable() {
        // Passes no callback; if a sync is already running, it picks this request up through
        // syncAgain.
        trySync(null)
    }

    fun trySync(callback: ((Boolean) -> Unit)?) {
        // One sync at a time: a second call while one runs is answered false, and the running one
        // syncs once more when it ends.
        if (!AppProvider.instance.isLogin || syncState.getAndSet(1) == 1) {
            // Only a signed-in caller sets syncAgain; without a user the call is answered false
            // and nothing is kept.
            if (AppProvider.instance.isLogin) syncAgain.set(true)
            callback?.invoke(false)
            return
        }
        // Order matters: local sessions are uploaded first, so their new records are already in
        // recordDao when the cloud list returns. Example: a session just uploaded as record R is
        // found by getByRecordId(R) and is not restored as a second copy.
        async {
            uploadSessions()
            getRecordList {
                // The state becomes 2 whether or not the list came back; the callback runs on the
                // worker thread, and a request made meanwhile starts one more sync from here.
                syncState.set(2)
                callback?.invoke(it)
                if (syncAgain.getAndSet(false)) trySync(null)
            }
        }
    }

    /** Uploads the records made on the phone, then reads the cloud list back. */
    fun syncRecords() {
        trySync(null)
    }

    /** Stops everything in flight for the user who leaves. */
    fun cancelAll() {
        // OkHttp's dispatcher cancels every queued and running call of this manager's own client.
        httpClient.dispatcher().cancelAll()
        resetState()
    }

    fun resetState() {
        // Listeners, filters and the current user stay; only the per-user caches and syncState are
        // reset, and an empty transferringRecords makes the next refreshState stop polling.
        transferringRecords.clear()
        segmentMap.clear()
        uploadItems.clear()
        hightSpeedShowList.clear()
        speedUpProgressList.clear()
        syncState.set(0)
    }

    /** Signs the user in with the backend, then syncs their records. */
    fun syncLogin(data: PassportLoginData, listener: app.manager.UserListener) {
        // On success the passport data becomes a User stored with isLogin 1 and made current; a
        // failure reports "FAIL" with the error text and stores nothing.
        RecordApiClient.instance.checkin(data, { status, _, _ ->
            listener.onStatus(status.code, status.message)
            val user = User(data.pstSgid, token = data.pstSgid, nickName = data.uniqueName, head = data.largeAvatar, pstSgid = data.pstSgid, pstUserId = data.userId, pstUniqName = data.uniqueName, isLogin = 1, loginType = data.type, sgunionid = data.unionId)
            MyDatabase.getInstance(AppProvider.instance.application).userDao().addNew(user)
            currentUser = user
            listener.onUserUpdate(user)
        }, { error -> listener.onStatus("FAIL", error) })
    }

    private fun uploadSessions() {
        // No signed-in id means nothing is uploaded; getRecordList then reports false for the same
        // reason.
        val sgId = AppProvider.instance.sgId ?: return
        for (session in sessionDao.getAllSession(sgId)) {
            // A session deleted on the phone loses its cloud record here; once
            // SessionDeleteHandler has removed the local record, later syncs find none and only
            // skip the session.
            if (session.syncStatus == SyncStatus.Delete || session.syncStatus == SyncStatus.Remove) {
                recordDao.getRecordByRemoteId(sgId, session.remoteId)?.let { deleteCloud(it, session) }
                continue
            }
            // Only sessions with no cloud record and a Finish or Created state are uploaded; other
            // states wait for a later sync.
            if (recordDao.getRecordByRemoteId(sgId, session.remoteId) == null
                    && (session.syncStatus == SyncStatus.Finish || session.syncStatus == SyncStatus.Created)) {
                uploadSession(session)
            }
        }
    }

    private fun deleteCloud(record: Record, session: Session) {
        // Blocks until the delete answers or 30 seconds pass; the session is marked Delete and the
        // local record removed only on success.
        await<String> { ok, fail ->
            RecordApiClient.instance.deleteRecords(listOf(record.recordId), { SessionDeleteHandler(arrayListOf(session), this)(it); ok(it) }, fail)
        }
    }

    /**
     * Creates the cloud record of a session, uploads its audio to the presigned URL and saves its
     * sentences as the edit result. Runs on the calling (worker) thread.
     */
    fun uploadSession(session: Session): Boolean {
        // No signed-in id ends the upload with false before any call is made.
        val sgId = AppProvider.instance.sgId ?: return false
        // A failed call or an answer without a RecordInfo gives null from await and ends the
        // upload before anything is stored.
        val info = await<RecordInfo> { ok, fail ->
            RecordApiClient.instance.createRecord(session.remoteId, session.title, Gson().toJson(getNewExtraInfo(session)),
                    { _, info -> if (info != null) ok(info) else fail("no record") }, fail)
        } ?: return false
        val created = info.recordId
        // The storage type the backend gave the new record is saved on the session before any
        // audio goes up.
        sessionDao.updateStorageStatus(sgId, session.remoteId, StorageStatus.fromString(info.storageType))
        val record = Record(deviceId = session.deviceId, remoteId = session.remoteId, recordId = created, userId = sgId,
                title = session.title, labels = session.labels, storageType = info.storageType, newExtraInfo = Gson().toJson(getNewExtraInfo(session)))
        val file = AudioFileHelper.findPlayableFile(sgId, session.remoteId)
        // Audio goes up only when a playable file exists and the upload filter does not answer
        // true; with no file the steps below still run, so the record is created without audio.
        if (file.isFile && uploadFilter?.test(DownloadRequest(session.remoteId, 1, file.extension, session.type.name, "")) != true) {
            // The session's own progress goes out as 0 here and as 1 only at the very end, after
            // labels and sentences are saved.
            val progress = RecordItem(0f, session.remoteId)
            updateUpload(progress)
            val key = uploadAudio(sgId, file)
            var uploaded = false
            if (key != null) {
                record.objectKey = key
                // The object key counts only once updateRecordAudio has attached it to the record;
                // a key without that answer is treated as a failed upload.
                uploaded = await<Status> { ok, fail -> RecordApiClient.instance.updateRecordAudio(created, key, ok, fail) } != null
            }
            // Error listeners hear the audio outcome at once, before labels and sentences are
            // sent, so a later failure can follow an earlier "upload" success event.
            errorListeners.toList().forEach {
                if (uploaded) it.onSegment(TypedSegment(1f, session.remoteId, "upload"))
                else it.onError(ErrorItem("upload fail", session.remoteId))
            }
            // The half-made cloud record is deleted, so the session, still without a local record,
            // is taken up again by the next sync.
            if (!uploaded) return discardCreated(created)
        }
        // Labels are kept as a JSON array; an empty string stands for no labels.
        val labels: ArrayList<Label> = if (session.labels.isEmpty()) ArrayList()
                else Gson().fromJson(session.labels, LabelListTypeToken().type)
        val labelled = await<Status> { ok, fail -> RecordApiClient.instance.updateRecord(created, session.title, labels, ok, fail) } != null
        // contentOf reads the sentences stored now, in the format restoreLocal and fetchEditResult
        // read back.
        val content = contentOf(session.remoteId)
        val saved = await<Boolean> { ok, fail -> RecordApiClient.instance.saveEditResult(created, content, { ok(true) }, fail) } != null
        // The local record is written last: while it is missing, uploadSessions retries the
        // session, so a partial upload never looks finished.
        if (!labelled || !saved) return discardCreated(created)
        recordDao.addNew(record)
        // A row deleted meanwhile keeps its Delete (or Remove): the sync that the delete asked for removes the record.
        val status = sessionDao.getSessionByRId(sgId, session.remoteId)?.syncStatus
        if (status != SyncStatus.Delete && status != SyncStatus.Remove) sessionDao.updateSyncState(sgId, session.remoteId, SyncStatus.Finish)
        // The session-level progress reaches 1 only here, after the record is stored.
        updateUpload(RecordItem(1f, session.remoteId))
        return true
    }

    /** Removes a cloud record whose upload did not complete, so a later sync creates it anew; answers false. */
    private fun discardCreated(recordId: String): Boolean {
        RecordApiClient.instance.deleteRecords(listOf(recordId), IgnoreDeleteResult, IgnoreDeleteError)
        return false
    }

    private fun updateUpload(item: TimedSegment) {
        // Example: a session reported at 0 and then at 1 leaves a single entry at 1.
        uploadItems.removeAll { it.remoteId == item.remoteId }
        uploadItems.add(item)
        uploadItemsLiveData.postValue(uploadItems)
        // Listener lists are copied so a listener may unregister while being called without
        // breaking the loop.
        ArrayList(recordListeners).forEach { it.onUploadProgress(item) }
        ArrayList(processListeners).forEach { it.onProgress(item.remoteId, item.amplitude, 0L) }
    }

    override fun addListener(listener: ProcessStateChangedListener) {
        if (!processListeners.contains(listener)) processListeners.add(listener)
    }

    override fun removeListener(listener: ProcessStateChangedListener) {
        processListeners.remove(listener)
    }

    /**
     * Readies the local sessions of an order for transcription: a session the cloud does not hold
     * yet is uploaded first; each then reports its record id and duration, or a failure.
     */
    override fun preProcess(ids: ArrayList<Long>) {
        val sgId = AppProvider.instance.sgId
        for (id in ids) {
            // A new order clears any earlier cancel of the same id, so an older cancel does not
            // silence it.
            synchronized(cancelledProcesses) { cancelledProcesses.remove(id) }
            ArrayList(processListeners).forEach { it.onStart(id) }
            async {
                val session = if (sgId == null) null else sessionDao.getSessionByRId(sgId, id)
                // A session the cloud already holds is not uploaded again; the record is read
                // after the upload, so a record created just now counts.
                if (session != null && recordDao.getRecordByRemoteId(sgId, id) == null) uploadSession(session)
                val record = if (sgId == null) null else recordDao.getRecordByRemoteId(sgId, id)
                // remove answers true only when cancel(id) ran meanwhile, and it clears that mark
                // too. Example: cancel(5) during the upload makes remove(5) true, nothing is
                // reported, and the set no longer holds 5.
                if (synchronized(cancelledProcesses) { !cancelledProcesses.remove(id) }) {
                    ArrayList(processListeners).forEach {
                        // A missing record means the upload failed or no user was signed in; a
                        // missing session duration is reported as 0.
                        if (record == null) it.onFail(id, "upload fail")
                        else it.onReadyToTranslate(id, record.recordId, session?.duration?.toLong() ?: 0L)
                    }
                }
            }
        }
    }

    override fun cancel(id: Long) {
        // Only silences the report; an upload already started in preProcess runs to its end.
        synchronized(cancelledProcesses) { cancelledProcesses.add(id) }
    }

    // The order screens keep their records themselves; nothing calls these.
    override fun addRecord(newRecord: TransferRecord) {}

    override fun updateRecord(newRecord: TransferRecord) {}

    override fun deleteRecord(id: Long) {}

    override fun deleteRecords(ids: ArrayList<Long>) {}

    /** Puts a file behind a presigned URL of the backend; returns its object key. */
    fun uploadAudio(sgId: String, file: File): String? {
        // The backend hands out a presigned URL with the object key it stands for; the key is
        // returned only when the PUT below succeeds.
        val target = await<Pair<String, String>> { ok, fail ->
            RecordApiClient.instance.getUploadUrl(AppProvider.instance.application, sgId, file.name,
                    { url, key -> ok(Pair(url, key)) }, fail, RecordStorageType.RST_UNDEFINED.name)
        } ?: return null
        // The whole file goes as one PUT body; no progress is reported while it is sent.
        val request = Request.Builder().url(ServerConfig.server(target.first))
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build()
        return try {
            // use closes the response; a non-2xx status gives null just as an IO failure does.
            httpClient.newCall(request).execute().use { if (it.isSuccessful) target.second else null }
        } catch (e: IOException) {
            log("upload fail " + e.message)
            null
        }
    }

    /** Puts a file behind a presigned URL already handed out; onFinish gets the object key. */
    fun uploadFile(url: String, key: String, file: File, listener: UploadListener<String>) {
        // The tag comes from the listener; the total is the file length and the current size
        // starts at 0.
        val progress = Progress(listener.tag, 0L, file.length())
        listener.onStart(progress)
        async {
            val request = Request.Builder().url(ServerConfig.server(url))
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build()
            val ok = try {
                httpClient.newCall(request).execute().use { it.isSuccessful }
            } catch (e: IOException) {
                log("uploadFile fail " + e.message)
                false
            }
            if (ok) {
                // Progress jumps from 0 straight to the full size on success; onFinish gets the
                // key passed in, nothing read from the server.
                progress.currentSize = file.length()
                listener.onProgress(progress)
                listener.onFinish(key, progress)
            } else {
                listener.onError(progress)
            }
        }
    }

    /**
     * Reads the cloud record list; records not on the phone become sessions with their sentences.
     * The callback gets whether the list came back.
     */
    fun getRecordList(callback: (Boolean) -> Unit) {
        val sgId = AppProvider.instance.sgId
        if (sgId == null) {
            callback(false)
            return
        }
        // Matching is by cloud record id: a cloud record whose id recordDao already knows is left
        // alone, so this pass never overwrites local data.
        RecordApiClient.instance.getRecordList({ list ->
            async {
                list?.forEach { info ->
                    if (recordDao.getByRecordId(sgId, info.recordId) == null) {
                        restoreLocal(sgId, info)
                    }
                }
                // Notifiers are told once, on the worker thread, after all restores.
                notifiers.toList().forEach { it?.notifyChanged() }
                callback(true)
            }
        }, { error ->
            log("getRecordList fail $error")
            // A failed list request reports false; trySync still sets syncState to 2.
            callback(false)
        })
    }

    private fun restoreLocal(sgId: String, info: RecordInfo) {
        // The cloud record's localId becomes the session's remoteId, the key every DAO call here
        // uses for a session.
        val remoteId = info.localId
        // Restored sessions are typed Shorthand and marked Finish, and since their record is
        // stored below, uploadSessions never sends them back; backend times are seconds literals
        // stored in ms, e.g. "90.5s" as 90500.
        val session = Session(deviceId = "", remoteId = remoteId, type = SessionType.Shorthand, title = info.title ?: "", userId = sgId,
                syncStatus = SyncStatus.Finish, labels = Gson().toJson(info.labels),
                duration = millisOf(info.audioDuration).toInt(),
                timestamp = millisOf(info.createTime), updatedAt = millisOf(info.lastModifiedTime),
                transferStatus = TransferStatus2.fromString(info.transferState),
                storageStatus = StorageStatus.fromString(info.storageType))
        sessionDao.addNew(session)
        recordDao.addNew(Record(remoteId = remoteId, recordId = info.recordId, userId = sgId, title = info.title ?: "",
                objectKey = info.objectKey ?: "",
                transferState = info.transferState.ifEmpty { RecordTransferState.RTS_UNSTART.name },
                storageType = info.storageType.ifEmpty { RecordStorageType.RST_UNDEFINED.name }))
        // Blocks up to 30 seconds; a failed or empty edit result leaves the session without
        // sentences.
        val content = await<String?> { ok, fail ->
            RecordApiClient.instance.getEditResult(info.recordId, { _, text -> ok(text) }, fail)
        }
        // The sentences get an empty device id, as the restored session does.
        if (!content.isNullOrEmpty()) sentenceDao.addAllNew(editResultSentences(content, "", remoteId, sgId))
        // Audio is fetched only when the record has an object; restored audio is always asked for
        // in mp3.
        if (!info.objectKey.isNullOrEmpty()) download(DownloadRequest(remoteId, 1, "mp3", session.type.name, ""))
    }

    /** Fetches a session's audio from its cloud object into the play file. */
    fun download(request: DownloadRequest) {
        // A filter answering true skips the download without any event to the error listeners.
        if (taskFilter?.test(request) == true) return
        async {
            val sgId = AppProvider.instance.sgId
            val record = recordDao.getRecordByRemoteId(sgId, request.remoteId)
            val key = record?.objectKey
            // A record with no object key has no cloud audio to fetch.
            if (key.isNullOrEmpty()) {
                errorListeners.toList().forEach { it.onError(ErrorItem("no audio", request.remoteId)) }
                return@async
            }
            val target = AudioFileHelper.getOriginFile(sgId, request.remoteId, request.format)
            // The audio is read from the object path under the record's key, not from a presigned
            // URL.
            val url = ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/objects/" + key
            try {
                httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) throw IOException("http " + response.code())
                    // The body streams straight into the origin file, replacing any earlier
                    // content.
                    target.outputStream().use { body.byteStream().copyTo(it) }
                }
                // The audio is on the phone now, so it plays; a length the list did not give is the file's.
                sessionDao.updateLocalStatus(sgId, request.remoteId, LocalStatus.FullDownloaded.ordinal)
                // A duration already set is kept; 0 or a missing session is replaced by the length
                // read from the downloaded file.
                if ((sessionDao.getSessionByRId(sgId, request.remoteId)?.duration ?: 0) == 0) sessionDao.updateDuration(sgId, request.remoteId, getAudioDuration(target))
                errorListeners.toList().forEach { it.onSegment(TypedSegment(1f, request.remoteId, request.format)) }
            } catch (e: IOException) {
                // An HTTP error status was turned into an IOException above, so both kinds of
                // failure end here with their message.
                errorListeners.toList().forEach { it.onError(ErrorItem(e.message, request.remoteId)) }
            }
        }
    }

    /**
     * Uploads one session on a worker thread and reports to the ErrorListeners; a record the cloud
     * keeps only for a while is restored into the member's storage instead (RecordUploadAction).
     */
    fun upload(remoteId: Long) {
        async {
            // Both reads use the current signed-in id; a missing session ends in "upload fail".
            val session = sessionDao.getSessionByRId(AppProvider.instance.sgId, remoteId)
            val record = recordDao.getRecordByRemoteId(AppProvider.instance.sgId, remoteId)
            // A record kept only for a while is restored rather than uploaded again; the outcome
            // comes through RecordUploadAction or, on failure, the error listeners.
            if (session != null && record != null && record.storageType == RecordStorageType.RST_TEMP.name) {
                RecordApiClient.instance.restoreRecords(listOf(record.recordId), RecordUploadAction(this, record, session),
                        { error -> errorListeners.toList().forEach { it.onError(ErrorItem(error, remoteId)) } })
                return@async
            }
            // A session that already has a record counts as uploaded without any call.
            val done = session != null && (record != null || uploadSession(session))
            errorListeners.toList().forEach {
                if (done) it.onSegment(TypedSegment(1f, remoteId, "upload")) else it.onError(ErrorItem("upload fail", remoteId))
            }
        }
    }

    fun removeSession(session: Session) {
        // Only the caches are cleared; the database rows stay.
        segmentMap.remove(session.remoteId)
        uploadItems.removeAll { it.remoteId == session.remoteId }
    }

    fun syncTitle(recordId: String, title: String, success: () -> Unit, error: (String) -> Unit) {
        val record = recordDao.getByRecordId(AppProvider.instance.sgId, recordId)
        // The record's labels are resent unchanged because updateRecord sets title and labels
        // together.
        val labels: ArrayList<Label> = if (record == null || record.labels.isEmpty()) ArrayList()
                else Gson().fromJson(record.labels, LabelListTypeToken().type)
        RecordApiClient.instance.updateRecord(recordId, title, labels, { success() }, error)
    }

    fun syncExtraInfo(remoteId: Long, recordId: String, success: () -> Unit, error: (String) -> Unit) {
        val record = recordDao.getRecordByRemoteId(AppProvider.instance.sgId, remoteId)
        // An unknown record sends an empty string as the extra info.
        RecordApiClient.instance.updateExtraInfo(recordId, record?.newExtraInfo ?: "", { success() }, error)
    }

    /**
     * Only the session type goes into the extra info, as an AudioType.
     */
    fun getNewExtraInfo(session: Session): NewExtraInfo = NewExtraInfo(AudioType.toAudioType(session.type))

    /**
     * deviceId is not read; an unknown session or a missing summary gives "".
     */
    fun getSummary(userId: String?, deviceId: String, remoteId: Long): String =
            sessionDao.getSessionByRId(userId, remoteId)?.summary ?: ""

    fun getSessionSummary(userId: String?, deviceId: String, remoteId: Long): String = getSummary(userId, deviceId, remoteId)

    fun getRecordInfo(recordId: String, success: (RecordInfo) -> Unit, error: (String) -> Unit) {
        // A successful call without a RecordInfo is reported as an error carrying the status code.
        RecordApiClient.instance.getRecord(recordId, { status, info -> if (info == null) error(status.code) else success(info) }, error)
    }

    /**
     * getRecordById, fetchRecordInfo and requestRecordInfo all lead to getRecordInfo.
     */
    fun getRecordById(recordId: String, success: (RecordInfo) -> Unit, error: (String) -> Unit) = getRecordInfo(recordId, success, error)

    fun fetchRecordInfo(recordId: String, success: (RecordInfo) -> Unit, error: (String) -> Unit) = getRecordInfo(recordId, success, error)

    fun requestRecordInfo(recordId: String, success: (RecordInfo) -> Unit, error: (String) -> Unit) = getRecordInfo(recordId, success, error)

    fun syncSession(remoteId: Long, success: () -> Unit, error: (String) -> Unit) {
        async {
            val session = sessionDao.getSessionByRId(AppProvider.instance.sgId, remoteId)
            // success and error are called on the worker thread.
            if (session != null && uploadSession(session)) success() else error("sync fail")
        }
    }

    /** Starts polling the transfer status of a record. */
    fun syncRecord(recordId: String) {
        // Adding an id already held leaves the set as it was; each call still posts one more poll.
        transferringRecords.add(recordId)
        refreshState()
    }

    fun syncRecordState(record: Record) {
        // Only a record whose stored state reads transferring joins the poll; this does not post a
        // poll by itself.
        if (record.transferState == RecordTransferState.RTS_TRANSFERRING.name) transferringRecords.add(record.recordId)
    }

    fun removeRecordState(recordId: String) {
        transferringRecords.remove(recordId)
    }

    fun finishRecordTask(recordId: String) = removeRecordState(recordId)

    fun finishSessionTask(remoteId: Long) {
        segmentMap.remove(remoteId)
    }

    fun cancelSegment(remoteId: Long) {
        segmentMap.remove(remoteId)
    }

    fun clearSpeedUpState(recordId: String) {
        // An unknown record id is ignored.
        recordDao.getByRecordId(AppProvider.instance.sgId, recordId)?.let { speedUpProgressList.remove(it.remoteId) }
    }

    /** Polls the records still transferring, once, after a short wait. */
    fun refreshState() {
        // Polling stops here once no records are left: TransferStatusCallback calls this after
        // every answer and a failed request calls it again, so the loop runs every 3000 ms for as
        // long as the set holds ids.
        if (transferringRecords.isEmpty()) return
        handler.postDelayed({
            RecordApiClient.instance.getTransferStatus(ArrayList(transferringRecords),
                    { status, list -> TransferStatusCallback(this).invoke(status, list ?: ArrayList()) }, { _ -> refreshState() })
        }, 3000)
    }

    fun refreshSession(session: Session) {
        // The session is not read; every notifier is told that something changed.
        notifiers.toList().forEach { it?.notifyChanged() }
    }

    /** Reads the record's edit result from the cloud into the session's sentences; an empty result keeps them. */
    fun fetchEditResult(recordId: String, version: String, force: Boolean, success: () -> Unit, error: (String) -> Unit) {
        RecordApiClient.instance.getEditResult(recordId, { _, content ->
            val sgId = AppProvider.instance.sgId
            val record = recordDao.getByRecordId(sgId, recordId)
            // An empty answer, or a record unknown here, leaves the sentences as they are but
            // still reports success.
            if (record != null && !content.isNullOrEmpty()) {
                // Old sentences are removed before the new ones go in, so sentence ids restart
                // from 0 as editResultSentences numbers them.
                sentenceDao.removeBySessionId(sgId, record.remoteId)
                sentenceDao.addAllNew(editResultSentences(content, record.deviceId, record.remoteId, sgId))
            }
            success()
        }, error)
    }

    fun addContentListener(listener: ContentChangeListener) {
        if (!contentListeners.contains(listener)) contentListeners.add(listener)
    }

    fun removeContentListener(listener: ContentChangeListener) {
        contentListeners.remove(listener)
    }

    /** Keeps the cloud's state, storage and expiry of a record on the local record. */
    fun saveRecordInfo(remoteId: Long, info: RecordInfo) {
        val record = recordDao.getRecordByRemoteId(AppProvider.instance.sgId, remoteId) ?: return
        // Empty backend values never overwrite what the record has; a null summary keeps it too.
        if (!info.expiredTime.isNullOrEmpty()) record.expiredTime = info.expiredTime
        if (info.transferState.isNotEmpty()) record.transferState = info.transferState
        if (info.storageType.isNotEmpty()) record.storageType = info.storageType
        info.transferResultSummary?.let { record.summary = it }
        recordDao.save(record)
    }

    private fun contentOf(remoteId: Long): String {
        // A session without sentences gives "[]".
        val sentences = sentenceDao.getSentencesBySessionId(AppProvider.instance.sgId, remoteId) ?: emptyList()
        return Gson().toJson(sentences.map {
            // Example: a sentence from 1500 to 3000 ms with tag 2 goes out as start "1.5s", end
            // "3.0s", speaker "2"; editResultSentences reads it back as 1500, 3000 and 2.
            RecordContentSentence(it.content, secondsLiteral(it.startAt), secondsLiteral(it.endAt), it.tag.toString(), stop = it.stop, showSpeaker = it.showSpeaker)
        })
    }

    /** Sends the session's sentences to the cloud as the record's edit result. */
    fun uploadEditResult(remoteId: Long, currentSpeaker: Int, smooth: Int, success: () -> Unit, error: (String) -> Unit) {
        // error's Unit is returned, so a missing record ends the call right after reporting.
        val record = recordDao.getRecordByRemoteId(AppProvider.instance.sgId, remoteId) ?: return error("no record")
        RecordApiClient.instance.saveEditResult(record.recordId, contentOf(remoteId), { success() }, error)
    }

    /** Drops the filler words from the record's sentences; reports the words left and the changed sentences. */
    fun disfluency(record: Record, language: String, success: (Int, List<Sentence>) -> Unit, error: (String) -> Unit) {
        // The sentences change in memory only; nothing is written back to the database here.
        val sentences = sentenceDao.getSentencesBySessionId(AppProvider.instance.sgId, record.remoteId)
        if (sentences == null) return error("no sentences")
        // a Mandarin filler stands alone: at the start of the sentence or after punctuation
        val filler = Regex("(?<![^\\s\\p{P}])[嗯呃额]+[，,]?|\\b(um|uh|erm)\\b,?\\s*", RegexOption.IGNORE_CASE)
        // Example of the English part: "Um, we uh start" loses "Um, " and then "uh ", leaving "we
        // start"; content and smoothContent both take the cleaned text.
        sentences.forEach { it.smoothContent = it.content.replace(filler, "").trim(); it.content = it.smoothContent!! }
        // The number reported is the total character length of the cleaned sentences.
        success(sentences.sumOf { it.smoothContent!!.length }, sentences)
    }

    /** Has the cloud make the transcript document of the type asked and fetches it into the cache. */
    fun exportTextToDoc(type: ExportType, showSpeaker: Boolean, remoteId: Long, success: (File) -> Unit, error: (String) -> Unit) {
        val record = recordDao.getRecordByRemoteId(AppProvider.instance.sgId, remoteId) ?: return error("no record")
        RecordApiClient.instance.exportToDocx(record.recordId, { response ->
            val url = response.url ?: return@exportToDocx error(response.status.code)
            async {
                // Example: title "a/b" with suffix "docx" becomes "a_b.docx" in the cache dir; an
                // empty title uses the record id, and a later export of the same name overwrites
                // it.
                val target = File(AppProvider.instance.context.cacheDir, record.title.ifEmpty { record.recordId }.replace(File.separatorChar, '_') + "." + type.suffix)
                try {
                    httpClient.newCall(Request.Builder().url(url).build()).execute().use { r ->
                        val body = r.body()
                        if (!r.isSuccessful || body == null) throw IOException("http " + r.code())
                        target.outputStream().use { body.byteStream().copyTo(it) }
                    }
                    // success and error both run on the worker thread.
                    success(target)
                } catch (e: IOException) {
                    error(e.message ?: "download fail")
                }
            }
        }, error, type.suffix, showSpeaker)
    }

    fun loadRecentLabels(success: (ArrayList<String>) -> Unit, error: (String) -> Unit) {
        // A null answer gives an empty list.
        RecordApiClient.instance.getRecentRecordLabels({ labels ->
            success(ArrayList(labels?.map { it.name } ?: emptyList()))
        }, error)
    }

    fun getAIMarkIds(remoteId: Long, status: AIMarkStatus): List<Long> =
            AIMarkDaoProvider().getAIMarksBySessionId(remoteId).filter { it.status == status.ordinal }.map { it.markId.toLong() }

    fun deleteCloudEmphasis(session: Session, ids: List<Long>, success: () -> Unit, error: (String) -> Unit) {
        val record = recordDao.getRecordByRemoteId(AppProvider.instance.sgId, session.remoteId)
        // No record or no ids counts as done, without calling the backend.
        if (record == null || ids.isEmpty()) {
            success()
            return
        }
        RecordApiClient.instance.deleteAIMarks(record.recordId, ids, { success() }, error)
    }

    /**
     * Sends the marks made on the phone (each named by its time) to the record, then keeps the
     * record's marks as the session's synchronized marks, each pointing at the sentence it falls in
     * or the next one.
     */
    fun syncAIMarks(session: Session, success: (String) -> Unit, error: (String) -> Unit) {
        val sgId = AppProvider.instance.sgId
        val record = recordDao.getRecordByRemoteId(sgId, session.remoteId)
        if (record == null) {
            error("no record")
            return
        }
        val markDao = AIMarkDaoProvider()
        // Each local mark is sent with its point time in both fields of AIMarkInfo.
        val local = markDao.getLocalListBySessionId(session.remoteId).map { AIMarkInfo(it.pointTime.toLong(), it.pointTime.toLong()) }
        RecordApiClient.instance.addAIMarks(record.recordId, local, {
            // Marks are read back only after the add succeeded; a failure of either call goes to
            // error and leaves the local marks untouched.
            RecordApiClient.instance.getAIMarks(record.recordId, { status, marks ->
                val sentences = (sentenceDao.getSentencesBySessionId(sgId, session.remoteId) ?: emptyList()).sortedBy { it.startAt }
                // Every local mark of the session, whatever its status, is replaced by the cloud's
                // list.
                markDao.getAIMarksBySessionId(session.remoteId).forEach { markDao.remove(it) }
                markDao.addAllNew(marks.orEmpty().map { mark ->
                    val sentence = sentences.firstOrNull { it.endAt >= mark.pointTime }
                    AIMark(session.remoteId, record.recordId, mark.markId.toInt(), mark.pointTime.toInt(),
                            Gson().toJson(listOfNotNull(sentence?.sentenceId)), AIMarkStatus.Synchronized.ordinal)
                })
                // success gets the status code of the getAIMarks answer.
                success(status.code)
            }, error)
        }, error)
    }

    /** Deletes the marks removed on the phone from the record, then syncs the rest (SynchronizeAiMarksAction). */
    fun synchronizeAIMarks(remoteId: Long, success: (String) -> Unit, error: (String) -> Unit) {
        async { SynchronizeAiMarksAction(this, remoteId, error, success).invoke() }
    }

    /** The sentences of a cloud edit result (the backend's JSON list) as the session stores them. */
    private fun editResultSentences(content: String, deviceId: String, remoteId: Long, sgId: String?): List<Sentence> {
        // Content that is not a JSON list of sentences makes Gson throw here.
        val sentences: List<RecordContentSentence> = Gson().fromJson(content, object : TypeToken<List<RecordContentSentence>>() {}.type)
        // Sentence ids are the list positions; a missing or non-numeric speaker becomes tag 0.
        return sentences.mapIndexed { index, it ->
            Sentence(deviceId, remoteId, 0, millisOf(it.start), millisOf(it.end), it.text, userId = sgId,
                    tag = it.speaker?.toIntOrNull() ?: 0, stop = it.stop, sentenceId = index, showSpeaker = it.showSpeaker)
        }
    }

    /** Milliseconds as the backend's seconds literal, 1500 -> "1.5s". */
    private fun secondsLiteral(ms: Long): String = (ms / 1000.0).toString() + "s"

    /** The backend's seconds literal in milliseconds, "1.5s" -> 1500; 0 when unreadable. */
    private fun millisOf(literal: String?): Long =
            literal?.removeSuffix("s")?.toDoubleOrNull()?.let { (it * 1000).toLong() } ?: 0L

    /** Waits on a worker thread for one callback-style call. */
    private fun <T> await(call: ((T) -> Unit, (String) -> Unit) -> Unit): T? {
        // Blocks the calling thread until one of the two callbacks runs; a failure or a 30-second
        // wait returns null.
        val latch = CountDownLatch(1)
        var result: T? = null
        // Either callback counts the latch down; only success sets the result.
        call({ result = it; latch.countDown() }, { log("call fail $it"); latch.countDown() })
        // The timeout is not checked, so a call still running after 30 seconds looks like a
        // failure and its later answer is dropped.
        latch.await(30, TimeUnit.SECONDS)
        return result
    }

    /**
     * Success handler of restoreRecords for one record: if the answer lists the record, it becomes
     * member storage and its session shows as uploaded.
     */
    class RecordUploadAction(
        val manager: RecordSyncManager,
        val record: Record,
        private val session: Session
    ) : Function2<Status, ArrayList<String>, Unit> {
        val info: Session get() = session

        override fun invoke(status: Status, ids: ArrayList<String>) {
            onUploadSuccess(status, ids)
        }

        fun onUploadSuccess(status: Status, ids: ArrayList<String>) {
            manager.log("restoreRecords sucess " + status + ", " + ids)
            val restored = ArrayList<String>()
            // Only the record this action was built for counts; other ids in the answer are
            // ignored.
            ids.forEach { id ->
                if (id == record.recordId) {
                    restored.add(id)
                }
            }

            // The batch answer did not include the record, so a single restore is tried and its
            // handlers take over.
            if (restored.isEmpty()) {
                RecordApiClient.instance.restoreRecord(
                    record.recordId,
                    UploadedRecordHandler(this),
                    RestoreFailLogger(this)
                )
            } else {
                // Storage becomes member on both the record and the session; the session's
                // transfer status is written back unchanged.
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
                // The record info is read again after the restore and handed to
                // ExpiredTimeUpdaterB; a failure goes to StringIgnorer4.
                manager.requestRecordInfo(
                    record.recordId,
                    ExpiredTimeUpdaterB(this),
                    StringIgnorer4
                )

                val updateEvent = RecordItem(1f, session.remoteId)
                // Replace any earlier progress entry of this session with the finished one
                manager.uploadItems.removeAll { it.remoteId == session.remoteId }
                manager.uploadItems.add(updateEvent)
                // The same list update as updateUpload, except that the process listeners are not
                // told here.
                manager.uploadItemsLiveData.postValue(manager.uploadItems)

                ArrayList(manager.recordListeners).forEach { listener ->
                    listener.onUploadProgress(updateEvent)
                }
                manager.log("uploading finish - " + session.remoteId + " - " + manager.uploadItems.size)
            }
        }
    }

    /**
     * Every DAO provider asks MyDatabase for the database by the application context on each call.
     */
    internal object SummaryDaoProvider : () -> SummaryDao {
        override fun invoke(): SummaryDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .summaryDao()
        }
    }

    internal object AIMarkDaoProvider : () -> AIMarkDao {
        override fun invoke(): AIMarkDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .aiMarkDao()
        }
    }

    internal object FileTaskDaoProvider : () -> FileTaskDao {
        override fun invoke(): FileTaskDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .fileTaskDao()
        }
    }

    internal object SessionDaoProvider : () -> SessionDao {
        override fun invoke(): SessionDao {
            return MyDatabase.getInstance(AppProvider.instance.application.applicationContext)
                .sessionDao()
        }
    }

    class ActivityPaymentChannel(name: String, index: Int, channelId: String) : PayChannel(name, index, channelId) {
        /**
         * Payment is handed to AppHost with the same order and callbacks.
         */
        override fun pay(activity: Activity, order: Map<String, Any>, success: () -> Unit, fail: (Int, String) -> Unit) {
            AppHost.pay(activity, order, success, fail)
        }
    }

    /**
     * Gson needs the full generic type to build an ArrayList<Label> from JSON; a subclass of
     * TypeToken keeps it past erasure.
     */
    internal class LabelListTypeToken : TypeToken<ArrayList<Label>>()

    /**
     * Final step of a finished transfer: ends the poll and the cached segment of the record, marks
     * its session finished and recognized, and tells the segment listeners.
     */
    class UpdateRecordTransferAction(
        private val status: TransferStatus,
        private val record: Record,
        private val session: Session,
        private val callback: TransferStatusCallback,
        private val userId: String,
        private val segments: ArrayList<TimedSegment>
    ) : () -> Unit {

        override fun invoke() {
            applyTransferResult()
        }

        fun applyTransferResult() {
            callback.manager.finishRecordTask(status.record_id)
            callback.manager.finishSessionTask(record.remoteId)
            // The outline flag is set to 1 on the record before the session states are written.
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
                TransferStatus2.fromString(status.trans_status),
                ErrorCode.SUCCESS
            )

            // The item carries the backend's progress percent with no time left.
            val item = RecordItem(status.progress_percent, record.remoteId, time = 0L)
            segments.add(item)

            // The session is flagged as a cloud transfer the user has not opened yet.
            callback.manager.sessionDao.updateNewStatus(
                userId,
                record.remoteId,
                NewStatus.NotVisitCloudTransfer.ordinal
            )
            val listeners = ArrayList(callback.manager.segmentListeners)
            // Listeners get the session's remoteId from a copied list.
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

        /**
         * Discards the value.
         */
        fun accept(flag: Boolean) {}
    }

    /**
     * Refreshes the session's sentences from the record's edit result, then runs onComplete
     * whether the fetch succeeded or not.
     */
    class EditResultAction(
        private val record: Record,
        private val session: Session,
        private val onComplete: () -> Unit,
        private val callback: TransferStatusCallback
    ) : () -> Unit {

        override fun invoke() {
            requestEditResult()
        }

        fun requestEditResult() {
            callback.manager.fetchEditResult(
                record.recordId,
                "",
                false,
                {
                    // Only a successful fetch tells the notifiers before onComplete runs.
                    callback.manager.refreshSession(session)
                    onComplete()
                },
                { _ -> onComplete() }
            )
        }
    }

    internal object SentenceDaoProvider : () -> SentenceDao {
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
            // The ref must hold a Record or the cast throws; the change is written for the
            // signed-in user.
            val record = recordRef.element as Record
            record.editStatus = record.editStatus.stateNot(4)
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

        fun synchronize() {
            val session = manager.sessionDao.getSessionByRId(
                AppProvider.instance.sgId,
                remoteId
            )
            if (session == null) {
                onError("synchronizeAIMarks session is null")
                return
            }
            // Marks deleted on the phone go first, because syncAIMarks replaces every local mark
            // with the cloud's list and would otherwise bring them back.
            val deletable = manager.getAIMarkIds(remoteId, AIMarkStatus.LocalDelete)
            manager.deleteCloudEmphasis(
                session,
                deletable,
                {
                    manager.log("aiMarks synchronizeAIMarks deleteCloudEmphasis success")
                    // syncAIMarks then sends the marks made on the phone and rebuilds the local
                    // list.
                    manager.syncAIMarks(session, onComplete, onError)
                },
                { error ->
                    manager.log("aiMarks synchronizeAIMarks deleteCloudEmphasis fail:$error")
                    // After a failed delete the marks still sync, but the outcome, even a success
                    // status code, goes to onError.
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
            // Same step as EditStatusFlagFourAction with 2, except that the record's own userId
            // names the user.
            val record = recordRef.element as Record
            record.editStatus = record.editStatus.stateNot(2)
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

    internal object NoOpAction : () -> Unit {
        override fun invoke() {}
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

    object NoOpActionZ1 : () -> Unit {
        override fun invoke() {}
    }

    /**
     * discardCreated hands this and IgnoreDeleteError to its delete, so the cleanup's outcome is
     * dropped.
     */
    internal object IgnoreDeleteResult : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    internal object IgnoreDeleteError : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    class SessionDeleteHandler(
        private val sessions: ArrayList<Session>,
        private val manager: RecordSyncManager
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            // The delete answer is not read; each session is marked Delete and its local record
            // removed, which later makes uploadSessions skip the session.
            sessions.iterator().forEach {
                Logger2.log(manager, "delete session = $it")
                manager.sessionDao.updateSyncState(
                    AppProvider.instance.sgId,
                    it.remoteId, SyncStatus.Delete
                )
                manager.recordDao.removeById(AppProvider.instance.sgId, it.remoteId)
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

    object OfflineAsrDataDaoProvider : () -> OfflineAsrDataDao {
        override fun invoke(): OfflineAsrDataDao = MyDatabase.getInstance(
            AppProvider.instance.application.applicationContext
        ).offlineAsrDataDao()
    }

    /**
     * Takes the record info of a finished transfer into the local record and session, then runs
     * onComplete, the chain's next step.
     */
    internal class FinishedTransferCallback(
        private val record: Record,
        private val session: Session,
        private val onComplete: () -> Unit,
        private val callback: RecordSyncManager.TransferStatusCallback,
        sgId: String,
        segments: ArrayList<TimedSegment>
    ) : (RecordInfo) -> Unit {
        override fun invoke(info: RecordInfo) {
            // The expiry stays in seconds, as ExpiredTimeUpdater keeps it; the audio length and the
            // modification time are read in ms, as the session keeps them.
            val expiredTime = PayUtils.parseSeconds(info.getExpiredTime())
            // The switches follow the transfer language: a language LanguageConfig supports gives
            // 1, any other 0. soundInfoSwitch set here decides in the next step whether the edited
            // result is fetched.
            this.record.supportedSpeakers = info.getSupportedSpeakers().toString()
            this.record.transferLanguage = info.getTransferLanguage()
            this.record.outlineSwitch = (
                if (LanguageConfig.supportsOutline(this.record.transferLanguage)) {
                    1
                } else {
                    0
                }
            )
            this.record.soundInfoSwitch = (
                if (LanguageConfig.supportsSoundInfo(this.record.transferLanguage)) {
                    1
                } else {
                    0
                }
            )
            // The record is saved whole before the session columns are written one by one.
            this.callback.manager.recordDao.save(this.record)
            this.callback.manager.sessionDao.updateTransferAndStorageStatus(
                this.record.userId,
                this.record.remoteId,
                TransferStatus2.fromString(info.getTransferState()),
                StorageStatus.fromString(info.getStorageType())
            )
            val audioMillis = PayUtils.parseMillis(info.getAudioDuration()).toInt()
            // The duration only grows: a session of 60000 ms with cloud audio of 61500 ms takes
            // 61500 and re-reads its file duration from the playable file; a shorter cloud length
            // changes nothing.
            if ((this.session.duration?.toInt() ?: 0) < audioMillis) {
                this.callback.manager.sessionDao.updateDuration(
                    AppProvider.instance.sgId,
                    this.session.remoteId,
                    audioMillis
                )
                val file = AudioFileHelper.findPlayableFile(
                    AppProvider.instance.sgId,
                    this.session.remoteId
                )
                this.callback.manager.sessionDao.updateFileDuration(
                    AppProvider.instance.sgId,
                    this.session.remoteId,
                    getFileDuration(file)
                )
            }
            val labelsJson = Gson().toJson(info.getLabels())
            // Labels change only when the cloud has some and their JSON differs from the
            // session's.
            if (info.getLabels().isNullOrEmpty().not() && labelsJson != this.session.labels) {
                this.session.labels = labelsJson
                this.callback.manager.sessionDao.updateSessionLabel(
                    AppProvider.instance.sgId,
                    this.session.remoteId,
                    this.session.labels
                )
            }
            // The summary is written only when it differs, and a null cloud summary is written
            // too.
            if (this.session.summary != info.getTransferResultSummary()) {
                this.session.summary = info.getTransferResultSummary()
                this.callback.manager.sessionDao.updateSummary(
                    AppProvider.instance.sgId,
                    this.session.remoteId,
                    this.session.summary
                )
            }
            this.callback.manager.sessionDao.updateExpiredTime(
                AppProvider.instance.sgId,
                this.session.remoteId,
                expiredTime
            )
            this.callback.manager.segmentMap.remove(this.session.remoteId)
            // The record rejoins the poll only if its stored transferState still reads
            // transferring; this step does not change that state.
            this.callback.manager.syncRecordState(this.record)
            val updatedAt = PayUtils.parseMillis(info.getLastModifiedTime())
            // The update time is written only when it changed.
            if (updatedAt != this.session.updatedAt) {
                this.session.updatedAt = updatedAt
                this.callback.manager.sessionDao.updateUpdateTime(
                    AppProvider.instance.sgId,
                    this.session.remoteId,
                    this.session.updatedAt
                )
            }
            this.onComplete.invoke()
        }
    }

    internal class TransferCompleteNotifier(
        private val onComplete: () -> Unit
    ) : (String) -> Unit {
        /**
         * A failed record-info request still lets the chain go on, with the local data left as it
         * was.
         */
        override fun invoke(it: String) {
            this.onComplete.invoke()
        }
    }

    /**
     * Applies one transfer-status answer: finished, failed and running transfers each update their
     * session, and the running ones yield TimedSegments for segmentMap and the segment listeners.
     */
    class TransferStatusCallback(
        val manager: RecordSyncManager
    ) : (Status, ArrayList<TransferStatus>) -> Unit {

        override fun invoke(status: Status, list: ArrayList<TransferStatus>) {
            Logger2.log(manager, "getRecordTransferStatus success status:$status, list:$list")
            // An answer that arrives after sign-out clears the caches instead of being applied.
            if (!AppProvider.instance.isLogin) {
                Logger2.log(manager, "getRecordTransferStatus response callback, isLogin = false")
                manager.resetState()
                return
            }
            val segments = ArrayList<TimedSegment>()
            val sgId = AppProvider.instance.sgId!!
            list.forEach {
                // Statuses of records or sessions this phone does not know are skipped.
                manager.recordDao.getByRecordId(sgId, it.getRecord_id())?.let { record ->
                    manager.sessionDao.getSessionByRId(sgId, record.remoteId)?.let { session ->
                        if (it.getTrans_status() == RecordTransferState.RTS_TRANSFER_FINISHED.name) {
                            // Finished: FinishedTransferCallback stores the record info, then
                            // EditResultAction fetches the edited result when soundInfoSwitch is
                            // 1, then UpdateRecordTransferAction writes the final state; a failed
                            // record-info request goes straight to the edited-result step.
                            RecordSyncManager.UpdateRecordTransferAction(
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
                                        manager.fetchRecordInfo(
                                            record.recordId,
                                            it,
                                            TransferCompleteNotifier(editAction)
                                        )
                                    }
                                }
                            }
                        } else if (it.getTrans_status() == RecordTransferState.RTS_TRANSFER_FAILED.name) {
                            // Failed: polling of the record stops and its cached segment is
                            // dropped.
                            manager.cancelSegment(record.remoteId)
                            manager.removeRecordState(it.getRecord_id())
                            // The status and error code are written only the first time the
                            // failure is seen.
                            if (session.transferStatus != TransferStatus2.Failed) {
                                session.transferStatus = TransferStatus2.fromString(it.getTrans_status())
                                manager.sessionDao.updateTransStatusAndErrorCode(
                                    sgId,
                                    record.remoteId,
                                    session.transferStatus,
                                    ErrorCode.fromName(it.getError_info())
                                )
                            }
                            // Each segment listener hears the backend's error info for the
                            // session.
                            ErrorItem(it.getError_info(), session.remoteId).run {
                                manager.listeners.toList().forEach {
                                    it.onError(this)
                                    TransferAccelerateManager.removeAccelerateStatus(record.remoteId)
                                }
                            }
                        } else if (it.getTrans_status() == RecordTransferState.RTS_TRANSFERRING.name) {
                            // The database is written only when the status changes.
                            if (session?.transferStatus != TransferStatus2.Transferring) {
                                manager.sessionDao.updateTransStatusAndErrorCode(
                                    sgId,
                                    record.remoteId,
                                    TransferStatus2.fromString(it.getTrans_status()),
                                    ErrorCode.UNDEFINED
                                )
                            }
                            val segment = manager.getSegment(session.remoteId)
                            // A cached segment is only replaced once the remaining time has dropped
                            if (segment == null || segment.duration > it.getRemainTimeSec()) {
                                // The speed-up mark is cleared before the new segment is built;
                                // the checks below may add it back.
                                manager.clearSpeedUpState(it.getRecord_id())
                                val alreadyShown = manager.hightSpeedShowList.contains(record.remoteId)
                                Logger2.log(
                                    manager,
                                    "hightSpeedCount = " + manager.hightSpeedCount + " - " + manager.hightSpeedShowList.size + " - " + alreadyShown + " - " + record.remoteId
                                )
                                // Example with hightSpeedCount 1: the first record that can speed
                                // up and is not yet listed is added; a second one waits, since 1 >
                                // 1 fails.
                                if (manager.hightSpeedCount > manager.hightSpeedShowList.size && !alreadyShown && it.getTrySpeedUp() == SpeedUpTransferState.STS_CAN_SPEED_UP) {
                                    manager.hightSpeedShowList.add(record.remoteId)
                                    Logger2.log(
                                        manager,
                                        "highSpeedShowList = " + manager.hightSpeedShowList
                                    )
                                }
                                val newSegment = if (it.getTrySpeedUp() == SpeedUpTransferState.STS_SPEEDING_UP_NOW) {
                                    // A speeding-up record joins speedUpProgressList once, and
                                    // only when the backend reports a nonzero factor and a saving
                                    // other than "0s"; it then leaves the offer list.
                                    if (!manager.speedUpProgressList.contains(record.remoteId) && it.getSpeedUpTimes() != 0.0f && it.getTimeSave() != "0s") {
                                        manager.speedUpProgressList.add(record.remoteId)
                                        if (manager.hightSpeedShowList.contains(record.remoteId)) {
                                            manager.hightSpeedShowList.remove(record.remoteId)
                                            Logger2.log(
                                                manager,
                                                "highSpeedShowList remove " + record.remoteId
                                            )
                                        }
                                        Logger2.log(
                                            manager,
                                            "speedUpProgressList = " + manager.speedUpProgressList
                                        )
                                    }
                                    TimedSegment(
                                        it.getProgress_percent(),
                                        record.remoteId,
                                        it.getSpeedUpTimes(),
                                        it.getTimeSave(),
                                        false,
                                        it.getRemainTimeSec()
                                    )
                                } else {
                                    // A record not speeding up gets a 0 factor and "0s" saved.
                                    TimedSegment(
                                        it.getProgress_percent(),
                                        record.remoteId,
                                        0.0f,
                                        "0s",
                                        false,
                                        it.getRemainTimeSec()
                                    )
                                }
                                segments.add(newSegment)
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
            // Example with hightSpeedCount 1 and the list [7, 9]: only [9], the latest entry,
            // stays.
            if (size > manager.hightSpeedCount) {
                val takeLast = manager.hightSpeedShowList.takeLast(manager.hightSpeedCount)
                manager.hightSpeedShowList.clear()
                manager.hightSpeedShowList.addAll(takeLast)
                Logger2.log(
                    manager,
                    "size vs. hightSpeedCount " + manager.hightSpeedShowList.size + " - " + manager.hightSpeedCount
                )
            }
            // The LiveData get the live lists, not copies.
            manager.hightSpeedLocal.postValue(manager.hightSpeedShowList)
            manager.speedUpLocal.postValue(manager.speedUpProgressList)
            if (!segments.isEmpty()) {
                segments.forEach {
                    // A cached segment's enabled flag carries over to its replacement.
                    val enabled = manager.segmentMap.get(it.remoteId)?.enabled
                    if (enabled != null) {
                        it.enabled = enabled
                    }
                    // A segment with a nonzero level and a time saved other than "0s" is always
                    // enabled.
                    if (!(it.level == 0.0f) && !(it.timeSave == "0s")) {
                        it.enabled = true
                    }
                    manager.segmentMap.put(it.remoteId, it)
                }
                // Listeners get only the segments built from this answer, not the whole map.
                manager.listeners.toList().forEach { it.onSegmentsLoaded(segments) }
            }
            // Keeps the poll going; it stops once transferringRecords is empty.
            manager.refreshState()
            // Marks syncState synced only when it was idle, so a running sync keeps state 1.
            manager.syncState.compareAndSet(0, 2)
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
             * The edited result is fetched only for records with sound info on; its answer or
             * failure is not read, and updateAction runs in every case.
             */
            override fun invoke() {
                if (record.soundInfoSwitch == 1) {
                    callback.manager.transferService.fetchEditedResult(sgId, session.remoteId).enqueue(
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
            private val status: TransferStatus,
            private val record: Record,
            private val session: Session,
            private val callback: TransferStatusCallback,
            private val sgId: String,
            private val segments: ArrayList<TimedSegment>
        ) : () -> Unit {
            /**
             * Ends the record's transfer: polling and the cached segment go, the session status is
             * written once, and a 100 percent segment is added.
             */
            override fun invoke() {
                callback.manager.cancelSegment(record.remoteId)
                callback.manager.removeRecordState(status.getRecord_id())
                // Only the in-memory record changes here; it is not saved.
                record.transferState = RecordTransferState.RTS_TRANSFER_FINISHED.name
                // The status and error code are written only when the session is not already
                // Failed or Transferred.
                if (session.transferStatus != TransferStatus2.Failed && session.transferStatus != TransferStatus2.Transferred) {
                    session.transferStatus = TransferStatus2.fromString(status.getTrans_status())
                    callback.manager.sessionDao.updateTransStatusAndErrorCode(
                        sgId,
                        record.remoteId,
                        session.transferStatus,
                        ErrorCode.fromName(status.getError_info())
                    )
                    // An accelerated session reports completion with its trace info and loses the
                    // accelerated state.
                    if (TransferAccelerateManager.isAccelerateSession(record.remoteId)) {
                        Analytics.report(
                            "convert_done",
                            TransferAccelerateManager.getAccelerateSessionTraceInfo(record.remoteId)
                        )
                        TransferAccelerateManager.removeAccelerateStatus(record.remoteId)
                        if (session.fileDuration in 0..900) {
                            Analytics.report(
                                "取消加急弹窗-ConvertDone",
                                "行为",
                                "导致ConvertDone",
                                "文件时长",
                                session.fileDuration
                            )
                        }
                    }
                }
                // The segment shows 100 percent, no speed-up, nothing saved and no time left.
                segments.add(
                    TimedSegment(
                        100.0f,
                        record.remoteId,
                        0.0f,
                        "0s",
                        false,
                        0L
                    )
                )
            }
        }
    }

    /**
     * Sorts by session id in descending order; example: ids 3 and 5 come out as 5, 3. Any element
     * that is not a RecordInfoLocal makes the cast throw.
     */
    internal class SessionIdDescComparator<T> : Comparator<T> {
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
            // The status is written only when the cloud record is also known locally; the new
            // value stays in statusRef for whoever holds it.
            if (manager.recordDao.getByRecordId(sgId, recordInfo.getRecordId()) != null) {
                statusRef.element = statusRef.element.stateNot(4)
                manager.recordDao.updateEditStatus(sgId, remoteRef.element, statusRef.element)
            }
        }
    }

    /**
     * Logs the outcome of a file download; progress is ignored.
     */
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
