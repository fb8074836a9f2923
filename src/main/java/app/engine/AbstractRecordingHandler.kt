/*
 * Defines the contract for a recorder. Each concrete handler supplies start, pause, stop, timing,
 * session and wave queries, and exposes duration, recognition, partial-result and sound-detection
 * streams as LiveData. The base class holds four public listener lists that subclasses iterate
 * when they dispatch events. Every add method skips a listener that is already present. Every
 * remove method does nothing when the listener is absent.
 */
package app.engine

import android.arch.lifecycle.LiveData
import app.phone.longrecord.NonSpeechSoundMsg
import app.session.dao.RecordType
import com.evrovan.teemo.translatepen.manager.TeemoService
import java.util.LinkedList

abstract class AbstractRecordingHandler {
    companion object {
    }

    /**
     * Returned by getSourceType and passed to each RecordStateListener callback, so one listener
     * can serve handlers of both kinds.
     */
    enum class SourceType {
        Stick, Phone
    }

    interface RecordStateListener{
        fun onRecordPause(source: SourceType)
        fun onRecordStart(source: SourceType)
        /**
         * The state is a raw Int whose values are defined only by the implementing handler.
         */
        fun onRecordStateChanged(source: SourceType, state: Int)
        fun onRecordStop(source: SourceType)
    }

    interface DataStateListener {
        fun onWaveValue(wave: Int)
        fun onDataEnd(sessionId: Long)

        fun onDataError(sessionId: Long, errorCode: Int)
        fun onDataStart(sessionId: Long)

    }

    abstract fun isRecording(): Boolean

    abstract fun isPaused(): Boolean

    abstract fun setLanguage(language: String)
    abstract fun startOrResume(language: String, recordType: RecordType, title: String)
    abstract fun setCanStopOnlineAsr(canStop: Boolean)
    abstract fun pause()
    abstract fun stop()

    abstract fun countdownTime(): Int

    abstract fun getLatestDurationInMs(): Long
    abstract fun getLatestSessionId(): Long
    abstract fun getLatestRecordType(): RecordType

    abstract fun getLatestWave() : LinkedList<Int>

    interface WaveListener {
        // Here sessionId is an Int, while DataStateListener uses Long, and the element count
        // arrives separately as size.
        fun onDataUpdated(sessionId: Int, data: List<Int>, size: Int)
    }


    interface VoiceAbnormalListener {
        fun onVoiceAbnormal(sessionId: Int, isLow: Boolean)
    }

    /**
     * Each of these is LiveData, so observers get the latest value on the main thread, while the
     * listener lists below are called directly.
     */
    abstract fun getDurationDataInMs(): LiveData<Long>

    abstract fun getRecognizeResultData(): LiveData<TeemoService.ResultBean>
    abstract fun getPartialResultData(): LiveData<TeemoService.PartialResultBean>
    abstract fun getSoundDetectData(): LiveData<List<NonSpeechSoundMsg>>

    /**
     * The list is public so subclasses can loop over it to fire events; registering through the
     * add methods keeps each entry unique.
     */
    val recordStateListeners = ArrayList<RecordStateListener>()

    val dataStateListeners = ArrayList<AbstractRecordingHandler.DataStateListener>()
    val waveListeners = ArrayList<WaveListener>()
    val voiceAbnormalListeners = ArrayList<VoiceAbnormalListener>()

    /**
     * contains compares with equals, so a second listener equal to a registered one is ignored
     * rather than called twice.
     */
    fun addDataStateListener(listener: DataStateListener){
        if (dataStateListeners.contains(listener)){
            return
        }
        dataStateListeners.add(listener)
    }
    /**
     * Because add prevents duplicates, this removes the single entry, unless the public list was
     * filled directly.
     */
    fun removeDataStateListener(listener: DataStateListener){
        dataStateListeners.remove(listener)
    }

    fun removeWaveListener(listener: WaveListener) {
        waveListeners.remove(listener)
    }

    fun removeVoiceAbnormalListener(listener: VoiceAbnormalListener) {
        voiceAbnormalListeners.remove(listener)
    }
    fun removeRecordStateListener(listener : AbstractRecordingHandler.RecordStateListener){
        recordStateListeners.remove(listener)
    }
    fun addRecordStateListener(listener : AbstractRecordingHandler.RecordStateListener){
        if (recordStateListeners.contains(listener)) {
            return
        }
        recordStateListeners.add(listener)
    }

    fun addWaveListener(listener: WaveListener) {
        if (waveListeners.contains(listener)) {
            return
        }
        waveListeners.add(listener)

    }
    fun addVoiceAbnormalListener(listener: VoiceAbnormalListener) {
        if (voiceAbnormalListeners.contains(listener)) {
            return
        }
        voiceAbnormalListeners.add(listener)
    }

    abstract fun getSourceType() : SourceType

    abstract fun canCreateNewRecord() : Boolean

}
