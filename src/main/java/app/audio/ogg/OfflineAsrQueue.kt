/*
 * Runs offline speech recognition for recorded sessions, one audio segment at a time. Each
 * OfflineAsrData the file-backed queue releases is uploaded as an .opus file, its recognition
 * result is saved as Sentence rows, and then the segment's database row and file are removed.
 * Control passes through a chain of asynchronous callbacks (upload URL, file upload, result
 * fetch), and each of these paths ends in onItemComplete or onItemError, which both call
 * notifyNext. A per-session list, guarded by the class lock, tracks pending segments so listeners
 * can be told when a whole session is done. start must run before add or addAll have any effect.
 */
package app.audio.ogg

import android.support.annotation.GuardedBy
import android.text.TextUtils
import android.util.LongSparseArray
import app.audio.files.AudioFileHelper
import app.device.DeviceInfo3 as DeviceUtil
import app.doc.format.RecordApiClient
import app.filequeue.FileBlockQueue
import app.log.Logger2
import app.manager.RecordSyncManager
import app.pay.model.PayUtils
import app.provider.AppProvider
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import app.util.zip.FileIOUtils
import com.google.gson.Gson
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.OfflineAsrData
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.teemo.translatepen.bean.RecordContentSentence
import com.evrovan.teemo.translatepen.cloud.manager.upload.UploadListener
import com.evrovan.teemo.translatepen.cloud.model.Progress
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentSkipListSet

class OfflineAsrQueue {

    companion object {

        /**
         * Created on first access under a lock; get() returns this same instance.
         */
        val instance: OfflineAsrQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OfflineAsrQueue() }

