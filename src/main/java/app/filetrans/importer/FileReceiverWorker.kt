/*
 * Imports queued media-store audio entries into the app's private storage on one background thread
 * and reports progress and results to DialogListener observers. Callers stage entries with
 * addUncheckedUris, move them into the working queue with addUncheckedQueue, then call start. Each
 * entry's session is looked up and checked, and the file is copied, saved as processed and then
 * dequeued and tallied. Entries still queued after the loop are named as failed, then either the
 * finish or the error publisher fires and an import pingback is sent. cancel and clear stop a run
 * by clearing isProcessing, which the loop and the copy callback both poll.
 */
package app.filetrans.importer

import android.content.Context
import app.audio.files.AudioFileHelper
import app.audio.util.AudioUtil
import app.media.scan.MediaFileScanner
import app.media.scan.MediaStoreAudio
import app.log.Logger2
import app.provider.AppProvider
import app.provider.JsonUtils
import app.provider.StringUtils
import app.session.dao.FrontStatus
import app.ui.toast.TextToast
import app.util.zip.FileIOUtils
import common.EasyObservable
import common.ThreadUtil
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import org.json.JSONArray
import pingback.PingbackManager
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService

/**
 * mFileReceiverProcessHelper supplies and persists sessions; mInternalImport selects import_type
 * "2" (true) or "1" (false) in the pingback.
 */
class FileReceiverWorker(internal var mFileReceiverProcessHelper: FileReceiverProcessHelper, private val mInternalImport: Boolean) : EasyObservable<DialogListener>() {
    /**
     * Looks up the session for a media entry, saves it after a successful copy, and records a
     * failed copy with its extension; markFailed's Boolean result is ignored here.
     */
    interface FileReceiverProcessHelper {
        fun querySession(data: MediaStoreAudio): Session?

        fun saveSession(session: Session)

        fun markFailed(session: Session?, extension: String): Boolean
    }

    companion object

    /**
     * Queue size captured at start, sent with every start and progress event.
     */
    private var mTotalCount: Int = 0
    /**
     * Written on the executor thread and read by publishers that may run elsewhere.
     */
    @Volatile
    private var mFinishedCount: Int = 0
    /**
     * True from start until the run ends, cancel or clear; a second start is rejected while it is
     * set.
     */
    @Volatile
    var isProcessing = false
        private set
    /**
     * Size and bytes copied so far for the file being copied, sent in progress events.
     */
    private var mCurFileSize = 0L
    private var mCurFileTransferredSize = 0L
    /**
     * Session ids imported in the latest run; created once, then cleared per run.
     */
    private var mListSuccess: MutableList<String>? = null
    private var mListFail: MutableList<String>? = null
    /**
     * 0 while an entry has not failed, 1 after a failed check or copy, 2 after cancel.
     */
    private var mFailType = 0

    /**
     * One thread, so runs never overlap.
     */
    val mExecutorService: ExecutorService = ThreadUtil.getSingleScheduleExecutorService("file-receiver")

    /**
     * The head stays queued until processed (peek, then poll), so uriCount includes the entry in
     * progress.
     */
    private val mQueue: ConcurrentLinkedQueue<MediaStoreAudio> = ConcurrentLinkedQueue()
    private val mUncheckedQueue: ConcurrentLinkedQueue<MediaStoreAudio> = ConcurrentLinkedQueue()

    private val mFileProgressPublisher: EasyObservable.Publisher<DialogListener> = object : EasyObservable.Publisher<DialogListener>() {
        override fun publish(listenerType: DialogListener) {
            listenerType.onProgress(mTotalCount, mFinishedCount, mCurFileSize, mCurFileTransferredSize)
        }
    }

    private val mStartPublisher: EasyObservable.Publisher<DialogListener> = object : EasyObservable.Publisher<DialogListener>() {
        override fun publish(listenerType: DialogListener) {
            listenerType.onEvent(mTotalCount)
        }
    }

    /**
     * Passes the success id list to onFailed; publishers read the fields at notify time.
     */
    private val mFinishPublisher: EasyObservable.Publisher<DialogListener> = object : EasyObservable.Publisher<DialogListener>() {
        override fun publish(listenerType: DialogListener) {
            listenerType.onFailed(mListSuccess)
        }
    }

    private val mErrorPublisher: EasyObservable.Publisher<DialogListener> = object : EasyObservable.Publisher<DialogListener>() {
        override fun publish(listenerType: DialogListener) {
            listenerType.onError(mFailType, mListFail)
        }
    }

    private val context: Context
        get() {
            return AppProvider.instance.application.applicationContext
        }

    val uriCount: Int
        get() = mQueue.size

    /**
     * Zeroes progress counters only; queues and result lists are kept.
     */
    fun reset() {
        Logger2.log(this, "file transfer reset")
        mFinishedCount = 0
        mCurFileSize = 0L
        mCurFileTransferredSize = 0L
    }

