/*
 * Imports audio files from the media store as new sessions, running only one import at a time
 * through a single FileReceiverWorker. handleTransferFile hands the entities to internalImport,
 * which swaps in a fresh worker with the listener attached and queues a PerformTransferTask on the
 * worker's executor; that task loads the URIs and then calls performTransferFile to start
 * processing. The worker builds, saves and cleans up Session rows through the process helper, and
 * reports back through the listener. The listener turns counts and byte sizes into LiveData values
 * and dialog events, posted from background threads. cancel sets mCanceled, which the task checks
 * before starting, and reset clears counts and the activity reference once an import ends.
 */
package app.filetrans.importer

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import app.audio.files.AudioFileHelper
import app.audio.util.AudioUtil
import app.log.Logger3
import app.log.i
import app.media.scan.MediaStoreAudio
import app.provider.AppProvider
import app.session.dao.FrontStatus
import app.session.dao.RecognizeStatus
import app.session.dao.SessionDao
import app.session.dao.SyncStatus
import app.ui.toast.TextToast
import app.util.TimeUtil2
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.NewStatus
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
import com.evrovan.teemo.translatepen.R
import dialogevent.BaseDialogEvent
import dialogevent.ErrorDialogEvent
import dialogevent.IdleDialogEvent
import dialogevent.ProgressDialogEvent
import java.lang.ref.WeakReference

class FileReceiverManager {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: FileReceiverManager? = null
        /**
         * Value handed to ImportCallback.onFailed when an import is refused; nothing shown here
         * assigns it after startup.
         */
        private var sLastId = -1
        @Synchronized
        fun getInstance(): FileReceiverManager {
            // Creation happens inside getOrCreateInstance, so the result here is non-null.
            return getOrCreateInstance()!!
        }
        fun getLastId(): Int {
            return sLastId
        }

