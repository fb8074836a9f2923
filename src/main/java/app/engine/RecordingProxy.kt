/*
 * Acts as the single entry point for phone long recording. initialize connects
 * PhoneLongRecordingHandler's live data and listeners to this object. The launch and jump methods
 * then either open a new LongRecordingActivity or reopen the screen for the running session. The
 * shared curRecordingHandler is set when a recording screen is launched and cleared when that
 * handler reports a stop or a state change; the synchronized methods read it under the object's
 * monitor. Handler events are filtered to the current source type and passed on to registered
 * listeners, while data events become NotificationService calls on the main thread. A separate
 * background pass repairs sessions left in Recording status.
 */
package app.engine

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.audio.files.AudioFileHelper
import app.audio.util.AudioUtil
import app.log.Logger2
import app.log.Logger3
import app.phone.longrecord.PhoneLongRecordingHandler
import app.phone.longrecord.RecordService
import app.provider.AppProvider
import app.provider.UriUtils
import app.resource.data.session.SessionUpdater
import app.session.dao.RecordType
import app.session.dao.SyncStatus
import app.subscription.TaskRunner
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler
import audio.codec.WavHeaderUtils
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.teemo.translatepen.NotificationService
import com.evrovan.teemo.translatepen.business.shorthand.view.LongRecordingActivity
import com.evrovan.teemo.translatepen.manager.TeemoService
import pingback.PingbackManager
import java.io.File

//录音机Facade
object RecordingProxy {

    /**
     * Returns the object itself, giving Java-style callers an instance accessor.
     */
    val instance: RecordingProxy
        get() = this

    /**
     * Result codes returned by launchPhoneRecording: 100 normal, 101 another source running, 102
     * device not available. Only 102 is public.
     */
    const val START_RESULT_DEVICE_NOT_AVAILABLE = 102
    private const val START_RESULT_NORMAL = 100
    private const val START_RESULT_OTHER_SOURCE_RUNNING = 101

    /**
     * Snapshot of the current handler's latest values, built by getRecordingInfo under the lock.
     */
    data class RecordingInfo(val sourceType: AbstractRecordingHandler.SourceType, val recordType: RecordType, val sessionId: Long, val durationInMs: Long)

    private val recordStateListeners = ArrayList<AbstractRecordingHandler.RecordStateListener>()
    /**
     * Non-null from the launch of a recording screen until the handler reports stop or a state
     * change for the same source type. Whether it is set decides between starting a new recording
     * and recovering the current one.
     */
    private var curRecordingHandler : AbstractRecordingHandler? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    //标记一个Task中是否开启了新录音
    private var isStartedClearTask = false

    /**
     * Created lazily and seeded with 0 through postValue, so observers see 0 only after the main
     * looper delivers the posted value.
     */
    private val durationDataLazy = lazy {
        val data = MutableLiveData<Long>()
        data.postValue(0L)
        data
    }

    private val durationData by durationDataLazy

    /**
     * Seeded with null, so observers start with no partial result.
     */
    private val partialResultDataLazy = lazy {
        val data = MutableLiveData<TeemoService.PartialResultBean>()
        data.postValue(null)
        data
    }

    private val partialResultData by partialResultDataLazy

    /**
     * Relays each partial result from PhoneLongRecordingHandler. postValue delivers on the main
     * thread, so values posted between dispatches collapse to the latest one.
     */
    private val partialResultObserver = Observer<TeemoService.PartialResultBean>{
        partialResultData.postValue(it)
    }

    /**
     * Same relay for the duration in milliseconds.
     */
    private val durationObserver = Observer<Long>{
        durationData.postValue(it)
    }

    /**
     * Data events are posted to the main handler so NotificationService runs on the main thread.
     * Data end and data error both lead to postStopSignal.
     */
    private val dataStateListener = object : AbstractRecordingHandler.DataStateListener{
        override fun onDataEnd(sessionId: Long) {
            Logger2.log(this, "onDataEnd")
            mainHandler.post { NotificationService.postStopSignal(sessionId) }
        }

        override fun onDataStart(sessionId: Long) {
            Logger2.log(this, "onDataStarted")
            mainHandler.post { NotificationService.startRealtime(sessionId) }
        }

        override fun onDataError(sessionId: Long, errorCode: Int) {
            Logger2.log(this, "onDataError")
            mainHandler.post { NotificationService.postStopSignal(sessionId) }
        }

        // Wave amplitude values are ignored.
        override fun onWaveValue(value: Int) {
        }
    }