    /**
     * An empty queue or a running import ends here: the failed list is set to null, so onError
     * receives null.
     */
    fun start() {
        if (isProcessing || mQueue.size == 0) {
            mListFail = null
            context.getString(R.string.import_uri_null).run {
                TextToast.showOnBottom(this)
            }
            notifyListeners(mErrorPublisher)
            return
        }
        mTotalCount = mQueue.size
        Logger2.log(this, "total count: $mTotalCount")
        reset()
        // Set before the task is queued so a start call during the run is rejected.
        isProcessing = true

        mExecutorService.execute {
            if (mListSuccess == null) {
                mListSuccess = ArrayList<String>()
            } else {
                mListSuccess!!.clear()
            }
            val listFailedName = ArrayList<String>()
            val listFormat = JSONArray()
            val listDuration = JSONArray()
            val resultList = ArrayList<HashMap<String, String>>()
            while (mQueue.size != 0 && isProcessing) {
                var needTrans = false
                var transferSuccess = false
                // peek, not poll: an entry whose copy fails or is cancelled stays queued and is
                // named in the leftover list.
                val entity = mQueue.peek()
                if (entity != null) {
                    notifyListeners(mStartPublisher)
                    mFailType = 0
                    val session = mFileReceiverProcessHelper.querySession(entity)
                    Logger2.log(this, "import session duration:${session?.duration}, entity:$entity")
                    // The extension comes from the full title, then the title loses its last dot
                    // part, e.g. "memo.mp3" becomes "memo"; a title without a dot is kept.
                    val extension = AudioFileHelper.getExtension(session?.title)
                    val indexLastDot = session?.title?.lastIndexOf('.') ?: -1
                    if (session != null && indexLastDot != -1) {
                        session.title = session.title.substring(0, indexLastDot)
                    }
                    // Only sessions with a supported audio extension are transferred; the rest count as failed
                    if (session != null && MediaFileScanner.isAudioExtension(extension.lowercase(Locale.ROOT))) {
                        // Destination is keyed by sgId, the session's remoteId and the extension.
                        var file = AudioFileHelper.getOriginFile(AppProvider.instance.sgId, session.remoteId, extension)
                        var fileDst = file.absolutePath
                        // First matching check wins and skips the copy: zero or missing duration,
                        // zero length, more than 2 GB, or more than 5 hours.
                        if (session.duration == null || session.duration == 0) {
                            needTrans = false
                            mFailType = 1
                            Logger2.log(this, "empty audio")
                        } else if (entity.fileLength == 0L) {
                            needTrans = false
                            mFailType = 1
                            Logger2.log(this, "empty audio")
                        } else if (FileIOUtils.bytesToGb(entity.fileLength!!) > 2) {
                            needTrans = false
                            mFailType = 1
                            Logger2.log(this, "file's size too big, fileLength: ${entity.fileLength}")
                        } else if (AudioUtil.toHours(session.fileDuration.toLong()) > 5) {
                            needTrans = false
                            mFailType = 1
                            Logger2.log(this, "file's duration is too long, duration: ${session.fileDuration.toLong()}")
                        } else {
                            needTrans = true
                        }
                        Logger2.log(this, "needTrans: $needTrans")
                        // Success saves the session as Processed; failure marks it failed and
                        // breaks, leaving this and later entries queued.
                        if (needTrans) {
                            transferSuccess = transferMediaFile(entity, fileDst)
                            Logger2.log(this, "transferSuccess: $transferSuccess")
                            if (transferSuccess) {
                                session.apply {
                                    this.frontStatus = FrontStatus.Processed
                                }
                                mFileReceiverProcessHelper.saveSession(session)
                                PingbackManager.getInstance().report2("card_create", mapOf("card_type" to "1", "card_id" to session.remoteId.toString()))
                            } else {
                                // After cancel the copy returns false; mFailType keeps 2 instead
                                // of 1.
                                if (isProcessing) {
                                    mFailType = 1
                                }
                                mFileReceiverProcessHelper.markFailed(session, extension)
                                break
                            }
                        }
                    }
                    synchronized(FileReceiverManager::class.java) {
                        mQueue.poll()
                        // If cancel lands outside the copy, the entry is dequeued but neither
                        // counted nor named.
                        if (isProcessing) {
                            if (transferSuccess) {
                                listFormat.put(extension)
                                // Duration is in milliseconds and stored as whole seconds, e.g.
                                // 90500 becomes 90.
                                listDuration.put((session!!.duration
                                        ?: 0) / 1000)
                                mListSuccess!!.add(session.id)
                                resultList.add(generatePbParam("1", extension, session.duration
                                        ?: 0))
                            } else {
                                if (mFailType == 0) {
                                    mFailType = 1
                                }
                                // Failed name is title plus extension, with a fixed fallback name
                                // when no session was found.
                                listFailedName.add(context.getString(R.string.import_filename_with_ext, session?.title
                                        ?: context.getString(R.string.import_failed_filename), extension))
                                resultList.add(generatePbParam("2", extension, session?.duration ?: 0))
                            }
                            // Counts both successes and failures.
                            mFinishedCount++
                            Logger2.logWithTag(this, "debug_cl", "filetransfer finishedCount: $mFinishedCount")
                        }
                    }
                }
            }
            // Entries left by cancel or a failed copy are named with their session title or a
            // fixed fallback title.
            for (data in mQueue) {
                val session = mFileReceiverProcessHelper.querySession(data)
                val title = session?.title ?: "未知音频"
                listFailedName.add(title)
            }

            // Emptied so the next start is not rejected as busy.
            mQueue.clear()
            updateFailedList(listFailedName)
            // No failure names means finish; otherwise the error event fires with a non-zero type.
            if (mListFail!!.isEmpty()) {
                notifyListeners(mFinishPublisher)
            } else {
                if (mFailType == 0) {
                    mFailType = 1
                }
                notifyListeners(mErrorPublisher)
            }
            reportImport(mInternalImport, resultList)

            // Cleared here so a new start is accepted.
            if (isProcessing) {
                isProcessing = false
            }
        }
    }