        fun get(): OfflineAsrQueue = instance

    }

    /**
     * Error codes sent here are 2 when getting the upload URL or uploading fails, and 3 when
     * fetching the recognition result fails.
     */
    interface IOfflineAsrListener {
        fun onComplete(sessionId: Long)

        fun onItemComplete(sessionId: Long, startFrame: Long)

        fun onError(sessionId: Long, startFrame: Long, code: Int)

        companion object
    }

    /**
     * Set by start; the public methods check isInitialized, so calls made before start are ignored
     * rather than throwing.
     */
    private lateinit var asrQueue: FileBlockQueue<OfflineAsrData>

    /**
     * Ordered by hashCode, so two distinct listeners with equal hashes count as one and the second
     * add is ignored.
     */
    private val listeners: MutableSet<IOfflineAsrListener> = ConcurrentSkipListSet<IOfflineAsrListener>(object : Comparator<IOfflineAsrListener> {
        override fun compare(c1: IOfflineAsrListener, c2: IOfflineAsrListener?): Int {
            return c1.hashCode().compareTo(c2.hashCode())
        }
    })

    /**
     * Maps a session remote id to its segments not yet completed; addAll fills it and
     * onItemComplete drains it.
     */
    @GuardedBy("OfflineAsrQueue.class")
    private val itemsByRemoteId: LongSparseArray<MutableList<OfflineAsrData>> = LongSparseArray()

    private val asrCallback = object : FileBlockQueue.FileQueueCallback<OfflineAsrData> {
        override fun call(asrItem: OfflineAsrData) {
            progressOfflineAsrItem(asrItem)
        }
    }

    private val offlineAsrDao by lazy { MyDatabase.getInstance(AppProvider.instance.application).offlineAsrDataDao() }

    /**
     * Falls back to "default" when no sgId is set; addSentencesToDatabase and deleteAsrItem read
     * AppProvider.instance.sgId directly, without this fallback.
     */
    private val sgId: String
        get() = AppProvider.instance.sgId ?: "default"

    fun addListener(listener: IOfflineAsrListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IOfflineAsrListener) {
        listeners.remove(listener)
    }

    /**
     * Does nothing while a live queue exists; otherwise it builds and starts a new queue,
     * replacing one that has quit.
     */
    fun start() {
        Logger2.log(this, "OfflineAsrQueue - start: ")
        if (::asrQueue.isInitialized && !asrQueue.isQuit()) {
            return
        }
        asrQueue = FileBlockQueue("offline_asr_queue", asrCallback).apply {
            name = "offline_asr_queue"
            start()
        }
    }

    /**
     * Runs even after the queue has quit, and leaves itemsByRemoteId untouched.
     */
    fun remove(item: OfflineAsrData) {
        if (::asrQueue.isInitialized) {
            Logger2.log(this, "OfflineAsrQueue - OfflineAsrData: ")
            asrQueue.clearTask(listOf(item))
        }
    }

    /**
     * Dropped silently when the queue is not running; items added here are not tracked per
     * session, so no onComplete follows for them.
     */
    fun add(item: OfflineAsrData) {
        if (::asrQueue.isInitialized && !asrQueue.isQuit()) {
            asrQueue.add(item)
        }
    }

    fun addAll(sessionId: Long, items: List<OfflineAsrData>): Boolean {
        if (::asrQueue.isInitialized && !asrQueue.isQuit()) {
            Logger2.log(this, "OfflineAsrQueue - addAll: ")
            if (items.isEmpty()) {
                return false
            }
            synchronized(OfflineAsrQueue::class.java) {
                // Only the first list for a session is recorded; a later batch for the same
                // session while that list is pending is still enqueued, but onComplete fires once
                // the first batch is done.
                if (itemsByRemoteId.get(sessionId) == null) {
                    itemsByRemoteId.put(sessionId, ArrayList<OfflineAsrData>().apply {
                        addAll(items)
                    })
                }
            }
            // Tracking is recorded before enqueueing, so a completion always finds its session
            // entry.
            for (item in items) {
                asrQueue.add(item)
            }
            return true
        }
        return false
    }

    fun isInQueue(item: OfflineAsrData): Boolean {
        if (::asrQueue.isInitialized && !asrQueue.isQuit()) {
            return asrQueue.has(item)
        }
        return false
    }

    /**
     * First step of the chain; a failure reports code 2 and leaves the item's database row in
     * place.
     */
    private fun progressOfflineAsrItem(asrItem: OfflineAsrData) {
        RecordApiClient.getInstance().getUploadUrl(AppProvider.instance.application, sgId, "",
                { url, key ->
                    Logger2.log(this, "OfflineAsrQueue - getUploadUrl success, url:$url, key:$key")
                    uploadAsrSegment(asrItem, url, key)
                }, {
            Logger2.log(this, "OfflineAsrQueue - getUploadUrl fail, $it")
            onItemError(asrItem, 2)
        }, "ST_SDK_TMP")
    }

    private fun uploadAsrSegment(asrItem: OfflineAsrData, url: String, key: String) {
        val asrDir = AudioFileHelper.getOfflineAsrDir(asrItem.remoteId)
        val file = File(asrDir, "${asrItem.startFrame}.opus")
        val tag = "upload_offline_asr_${asrItem.remoteId}_${asrItem.startFrame}"
        // A missing segment file is treated as done rather than as an error (else branch).
        if (file.isFile) {
            // duration in seconds at 16 kHz
            val duration = Math.ceil((asrItem.endFrame - asrItem.startFrame).toDouble() / 16000).toInt()
            // For example, endFrame 40000 and startFrame 16000 give 24000 / 16000 = 1.5, rounded
            // up to 2; the value is only logged.
            Logger2.log(this, "OfflineAsrQueue - dur: $duration, remoteId: ${asrItem.remoteId}, startFrame: ${asrItem.startFrame}")
            RecordSyncManager.instance.uploadFile(url, key, file, object : UploadListener<String>(tag) {
                override fun onStart(progress: Progress) {
                    Logger2.log(this, "OfflineAsrQueue - onStart")
                }

                override fun onProgress(progress: Progress) {}

                override fun onError(progress: Progress) {
                    Logger2.log(this, "OfflineAsrQueue - onError: $progress")
                    onItemError(asrItem, 2)
                }

                override fun onFinish(t: String, progress: Progress) {
                    Logger2.log(this, "OfflineAsrQueue - onFinish")
                    // Sentences are written before the item is deleted and listeners are told.
                    RecordApiClient.getInstance().getOfflineAsrResult(sgId, key, asrItem.sourceLanguage, {
                        addSentencesToDatabase(it, asrItem)
                        deleteAsrItem(asrItem)
                        onItemComplete(asrItem)
                    }, {
                        Logger2.log(this, "OfflineAsrQueue - fail: $it")
                        onItemError(asrItem, 3)
                    })
                }

                override fun onRemove(progress: Progress) {
                    Logger2.log(this, "OfflineAsrQueue - onRemove")
                }
            })
        } else {
            deleteAsrItem(asrItem)
            onItemComplete(asrItem)
        }
    }

    private val sessionDao by lazy { MyDatabase.getInstance(AppProvider.instance.application).sessionDao() }

    private val sentenceDao by lazy { MyDatabase.getInstance(AppProvider.instance.application).sentenceDao() }

    private fun addSentencesToDatabase(contentSentences: List<RecordContentSentence>, asrItem: OfflineAsrData) {
        // frames at 16 kHz to milliseconds
        val offset = asrItem.startFrame / 16
        val res = mutableListOf<Sentence>()
        // For example, startFrame 48000 gives an offset of 3000 ms, so a sentence whose start
        // parses to 1500 is stored at 4500.
        val session = sessionDao.getSessionByRId(AppProvider.instance.sgId, asrItem.remoteId)
        // Sentences are stored only while the session is in Realtime transfer; otherwise nothing
        // is written, but the caller still deletes the item and reports it complete.
        if (session == null || session.transferStatus != TransferStatus2.Realtime) {
            Logger2.log(this, "OfflineAsrQueue - session is null or not Realtime status")
            return
        }
        for (info in contentSentences) {
            // Empty texts are skipped, and a missing start or end defaults to "0s" or "0.1s"
            // before the offset is added.
            if (!TextUtils.isEmpty(info.text)) {
                res.add(Sentence(
                        deviceId = DeviceUtil.getDeviceId(AppProvider.instance.application),
                        fileId = 1,
                        startAt = offset + PayUtils.parseMillis(info.start ?: "0s"),
                        endAt = offset + PayUtils.parseMillis(info.end ?: "0.1s"),
                        content = info.text,
                        contentForeign = "",
                        multiResultWord = Gson().toJson(info.multiResultWords),
                        sessionRemoteId = asrItem.remoteId,
                        userId = AppProvider.instance.sgId
                ))
            }
        }
        // A session marked for deletion gets no new sentences, even though the list has already
        // been built.
        if (session.syncStatus != SyncStatus.Delete) {
            sentenceDao.addAllNew(res)
        }
    }

    /**
     * The queue moves on, but the item's row, file and itemsByRemoteId entry stay, so that
     * session's onComplete does not fire.
     */
    private fun onItemError(asrItem: OfflineAsrData, code: Int) {
        Logger2.log(this, "OfflineAsrQueue - onItemError: $code")
        asrQueue.notifyNext()
        for (l in listeners) {
            l.onError(asrItem.remoteId, asrItem.startFrame, code)
        }
    }

    private fun deleteAsrItem(asrItem: OfflineAsrData) {
        Logger2.log(this, "OfflineAsrQueue - deleteAsrItem: $asrItem")
        offlineAsrDao.deleteItem(asrItem)
        // Without external storage the row is still deleted, but the audio file is kept.
        val file = AppProvider.instance.application.getExternalFilesDir(null) ?: return
        val sgDir = FileIOUtils.createSubDir(file, AppProvider.instance.sgId)
        // a "keep" marker file preserves the uploaded audio segments
        val keepFlagFile = File(sgDir, "keep")
        if (!keepFlagFile.exists()) {
            val asrDir = AudioFileHelper.getOfflineAsrDir(asrItem.remoteId)
            File(asrDir, "${asrItem.startFrame}.opus").delete()
        }
    }

    private fun onItemComplete(asrItem: OfflineAsrData) {
        Logger2.log(this, "OfflineAsrQueue - onItemComplete: $asrItem")
        // 0 means this item did not finish its session.
        var remoteId = 0L
        synchronized(OfflineAsrQueue::class.java) {
            val items = itemsByRemoteId.get(asrItem.remoteId)
            if (items != null) {
                items.remove(asrItem)
                // This was the session's last pending segment, so its id is kept for onComplete
                // and its entry is dropped.
                if (items.size == 0) {
                    remoteId = asrItem.remoteId
                    itemsByRemoteId.remove(asrItem.remoteId)
                }
            }

            // Runs for every completed item, including ones not tracked in itemsByRemoteId.
            MyDatabase.getInstance(AppProvider.instance.application.applicationContext).summaryDao().remove(AppProvider.instance.sgId, asrItem.remoteId)
        }

        asrQueue.notifyNext()

        // Each listener gets onItemComplete for the segment first, then onComplete for the session
        // if it just finished.
        for (l in listeners) {
            l.onItemComplete(asrItem.remoteId, asrItem.startFrame)
            if (remoteId != 0L) {
                l.onComplete(remoteId)
            }
        }
    }

}