    private val recordStateListener = object : AbstractRecordingHandler.RecordStateListener {
        override fun onRecordPause(sourceType: AbstractRecordingHandler.SourceType) {
            // Events from any source other than the current handler are dropped, as are all events
            // while curRecordingHandler is null.
            if (sourceType != curRecordingHandler?.getSourceType()) {
                return
            }
            recordStateListeners.forEach {
                it.onRecordPause(sourceType)
            }
        }

        // Handled like a stop. The current handler is cleared before listeners run, so a listener
        // calling isRecording or getRecordingInfo already sees no recording.
        override fun onRecordStateChanged(sourceType: AbstractRecordingHandler.SourceType, state: Int) {
            if (sourceType != curRecordingHandler?.getSourceType()) {
                return
            }
            // Clearing under the object lock pairs with the synchronized readers; listeners are
            // notified outside the lock.
            synchronized(RecordingProxy) {
                curRecordingHandler = null
                if (isStartedClearTask) {
                    isStartedClearTask = false
                }
            }

            recordStateListeners.forEach {
                it.onRecordStateChanged(sourceType, state)
            }
        }

        override fun onRecordStart(sourceType: AbstractRecordingHandler.SourceType) {
            if (sourceType != curRecordingHandler?.getSourceType()) {
                return
            }
            recordStateListeners.forEach {
                it.onRecordStart(sourceType)
            }
        }

        override fun onRecordStop(sourceType: AbstractRecordingHandler.SourceType) {
            //只处理当前Handler发出的通知事件,避免接收到混乱的消息
            if (sourceType != curRecordingHandler?.getSourceType()) {
                return
            }
            synchronized(RecordingProxy) {
                curRecordingHandler = null
                if (isStartedClearTask) {
                    isStartedClearTask = false
                }
            }

            recordStateListeners.forEach {
                it.onRecordStop(sourceType)
            }
        }

    }

    /**
     * Paused counts as recording, so a paused session still blocks launching another source.
     */
    @Synchronized
    fun isRecording() : Boolean{
        curRecordingHandler?.let {
            return it.isRecording() || it.isPaused()
        }
        return false
    }

    fun getDurationDataInMs() : LiveData<Long>{
        return durationData
    }

    /**
     * Returns null when no handler is current.
     */
    @Synchronized
    fun getRecordingInfo() : RecordingInfo?{
        curRecordingHandler?.let {
            return RecordingInfo(it.getSourceType(), it.getLatestRecordType(), it.getLatestSessionId(), it.getLatestDurationInMs())
        }
        return null
    }

    /**
     * Observers are attached with observeForever and listeners are added, and nothing in this
     * object removes them.
     */
    fun initialize(){
        PhoneLongRecordingHandler.initialize()

        PhoneLongRecordingHandler.getPartialResultData().observeForever(partialResultObserver)


        PhoneLongRecordingHandler.getDurationDataInMs().observeForever(durationObserver)

        //RecordingProxy监听录音时需要的事件,如onStart/onStop
        PhoneLongRecordingHandler.addRecordStateListener(recordStateListener)
        //RecordingProxy监听录音时不需要的事件,如onDataEnd、onDataStart
        PhoneLongRecordingHandler.addDataStateListener(dataStateListener)

    }

    @Synchronized
    fun getCurRecordingHandler(): AbstractRecordingHandler? {
        return curRecordingHandler
    }

    /**
     * True only when a handler is current and its latest session id equals sessionId.
     */
    @Synchronized
    fun isRunningSession(sessionId : Long) : Boolean{
        curRecordingHandler?.let {
            return it.getLatestSessionId() == sessionId
        }
        return false
    }

    /**
     * With no current handler, resets the phone handler and opens a new recording screen. If
     * expectedHandler is current, its session is reopened. If a different handler is current,
     * nothing happens.
     */
    fun jump2RecordActivity(activity: Activity, recordType: RecordType = RecordType.Common, expectedHandler : AbstractRecordingHandler = PhoneLongRecordingHandler, clearTask: Boolean = false){
        if(curRecordingHandler == null){
            PhoneLongRecordingHandler.resetRecordingState()
            startNewRecording(activity, recordType, expectedHandler, clearTask)
            return
        }
        if(curRecordingHandler == expectedHandler){
            recoverCurRecording(activity, expectedHandler, clearTask)
        }
    }