        fun getOrCreateInstance(): FileReceiverManager? {
            if (instance == null) {
                instance =
                    FileReceiverManager()
            }
            return instance
        }
    }

    /**
     * Held weakly so the long-lived singleton does not keep a finished activity alive; it is
     * cleared in reset.
     */
    private var mActivity: WeakReference<Activity>? = null

    private var mFileReceiverProcessHelper: FileReceiverWorker.FileReceiverProcessHelper? = null
    /**
     * The database and its DAO are opened on first access to sessionDao, not when the manager is
     * created.
     */
    private val sessionDaoLazy = lazy { MyDatabase.getInstance(applicationContext).sessionDao() }

    /**
     * Set by cancel and cleared at the start of internalImport; PerformTransferTask reads it on
     * the executor thread to skip starting the worker.
     */
    internal var mCanceled = false

    private val applicationContext: Context
        get() = AppProvider.instance.application.applicationContext

    //同时仅能导入一个
    var mFileReceiverWorker: FileReceiverWorker? = null

    val sessionDao: SessionDao
        get() = sessionDaoLazy.value

    // 导入总数量
    val totalCountLiveData = MutableLiveData<Int>().apply {
        value = 0
    }

    // 已完成数量
    private val finishedCountLiveData = MutableLiveData<Int>().apply {
        value = 0
    }

    //当前导入项目的进度
    private val singleFilePercentLiveData = MutableLiveData<Float>().apply {
        value = 0F
    }

    val failedListLiveData = MutableLiveData<List<String>>()

    // 后台更改此状态
    val dialogEventMutableLiveData = MutableLiveData<BaseDialogEvent>()

    /**
     * Last id returned by genSessionId, kept so ids keep rising even when several sessions are
     * built within one millisecond.
     */
    @Volatile
    private var lastTimestamp = 0L

    /**
     * Used to run activity finishing and the delayed reset on the main thread, since listener
     * callbacks arrive from worker threads.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * 生产/获取ProcessHelper
     */
    val fileReceiverProcessHelper: FileReceiverWorker.FileReceiverProcessHelper
        get() {
            // Built once and reused by every worker this manager creates.
            if (mFileReceiverProcessHelper == null) {
                mFileReceiverProcessHelper = object : FileReceiverWorker.FileReceiverProcessHelper {
                    override fun querySession(mediaStoreAudioEntity: MediaStoreAudio): Session {
                        // One clock reading serves as timestamp and updatedAt, and is the base for
                        // the remoteId; if that reading repeats, genSessionId bumps the remoteId
                        // up.
                        val sessionId = System.currentTimeMillis()
                        return Session(
                            deviceId = "0001",
                            remoteId = genSessionId(sessionId),
                            sn = "0000000000000001",
                            userId = AppProvider.instance.sgId,
                            type = SessionType.Shorthand,
                            title = formatFileName(applicationContext, mediaStoreAudioEntity.displayName),
                            timestamp = sessionId,
                            syncStatus = SyncStatus.Synchronized,
                            frontStatus = FrontStatus.Created,
                            recognizeStatus = RecognizeStatus.Created,
                            duration = mediaStoreAudioEntity.contentUri?.let {
                                // Duration is read from the file with a media extractor only when
                                // a content URI exists; otherwise it stays null, while
                                // fileDuration always comes from the media store record.
                                AudioUtil.getDurationByMediaExtractor(applicationContext, it).toInt()
                            },
                            fileDuration = mediaStoreAudioEntity.duration.toInt(),
                            isNew = NewStatus.NotVisitAll.ordinal,
                            isFrom = 2,
                            updatedAt = sessionId
                        )
                    }

                    override fun saveSession(session: Session) {
                        sessionDao.addNew(session)
                    }

                    // Deletes the original file stored for this user and session under the given
                    // extension; false means there was no file or the delete failed. session must
                    // be non-null, or the !! throws.
                    override fun markFailed(session: Session?, ext: String): Boolean {
                        val id = AppProvider.instance.sgId
                        val originFileWithExt = AudioFileHelper.getOriginFile(id,session!!.remoteId, ext)
                        if (!originFileWithExt.exists()) {
                            return false
                        }
                        return originFileWithExt.delete()
                    }
                }
            }
            return mFileReceiverProcessHelper as FileReceiverWorker.FileReceiverProcessHelper
        }

    private val mFileReceiverListener = object : DialogListener{
        override fun onProgress(total: Int, success: Int, allFileSize: Long, currentFileSize: Long) {
            totalCountLiveData.postValue(total)
            finishedCountLiveData.postValue(success)
            // Fraction of bytes done, e.g. 512 of 2048 gives 0.25; an allFileSize of 0 gives NaN
            // or Infinity under float division.
            val percent = (currentFileSize / allFileSize.toFloat())
            singleFilePercentLiveData.postValue(percent)
            handleProgress(percent, success, total)
        }

        override fun onEvent(total: Int) {
            // Marks the dialog idle (code 2) and then shows progress at 0 for the new total.
            dialogEventMutableLiveData.postValue(IdleDialogEvent(2))
            if (finishedCountLiveData.value == null) {
                finishedCountLiveData.postValue(0)
            }
            totalCountLiveData.postValue(total)
            // value shows only posts that observers have already received, so this may still be
            // the count from before the postValue calls above.
            if (finishedCountLiveData.value != null && totalCountLiveData.value != null) {
                handleProgress(0F, finishedCountLiveData.value!!, total)
            }
        }

        override fun onFailed(failedFileList: MutableList<String>?) {
            // Ends the same way as a success: toast, finish the activity, then clear all state.
            handleSuccess(failedFileList)
            reset()
        }

        override fun onError(errorCode: Int, failedFileList: MutableList<String>?) {
            i(this, "import onError")
            if (failedFileList != null) {
                handleTransferError(errorCode, failedFileList)
            }
            // postValue keeps only the latest pending value, so resetting at once would let the
            // idle event from handleCanceled replace the error event before observers see it; the
            // 500 ms delay lets the error dialog be delivered first.
            mMainHandler.postDelayed({ reset() }, 500)
        }
    }

    fun cancel(){
        // Set before cancelling the worker so that a PerformTransferTask still loading URIs resets
        // the worker rather than starting it.
        mCanceled = true
        mFileReceiverWorker?.cancel()
        handleCanceled()
    }

    fun handleCanceled() {
        dialogEventMutableLiveData.postValue(IdleDialogEvent(1))
    }

    fun reset() {
        mActivity = null
        // Counters go back to zero and the dialog to idle (code 1), ready for the next import.
        mFileReceiverWorker?.clear()
        finishedCountLiveData.postValue(0)
        totalCountLiveData.postValue(0)
        singleFilePercentLiveData.postValue(0f)
        handleCanceled()
    }

    /**
     * 导入
     */
    fun performTransferFile() {
        mFileReceiverWorker?.addUncheckedQueue()
        mFileReceiverWorker?.start()
    }

    fun handleTransferFile(
        activity: Activity?,
        entities: List<MediaStoreAudio>,
        isInternal: Boolean,
        callback: ImportCallback? = null
    ) {
        Logger3.logWarning("stick-plugin", "import FileReceiverManager handleTransferFile, file count:${entities.size}，version:${Build.VERSION.SDK_INT}")
        if (activity != null) {
            mActivity = WeakReference(activity)
        } else {
            mActivity = null
        }
        // With nothing to import, the calling screen is closed and no worker is touched.
        if (entities.size == 0) {
            mActivity?.get()?.finish()
            return
        }

        val imported = internalImport(entities, isInternal)
        if(imported.not()){
            callback?.onFailed(sLastId)
        }
    }

    fun internalImport(list: List<MediaStoreAudio>, isInternal: Boolean): Boolean{
        mCanceled = false
        // An existing worker with no URIs left counts as idle: it is detached and cancelled so it
        // can be replaced. One that still holds URIs blocks the new import, shows a retry toast
        // and returns false.
        mFileReceiverWorker?.run {
            if(uriCount == 0){
                mFileReceiverWorker?.removeListener(mFileReceiverListener)
                mFileReceiverWorker?.cancel()
            }else{
                TextToast.showOnBottom(TimeUtil2.getStringWithEmptyArg(R.string.import_retry))
                return false
            }
        }
        mFileReceiverWorker = null
        val fileReceiverWorker =
            FileReceiverWorker(fileReceiverProcessHelper, isInternal).also {
                mFileReceiverWorker = it
                it.addListener(mFileReceiverListener)
            }
        // Loading URIs runs on the worker's own executor, off the caller's thread; the task itself
        // calls performTransferFile afterwards.
        fileReceiverWorker.mExecutorService.execute(PerformTransferTask(fileReceiverWorker, this, list))
        return true
    }

    /**
     * 导入成功后提示并结束当前页面
     */
    private fun handleSuccess(failedFileList: List<String>?) {
        TextToast.show(TimeUtil2.getStringWithEmptyArg(R.string.import_success), Gravity.BOTTOM)
        // Finishing is posted to the main thread and is skipped when the activity was never set or
        // has already been collected.
        mActivity?.get()?.let {
            mMainHandler.post(
                FinishOnSuccessTask(it, this)
            )
        }
    }

    private fun handleTransferError(errorCode: Int, failedFileList: List<String>) {
        failedListLiveData.postValue(failedFileList)
        // Reads the last delivered total; the dialog event carries it together with the failed
        // names.
        val totalCount = totalCountLiveData.value!!
        dialogEventMutableLiveData.postValue(ErrorDialogEvent(errorCode, failedFileList, totalCount))

    }

    private fun handleProgress(percent: Float, success: Int, total: Int) {
        dialogEventMutableLiveData.postValue(ProgressDialogEvent(percent, success, total))
    }

    @Synchronized
    fun genSessionId(newId: Long):Long {
        // Keeps ids strictly rising: with lastTimestamp 1000, a newId of 1000 or 999 yields 1001,
        // while 1005 is used as is.
        val id = if (newId > lastTimestamp) newId else lastTimestamp + 1
        lastTimestamp = id
        return id
    }

    private fun formatFileName(context: Context,name: String): String {
        val ext = AudioFileHelper.getExtension(name)
        // Only the part before the extension counts; a 30-character name with a 4-character
        // extension leaves 26 > 20, so the title becomes the first 20 characters joined with the
        // extension through the string resource.
        if(name.length - ext.length > 20) {
            return context.getString(
                R.string.import_filename_with_ext,
                name.substring(0, 20),
                ext
            )
        }
        return name
    }

}