    /**
     * mFailType is set before the flag clears, so the loop and the copy callback see both.
     */
    fun cancel() {
        mFailType = 2
        Logger2.log(this, "file transfer cancel")
        isProcessing = false
    }

    /**
     * A listener added mid-run gets a start event at once.
     */
    @Synchronized
    override fun addListener(listener: DialogListener) {
        super.addListener(listener)
        if (isProcessing)
            notifyListeners(mStartPublisher)
    }

    /**
     * Drops both queues and stops the loop after its current step.
     */
    fun clear() {
        mQueue.clear()
        mUncheckedQueue.clear()
        reset()
        Logger2.log(this, "file transfer clear")
        isProcessing = false
    }

    /**
     * Moves staged entries into the working queue.
     */
    fun addUncheckedQueue() {
        mQueue.addAll(mUncheckedQueue)
        mUncheckedQueue.clear()
    }

    /**
     * Stages entries only while the working queue is empty; otherwise returns false and adds
     * nothing.
     */
    fun addUncheckedUris(entities: List<MediaStoreAudio>): Boolean {
        if (mQueue.size == 0) {
            mUncheckedQueue.addAll(entities)
            return true
        }
        return false
    }

    /**
     * Clearing the old list also empties the instance passed to listeners in the previous error
     * event.
     */
    private fun updateFailedList(list: MutableList<String>) {
        if (mListFail != null) {
            mListFail?.clear()
            mListFail = null
        }
        mListFail = list
    }

    private fun transferMediaFile(mediaStoreAudio: MediaStoreAudio, destPath: String): Boolean {
        return copyToPrivateDir(mediaStoreAudio, destPath)
    }

    /**
     * Without a source in extra, returns false and sends no progress; a null destination becomes
     * an empty path.
     */
    private fun copyToPrivateDir(mediaStoreAudio: MediaStoreAudio, destFile: String?): Boolean {
        val sourceFile = mediaStoreAudio.extra ?: return false
        mCurFileSize = mediaStoreAudio.fileLength!!
        mCurFileTransferredSize = 0
        notifyListeners(mFileProgressPublisher)
        // Each chunk adds to the copied size and sends progress; returning isProcessing lets
        // cancel stop the copy.
        return sourceFile.copyTo(destFile ?: "", object : ElapsedChecker {
            override fun isElapsed(incrementSize: Long): Boolean {
                mCurFileTransferredSize += incrementSize
                notifyListeners(mFileProgressPublisher)
                return isProcessing
            }
        })
    }

    /**
     * Nothing is reported when the result list serializes to an empty string.
     */
    private fun reportImport(mInternalImport: Boolean, resultList: ArrayList<HashMap<String, String>>) {
        val resultJson = JsonUtils.toJson(resultList)
        if (StringUtils.isEmpty(resultJson)) {
            return
        }

        val temp: MutableMap<String, String> = HashMap()
        temp["import_type"] = if (mInternalImport) {
            "2"
        } else {
            "1"
        }
        temp["import_data"] = resultJson
        if (temp.isNotEmpty()) {
            PingbackManager.getInstance().report2("audio_import", temp)
        }
    }

    /**
     * duration is the raw milliseconds value, e.g. 90500 becomes "90500"; is_success is "1" or
     * "2".
     */
    private fun generatePbParam(isSuccess: String, format: String, duration: Int): HashMap<String, String> {
        val entry = java.util.HashMap<String, String>()
        entry["is_success"] = isSuccess
        entry["format"] = format
        entry["duration"] = duration.toString()
        return entry
    }
}