    /**
     * The handler is marked current before the activity starts, so the activity and other callers
     * already see a recording in progress.
     */
    private fun startNewRecording(activity: Activity, recordType: RecordType, recordingHandler : AbstractRecordingHandler, clearTask: Boolean){
        curRecordingHandler = recordingHandler

        val intent = LongRecordingActivity.createIntent(activity, recordType)
        if (clearTask){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        activity.startActivity(intent)
    }

    /**
     * Example of the decision order: passing the already-current handler reopens it and returns
     * 100. Any other current handler gives 101. With none current, canCreateNewRecord false gives
     * 102; otherwise state is reset and a new screen opens with 100.
     */
    private fun startRecording(activity: Activity, recordType: RecordType, recordingHandler: AbstractRecordingHandler, clearTask: Boolean):Int{
        curRecordingHandler?.let {
            return if(it == recordingHandler){
                recoverCurRecording(activity, recordingHandler, clearTask)
                START_RESULT_NORMAL
            } else {
                START_RESULT_OTHER_SOURCE_RUNNING
            }
        }

        if(!recordingHandler.canCreateNewRecord()){
            return START_RESULT_DEVICE_NOT_AVAILABLE
        }

        //清空上一个录音的部分状态值,例如当前的partial/duration等
        PhoneLongRecordingHandler.resetRecordingState()

        startNewRecording(activity, recordType, recordingHandler, clearTask)
        return START_RESULT_NORMAL
    }

    //仅支持长录音的录音接口
    @Synchronized
    fun launchPhoneRecording(activity: Activity, isNoiseReduce: Boolean, clearTask: Boolean = false) : Int {
        // Noise reduction is set before the start decision, so it changes even when the call
        // returns 101 or 102 or reopens a running session.
        PhoneLongRecordingHandler.setNoiseReduceState(isNoiseReduce)
        return startRecording(activity, RecordType.Common, PhoneLongRecordingHandler, clearTask)
    }

    private fun recoverCurRecording(activity: Activity, recordingHandler: AbstractRecordingHandler, clearTask: Boolean){
        // Duration is passed in whole seconds, truncated: 65,900 ms becomes 65.
        val intent = LongRecordingActivity.createIntent(activity, recordingHandler.getLatestSessionId(), (recordingHandler.getLatestDurationInMs() / 1000).toInt(), recordingHandler.getLatestRecordType())
        // NEW_TASK together with CLEAR_TASK makes the launched activity the root of a fresh task.
        if (clearTask){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    fun addRecordStateListener(listener: AbstractRecordingHandler.RecordStateListener) {
        // Listeners already present by equals are ignored.
        if (recordStateListeners.contains(listener)) {
            return
        }
        this.recordStateListeners.add(listener)
    }

    /**
     * Runs the repair on the IO scheduler. The callback is invoked from that task once per
     * repaired session, not once overall.
     */
    fun fixInterruptedPhoneRecording(callback:()->Unit){
        TaskRunner.submit(object : AsyncAction {
            override fun call() {
                fixInterruptedPhoneRecordingInternal(callback)
            }
        }).subscribeOn(IoScheduler.getInstance()).start()
    }

    private fun fixInterruptedPhoneRecordingInternal(callback:()->Unit){
        val sgId = AppProvider.getInstance().sgId ?: "default"
        val list = MyDatabase.getInstance(AppProvider.getInstance().application).sessionDao().getSessionsByStatusAndSn(sgId, "0000000000000002", SyncStatus.Recording)
        // Sessions still marked Recording are treated as interrupted, except the one whose
        // remoteId matches the live session.
        val curInfo = getRecordingInfo()
        list.filter {
            curInfo == null ||  it.remoteId != curInfo.sessionId
        }.forEach {
            // Reports a card_create event for each session being repaired.
            PingbackManager.getInstance().report2("card_create", mapOf("card_type" to "1"
                    ,"card_id" to it.remoteId.toString()))
            val path = listOf(AudioFileHelper.getWavFile(AppProvider.getInstance().sgId, it.remoteId).absolutePath, AudioFileHelper.getWavFile(AppProvider.getInstance().sgId, it.remoteId).absolutePath, AudioFileHelper.getAsrFile(AppProvider.getInstance().sgId, it.remoteId).absolutePath)
            // Stays -1 when none of the files exists; then only updateSession runs.
            var duration = -1
            // For each existing file, WAV headers get their size fields rewritten before the
            // duration is read. The last existing path in the list sets the duration.
            path.forEach {
                val file = File(it)
                if(file.exists()){
                    if(it.endsWith(RecordService.OutputFormat.Wav.extension)){
                        WavHeaderUtils.updateHeaderSizes(file)
                    }
                    duration  = AudioUtil.getDurationFromUri(AppProvider.getInstance().application, UriUtils.getFiledUri(AppProvider.getInstance().application, file)).toInt()
                }
            }
            if(duration >0 ){
                SessionUpdater.getInstance(AppProvider.getInstance().application).updateDuration(AppProvider.getInstance().sgId, it.remoteId, duration)

            }
            // Runs whether or not a duration was found.
            SessionUpdater.getInstance(AppProvider.getInstance().application).updateSession(sgId, it.remoteId)
            Logger3.logWarning("RecordProxy", "update ${it.remoteId } duration:$duration ")
            callback()
        }
    }
}
