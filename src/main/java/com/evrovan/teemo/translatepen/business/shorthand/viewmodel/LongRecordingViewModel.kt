/*
 * Drives the screen for one long recording by binding to a recording handler. It relays the
 * handler's LiveData and listener callbacks into LiveData that the UI observes, and writes marks,
 * title, address, transfer status and deletions to the Room database. init(recordingHandler, …)
 * must run first: it stores the handler and session and registers five listeners, and onCleared
 * removes them. currentSession is shared by every method and is swapped for a fresher database
 * copy when one is found. A main-looper Handler holds the pause and confirmation timeouts, which
 * the record and data callbacks cancel.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.audio.ogg.OfflineAsrQueue
import app.provider.AppProvider
import app.kv.manager.SKVManager
import app.util.zip.FileIOUtils
import com.evrovan.dictation.database.room.AIMark
import com.evrovan.dictation.database.room.AIMarkStatus
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Record
import app.session.dao.RecordType
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.database.room.Session
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import app.log.Logger2
import com.evrovan.teemo.translatepen.bean.PoiJson
import app.filequeue.stateNot
import app.filequeue.stateOr
import com.evrovan.teemo.translatepen.manager.ContentChangeListener
import app.manager.RecordSyncManager
import com.evrovan.teemo.translatepen.manager.TeemoService
import app.audio.files.AudioFileHelper
import app.phone.longrecord.NonSpeechSoundMsg
import app.phone.longrecord.PhoneLongRecordingHandler
import app.engine.AbstractRecordingHandler
import app.engine.AbstractRecordingHandler.WaveListener
import app.engine.AbstractRecordingHandler.RecordStateListener
import app.engine.AbstractRecordingHandler.SourceType
import app.engine.AbstractRecordingHandler.VoiceAbnormalListener
import app.engine.AbstractRecordingHandler.DataStateListener
import app.engine.RecordingProxy
import app.util.async

class LongRecordingViewModel(application: Application) : AndroidViewModel(application) {
    private var mApplication: Application = application

    private var mRecordingHandler: AbstractRecordingHandler? = null
    /**
     * Its remoteId keys every DAO read and write here. A remoteId of 0 means the recording has no
     * stored session yet, so onDataStart and init look up the real row by id.
     */
    var currentSession : Session? = null

    var partialResultLiveData : LiveData<TeemoService.PartialResultBean>? = null
    var recognizeResultLiveData : LiveData<TeemoService.ResultBean>? = null
    var recordDurationLiveData : LiveData<Long>? = null
    var soundDetectLiveData : LiveData<List<NonSpeechSoundMsg>>? = null

    /**
     * State codes posted by the listeners: 0 initial, 1 recording, 2 paused, 3 stopped, 4 data
     * error, 5 any non-phone state change, 6 and 7 phone state codes 100 and 101.
     */
    val stateLiveData = MutableLiveData<Int>().apply { value = 0 }

    // 检测到音频异常
    val voiceAbnormalLiveData = MutableLiveData<Boolean>()

    var isNetAvailableLiveData = MutableLiveData<Boolean>()

    var refreshSessionLiveData = MutableLiveData<Long>()

    /**
     * addMark mutates this list in place and re-posts the same instance, so observers receive one
     * shared list.
     */
    var markListLiveData = MutableLiveData<MutableList<Int>>()

    val waveListLiveData = MutableLiveData<List<Int>>()

    private val mSentenceDao by lazy { MyDatabase.getInstance(mApplication).sentenceDao() }
    private val mAIMarkDao by lazy { MyDatabase.getInstance(mApplication).aiMarkDao() }
    private val mSessionDao by lazy { MyDatabase.getInstance(mApplication).sessionDao() }
    private val mRecordDao by lazy { MyDatabase.getInstance(mApplication).recordDao() }
    private val mSummaryDao by lazy { MyDatabase.getInstance(mApplication).summaryDao() }
    private val mFileTaskDao by lazy { MyDatabase.getInstance(application).fileTaskDao()}
    private val mOfflineAsrDao by lazy { MyDatabase.getInstance(application).offlineAsrDataDao() }

    /**
     * Kept in the key-value store rather than in a field, so the one-minute throttle in
     * mVoiceAbnormalListener outlasts this ViewModel. The default of 0 lets the first abnormal
     * report always post.
     */
    private var mLastVoiceAbnormalToastTime : Long
        get() = SKVManager.getInstance().getLong("recording", 0L)
        set(value) {
            SKVManager.getInstance().putLong("recording", value)
        }

    fun getSourceType() : SourceType{
        return mRecordingHandler?.getSourceType() ?: SourceType.Phone
    }

    /**
     * Must be called on the main thread, because creating the empty list uses the value setter,
     * which LiveData only allows there. The mark is shown at once, and the database insert follows
     * asynchronously.
     */
    fun addMark(mark: Int){
        if (markListLiveData.value == null){
            markListLiveData.value = mutableListOf()
        }
        markListLiveData.value!!.add(mark)
        markListLiveData.postValue(markListLiveData.value)
        saveMarkPoints(mark)
    }

    /**
     * The AIMark is built from the session's remoteId at the time the async block runs, with
     * status LocalOnly. If currentSession is null by then, nothing is stored.
     */
    private fun saveMarkPoints(time: Int) {
        async {
            currentSession?.apply {
                mAIMarkDao.addNew(AIMark(remoteId, "", 0, time, "[]", AIMarkStatus.LocalOnly.ordinal))
            }
        }
    }

    /**
     * Undoes exactly the registrations made in init(recordingHandler, …). Without this, the
     * handler and the sync manager would keep calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        mRecordingHandler?.let {
            it.removeDataStateListener(mDataStateListener)
            it.removeRecordStateListener(mRecordStateListener)
            it.removeWaveListener(mWaveListener)
            it.removeVoiceAbnormalListener(mVoiceAbnormalListener)
        }
        RecordSyncManager.instance.removeContentListener(mContentListener)
    }

    /**
     * finish runs inside the async block and receives null when there is no session or no matching
     * record.
     */
    fun getRecord(finish: (Record?) -> Unit){
        async {
            val record = currentSession?.let {
                mRecordDao.getRecordByRemoteId(AppProvider.getInstance().sgId, it.remoteId)
            }
            finish(record)
        }
    }

    /**
     * For a phone source, the handler is cast to PhoneLongRecordingHandler and its cached results
     * are returned as is, with no time shift.
     */
    private fun getSentence() : List<Sentence>{
        if (mRecordingHandler?.getSourceType() == SourceType.Phone) {
            return (mRecordingHandler as PhoneLongRecordingHandler).getResultCache()
        }

        // Other sources read only a trailing window of the recording. For example, countdownTime
        // 540 gives maxSize 60000, and a duration of 150000 gives the window 90000 to 150000. With
        // no handler, maxSize is 0 and the window collapses to endTime.
        val maxSize = mRecordingHandler?.let { (600 - it.countdownTime()) * 1000 } ?: 0
        val endTime = recordDurationLiveData?.value ?: 1000
        val startTime = Math.max(0, (endTime - maxSize))

        val sentences = currentSession?.let {
            mSentenceDao.getSentencesByStartTime(AppProvider.getInstance().sgId, it.remoteId, startTime, endTime)
        } ?: mutableListOf()
        // Each sentence is shifted by its file index: fileId 3 adds 20 to startAt and endAt. Only
        // the loaded objects change; nothing is written back.
        for(item in sentences){
            item.startAt = item.startAt + ((item.fileId - 1) * 10)
            item.endAt = item.endAt + ((item.fileId - 1) * 10)
        }
        return sentences
    }

    /**
     * Reloads the session and record by the current remoteId. currentSession is replaced only when
     * a row is found, and getSentence runs after that swap. ready may receive a null session or
     * record.
     */
    fun init(ready: (List<Sentence>, Record?, Session?) -> Unit){
        async {
            val session = currentSession?.let { it ->
                mSessionDao.getSessionByRId(AppProvider.getInstance().sgId, it.remoteId)
            }
            val record = currentSession?.let { it ->
                mRecordDao.getRecordByRemoteId(AppProvider.getInstance().sgId, it.remoteId)
            }
            session?.let {
                currentSession = it
            }
            ready(getSentence(), record, session)
        }
    }

    fun setCanStopOnlineAsr(canStop : Boolean){
        mRecordingHandler?.setCanStopOnlineAsr(canStop)
    }

    /**
     * Refreshes fire on any sync content change, posting the current remoteId, or 0 with no
     * session.
     */
    private val mContentListener = object : ContentChangeListener {
        override fun onContentChanged() {
            refreshSessionLiveData.postValue(currentSession?.remoteId ?: 0L)
        }
    }

    /**
     * These callbacks check the ViewModel's own handler type through getSourceType(), not the
     * sourceType argument.
     */
    private val mRecordStateListener = object : RecordStateListener {
        override fun onRecordPause(sourceType: SourceType) {
            // A pause reply arriving in time cancels the 450 ms timeout queued in pauseRecord.
            mHandler.removeMessages(MSG_WAIT_PAUSE_RES)
            stateLiveData.postValue(2)
        }

        override fun onRecordStart(sourceType: SourceType) {
            if (getSourceType() == SourceType.Phone) {
                mHandler.removeMessages(MSG_WAIT_CNF)
            }
            stateLiveData.postValue(1)
        }

        override fun onRecordStop(sourceType: SourceType) {
            stateLiveData.postValue(3)
        }

        // For a phone source, only codes 100 and 101 post a state, and other codes are ignored.
        // Any other source posts 5 whatever the code.
        override fun onRecordStateChanged(sourceType: SourceType, stateCode: Int) {
            if (getSourceType() == SourceType.Phone) {
                when (stateCode) {
                    100 -> stateLiveData.postValue(6)
                    101 -> stateLiveData.postValue(7)
                }
            } else {
                stateLiveData.postValue(5)
            }
        }
    }

    fun setLanguage(language: String){
        mRecordingHandler?.setLanguage(language)
    }

    /**
     * Does nothing without a session; the session's title is passed to the handler.
     */
    fun startRecord(language: String, recordType: RecordType){
        currentSession?.run {
            mRecordingHandler?.startOrResume(language, recordType, title)
        }
    }

    private val mDataStateListener = object : DataStateListener {
        // Latches true on the first value under 3000. After that, onWaveValue returns at once.
        private var waveError = false
        override fun onWaveValue(value: Int) {
            // 设备没声音
            if (waveError) return

            if (value < 3000) {
                waveError = true
            }
        }

        override fun onDataStart(sessionId: Long) {
            Logger2.d(this, "onStart sessionId=$sessionId")
            // Data start cancels the MSG_WAIT_CNF timeout, which would otherwise stop the recording.
            mHandler.removeMessages(MSG_WAIT_CNF)
            stateLiveData.postValue(1)
            // With no known remoteId, it adopts the row for the incoming id, keeping the old
            // session if none is found. When a different id arrives, it switches sessions and
            // posts that id for a refresh. The same id changes nothing.
            if ((currentSession?.remoteId ?: 0L) == 0L){
                currentSession = mSessionDao.getSessionByRId(AppProvider.getInstance().sgId, sessionId) ?: currentSession
                Logger2.d(this, "currentSession=$currentSession")
            }
            else if (sessionId != currentSession?.remoteId){
                currentSession = mSessionDao.getSessionByRId(AppProvider.getInstance().sgId, sessionId) ?: currentSession
                refreshSessionLiveData.postValue(sessionId)
            }
        }

        override fun onDataEnd(sessionId: Long) {
            // Passing null clears every pending message, so both timeouts are cancelled once the
            // data ends.
            mHandler.removeCallbacksAndMessages(null)
        }

        override fun onDataError(sessionId: Long, errorCode: Int) {
            mHandler.removeCallbacksAndMessages(null)
            stateLiveData.postValue(4)
        }
    }

    private val mVoiceAbnormalListener = object : VoiceAbnormalListener {
        override fun onVoiceAbnormal(type: Int, init: Boolean) {
            val currentTimeMillis = System.currentTimeMillis()
            // Posts at most once per 60000 ms; type and init are not used. With the last post at
            // 1000000, a report at 1050000 differs by 50000 and is dropped, while one at 1070000
            // posts.
            if (currentTimeMillis - mLastVoiceAbnormalToastTime > 1 * 60 * 1000) {
                mLastVoiceAbnormalToastTime = currentTimeMillis
                voiceAbnormalLiveData.postValue(true)
            }
        }
    }

    private val mWaveListener = object : WaveListener{

        override fun onDataUpdated(dataType: Int, ampList: List<Int>, phaseTyep: Int) {
            // toList copies the amplitudes, so later changes to the caller's list do not alter the
            // posted value.
            waveListLiveData.postValue(ampList.toList())
        }
    }

    fun pauseRecord(){
        // The 450 ms timeout is queued before pause() so that an onRecordPause fired during the
        // call can still cancel it.
        mHandler.sendEmptyMessageDelayed(MSG_WAIT_PAUSE_RES, 450)
        mRecordingHandler?.pause()
    }

    // 手机录音暂停结果回调超时
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // MSG_WAIT_CNF stops the recording through this ViewModel's handler. MSG_WAIT_PAUSE_RES
        // checks RecordingProxy's current handler instead and only logs for a phone source,
        // leaving the state unchanged.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_WAIT_CNF -> {
                    Logger2.d(this, "MSG_WAIT_CNF")
                    mRecordingHandler?.stop()
                }

                MSG_WAIT_PAUSE_RES -> {
                    val rh = RecordingProxy.getCurRecordingHandler()
                    if (rh?.getSourceType() == SourceType.Phone) {
                        Logger2.d(this, "MSG_WAIT_PAUSE_RES")
                    }
                }
            }
        }
    }

    /**
     * Must precede the other calls: it stores the handler and session, takes over the handler's
     * LiveData and registers the listeners that onCleared removes.
     */
    fun init(recordingHandler: AbstractRecordingHandler, language: String, session: Session, ready: (List<Sentence>, List<Int>)->Unit) {
        this.mRecordingHandler = recordingHandler
        this.currentSession = session
        partialResultLiveData = recordingHandler.getPartialResultData()
        recognizeResultLiveData = recordingHandler.getRecognizeResultData()
        recordDurationLiveData = recordingHandler.getDurationDataInMs()
        soundDetectLiveData = recordingHandler.getSoundDetectData()
        recordingHandler.addRecordStateListener(mRecordStateListener)
        recordingHandler.addDataStateListener(mDataStateListener)
        recordingHandler.addVoiceAbnormalListener(mVoiceAbnormalListener)
        recordingHandler.addWaveListener(mWaveListener)
        RecordSyncManager.instance.addContentListener(mContentListener)
        // A nonzero remoteId means an existing session is being resumed. Its stored row is loaded,
        // falling back to the passed session, and title, address and duration in milliseconds as
        // Int are copied onto the passed object. The state is restored as 2 or 1 from isPaused().
        if (session.remoteId != 0L){
            async {
                currentSession = mSessionDao.getSessionByRId(AppProvider.getInstance().sgId, session.remoteId) ?: session
                session.duration = recordDurationLiveData?.value?.toInt() ?: 0
                session.title = currentSession?.title ?: ""
                session.address = currentSession?.address ?: ""
                stateLiveData.postValue(if (recordingHandler.isPaused()) 2 else 1)

                // markPoints holds a JSON array of ints: "[1200,5400]" becomes the marks 1200 and
                // 5400. When it is empty, markListLiveData is left as it was.
                if (!TextUtils.isEmpty(currentSession?.markPoints)){
                    val type = object : TypeToken<List<Int>>(){}.type
                    val fromJson = Gson().fromJson<MutableList<Int>>(currentSession?.markPoints, type)
                    markListLiveData.postValue(fromJson)
                }
                ready(getSentence(), recordingHandler.getLatestWave())
            }
        } else {
            // A new session starts recording at once; on this path ready is not called.
            startRecord(language, session.recordType)
        }
    }

    /**
     * A null poiJson stores an empty address. The DAO calls run directly on the caller's thread,
     * and finish receives the address even when no session exists or the sync is still pending.
     */
    fun updateSessionAddress(session: Session, poiJson: PoiJson?, finish: (String) -> Unit ){
        var address : String = ""
        if (poiJson != null){
            address = Gson().toJson(poiJson)
        }
        session.address = address
        currentSession?.run {
            mSessionDao.updateUpdateTime(AppProvider.getInstance().sgId, remoteId, System.currentTimeMillis())
            mSessionDao.updateAddress(AppProvider.getInstance().sgId, this.remoteId, address)
            // With no record, this leaves only the run block, so finish is still
            // called.
            val record = mRecordDao.getRecordByRemoteId(AppProvider.getInstance().sgId, this.remoteId) ?: return@run
            // The extra info is built from the passed session, which already carries the new
            // address.
            val extraInfo = RecordSyncManager.instance.getNewExtraInfo(session)
            record.newExtraInfo = Gson().toJson(extraInfo)
            mRecordDao.updateNewExtraInfo(AppProvider.getInstance().sgId, record.recordId, record.newExtraInfo)
            // Flag 4 marks the address as unsynced and is cleared only by the sync success
            // callback. The error callback leaves it set.
            record.editStatus = record.editStatus.stateOr(4)
            mRecordDao.updateEditStatus(AppProvider.getInstance().sgId, this.remoteId, record.editStatus)
            RecordSyncManager.instance.syncExtraInfo(record.remoteId, record.recordId, success = {
                record.editStatus = record.editStatus.stateNot(4)
                mRecordDao.updateEditStatus(AppProvider.getInstance().sgId, this.remoteId, record.editStatus)
            }, error = {})
        }
        finish(address)
    }

    /**
     * The title comes from the passed session, but the rows updated are those of currentSession.
     */
    fun updateTitle(session: Session, success: () -> Unit , fail: (String) -> Unit ) {
        currentSession?.run {
            mSessionDao.updateTitle(AppProvider.getInstance().sgId, this.remoteId, session.title, System.currentTimeMillis())
            mSessionDao.updateUpdateTime(AppProvider.getInstance().sgId, this.remoteId, System.currentTimeMillis())
            val record = mRecordDao.getRecordByRemoteId(AppProvider.getInstance().sgId, this.remoteId)
            if (record != null) {
                // Edit bit 2 marks an unsynced title. It is cleared on success, and fail gets the
                // error text. With no record there is nothing to sync, so the saved title succeeds;
                // with no session, fail runs.
                record.editStatus = record.editStatus.stateOr(2)
                mRecordDao.updateEditStatus(AppProvider.getInstance().sgId, this.remoteId, record.editStatus)
                RecordSyncManager.instance.syncTitle(record.recordId, session.title, success = {
                    record.editStatus = record.editStatus.stateNot(2)
                    mRecordDao.updateEditStatus(AppProvider.getInstance().sgId, this.remoteId, record.editStatus)
                    success()
                }, error = { error -> fail.invoke(error) })
            } else {
                success()
            }
        } ?: fail("NO_SESSION")
    }

    fun stopRecord(){
        mRecordingHandler?.stop()
    }

    /**
     * AudioOnly removes the session's summary before the status is stored. Nothing happens without
     * a session.
     */
    fun updateTransferStatus(status: TransferStatus2) {
        currentSession?.let {
            if (TransferStatus2.AudioOnly == status) {
                mSummaryDao.remove(AppProvider.getInstance().sgId, it.remoteId)
            }
            mSessionDao.updateTransferStatus(AppProvider.getInstance().sgId, it.remoteId, status)
        }
    }

    /**
     * Deletes the playable audio, file tasks, sentences and record for the id. The session row
     * itself is kept and only marked SyncStatus.Delete. These calls run on the caller's thread.
     */
    fun deleteSession(remoteId: Long) {
        Logger2.d(this, "deleteSession: $remoteId")
        val sgId = AppProvider.getInstance().sgId
        val audioFile = AudioFileHelper.findPlayableFile(sgId, remoteId)
        if (audioFile.exists()) {
            audioFile.delete()
        }
        mFileTaskDao.removeBySessionId(sgId, remoteId)
        mSentenceDao.removeBySessionId(sgId, remoteId)
        mRecordDao.removeById(sgId, remoteId)
        mSessionDao.updateSyncState(
                sgId,
                remoteId, SyncStatus.Delete)

        // Untranscribed offline ASR items are read and handed to OfflineAsrQueue before their rows
        // are deleted, so the queue still receives them.
        async {
            val items = mOfflineAsrDao.getItemsNotTran(sgId, remoteId)
            items.forEach { item ->
                OfflineAsrQueue.instance.add(item)
            }
            mOfflineAsrDao.deleteById(sgId, remoteId)
        }

        // The session directory is deleted right away, without waiting for the async block above.
        FileIOUtils.deleteDir(AudioFileHelper.getSessionDir(remoteId))
        Logger2.d(this, "User did not save record. deleteSession id=$remoteId")
    }

    companion object {
        private const val MSG_WAIT_CNF = 0x6f
        /**
         * Defined from MSG_WAIT_CNF so the two message codes stay distinct.
         */
        private const val MSG_WAIT_PAUSE_RES = MSG_WAIT_CNF + 1
    }

}
