/*
 * Runs long recordings from the phone's own microphone as a single shared handler: it starts,
 * pauses, resumes and stops sessions through the record service manager and republishes the
 * service's callbacks as LiveData and listener events. initialize must run before any recording,
 * because it registers the AsrStateListener; without it no progress, amplitude or recognition
 * result reaches this object. Callbacks are filtered by latestRecordId, so only the session most
 * recently started here updates duration, text, waveform and pause state, while data-end and
 * data-error events reach listeners for every session. PhoneRecordAccessor gives the service its
 * database records, output file paths and sentence storage, doing writes on background executors.
 * A recording that reaches five hours is rolled over into a fresh session.
 */
package app.phone.longrecord

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import app.provider.AppProvider
import app.device.DeviceInfo3 as DeviceUtil
import app.session.dao.RecordType
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.database.room.SessionType
import g.k.c.a.time.TimeFormatter
import app.log.Logger3 as Logger
import com.evrovan.privacy.hook.audio.AudioRecordHook
import com.evrovan.teemo.translatepen.R
import app.pay.model.DataRepository
import common.ThreadUtil
import com.evrovan.teemo.translatepen.manager.TeemoService
import app.audio.files.AudioFileHelper
import app.engine.AbstractRecordingHandler
import app.engine.DefaultEngineFactory
import com.evrovan.teemo.translatepen.room.DBStorageHelper
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.max

object PhoneLongRecordingHandler : AbstractRecordingHandler() {
    private val application = AppProvider.instance.application
    private val workExecutor: ScheduledExecutorService =
        ThreadUtil.getSingleScheduleExecutorService("phone-long-stick-callback")
    private val phoneServiceManager = RecordServiceManager.getInstance(AppProvider.instance.application)
    /**
     * Holds every final sentence of the current recording in arrival order; it is cleared by
     * resetRecordingState, and getResultCache hands out a copy.
     */
    private val resultCache = ArrayList<Sentence>()
    /**
     * Synchronized because onAmplitude appends from the callback thread while getLatestWave and
     * the wave listeners read it elsewhere.
     */
    private val amplitudeList: MutableList<Int> = Collections.synchronizedList(ArrayList())

    private var isDenoise = false
    /**
     * Run lengths of consecutive too-quiet and too-loud amplitudes, used by checkVoiceAbnormal and
     * zeroed on reset.
     */
    private var lowCount = 0
    private var highCount = 0
    /**
     * Id of the session started by startOrResume; zero after a reset until startNew returns, and
     * every callback compares against it.
     */
    private var latestRecordId: Long = 0L
    private var paused = false
    /**
     * Makes onRunning send the data-start events only once per recording, not again after each
     * resume.
     */
    private var isFirstRun = true
    private var latestRecordType: RecordType = RecordType.Common
    private var latestLanguage: String = DataRepository.getDefaultLanguageOrFallback().code
    /**
     * Countdown limit in seconds (600), compared against the elapsed duration by countdownTime.
     */
    private var countDownTimeEnd = 60 * 10

    /**
     * The initial value is delivered by postValue, so value can still be null right after
     * creation; readers therefore fall back with ?: 0L.
     */
    private val durationData by lazy {
        MutableLiveData<Long>().apply { postValue(0L) }
    }

    private val partialResultData by lazy {
        MutableLiveData<TeemoService.PartialResultBean>().apply { postValue(null) }
    }

    private val partialTranslationResultData by lazy {
        MutableLiveData<TeemoService.PartialResultBean>().apply { postValue(null) }
    }

    private val resultData by lazy {
        MutableLiveData<TeemoService.ResultBean>().apply { postValue(null) }
    }

    private val soundDetectData by lazy {
        MutableLiveData<List<NonSpeechSoundMsg>>().apply { postValue(null) }
    }

    private val accessor: IDataAccessor = PhoneRecordAccessor()

    /**
     * Read only when a shorthand session is created in createAndSaveNewRecord, so changing it
     * mid-recording does not affect the session already running.
     */
    fun setNoiseReduceState(isDenoise: Boolean) {
        this.isDenoise = isDenoise
    }

    /**
     * Each call registers another listener, so calling it twice would make every callback run
     * twice.
     */
    fun initialize() {
        phoneServiceManager.addListener(AsrStateListener())
    }

    fun getResultCache(): List<Sentence> {
        return ArrayList(resultCache)
    }

    /**
     * Uses LiveData.setValue, which must run on the main thread; it is called before each new
     * session so no text, wave or counters carry over from the previous one.
     */
    fun resetRecordingState() {
        latestRecordId = 0L
        durationData.value = 0L
        partialResultData.value = null
        partialTranslationResultData.value = null
        resultData.value = null
        soundDetectData.value = null
        lowCount = 0
        highCount = 0
        amplitudeList.clear()
        isFirstRun = true
        countDownTimeEnd = 60 * 10
        paused = false
        resultCache.clear()
    }

    // Starts a short test recording to check whether the microphone can be used.
    fun validateMicAvailability(): Boolean {
        // Stays false if construction or startRecording throws, so a failure to open the
        // microphone reads as unavailable.
        var validRecordingState = false
        var record: AudioRecord? = null
        try {
            // Opens a 16 kHz stereo 16-bit PCM recorder with the smallest buffer the platform
            // allows for that format, only to probe the device.
            record = AudioRecord(
                    MediaRecorder.AudioSource.DEFAULT,
                    16000,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    AudioRecord.getMinBufferSize(
                            16000,
                            AudioFormat.CHANNEL_IN_STEREO,
                            AudioFormat.ENCODING_PCM_16BIT
                    )
            )
            AudioRecordHook.startRecording(record)
            // Available only if the recorder actually entered the recording state after start.
            validRecordingState = record.recordingState == AudioRecord.RECORDSTATE_RECORDING
        } catch (t: Throwable) {
            Logger.logException(t)
        } finally {
            // Runs on success and on failure, so the probe never keeps the microphone open; a
            // recorder that failed in its constructor is null and skipped.
            record?.let {
                SonicRecorder.stopRecord(it)
                SonicRecorder.releaseRecord(it)
            }
        }
        Logger.logWarning("phone-record", "PhoneLongRecordingHandler validateMicAvailability $validRecordingState")
        return validRecordingState
    }

    override fun getRecognizeResultData(): LiveData<TeemoService.ResultBean> = resultData

    override fun getSoundDetectData(): LiveData<List<NonSpeechSoundMsg>> = soundDetectData

    override fun getDurationDataInMs(): LiveData<Long> = durationData

    override fun getPartialResultData(): LiveData<TeemoService.PartialResultBean> = partialResultData

    override fun getLatestDurationInMs() = durationData.value ?: 0L

    override fun isPaused() = paused

    override fun getLatestRecordType() = latestRecordType

    override fun getLatestSessionId() = latestRecordId

    /**
     * Returns a new list, so callers can iterate it while onAmplitude keeps appending.
     */
    override fun getLatestWave() = LinkedList<Int>(amplitudeList)

    override fun getSourceType() = AbstractRecordingHandler.SourceType.Phone

    override fun isRecording(): Boolean {
        val recording = phoneServiceManager.isRunning(latestRecordId)
        Logger.logWarning("phone-record", "is recording: $recording")
        return recording
    }

    /**
     * Only asks the service to stop the session; paused becomes true later, when the service calls
     * onPaused.
     */
    override fun pause() {
        phoneServiceManager.stopSession(latestRecordId)
    }

    override fun stop() {
        phoneServiceManager.stopRecording(latestRecordId)
    }

    override fun setCanStopOnlineAsr(canStop: Boolean) {
        phoneServiceManager.setSessionLimited(latestRecordId, canStop)
    }

    override fun startOrResume(language: String, recordType: RecordType, title: String) {
        latestRecordType = recordType
        latestLanguage = language
        // A paused session is resumed with its duration, wave and text kept; any other state
        // resets everything and starts a new session whose id replaces latestRecordId.
        if (phoneServiceManager.isPaused(latestRecordId)) {
            phoneServiceManager.resumeSession(latestRecordId)
        } else {
            resetRecordingState()
            latestRecordId = phoneServiceManager.startNew(title, language, accessor, DefaultEngineFactory.INSTANCE)
        }
    }

    /**
     * Gives the seconds left before the ten-minute limit, never below -1: at 125000 ms elapsed it
     * returns 600 - 125 = 475, and at 700000 ms it returns max(-1, -100) = -1.
     */
    override fun countdownTime(): Int {
        val elapsed = (durationData.value ?: 0L) / 1000
        return max(-1, countDownTimeEnd - elapsed.toInt())
    }

    override fun setLanguage(language: String) {
        latestLanguage = language
        phoneServiceManager.changeLanguage(latestRecordId, language)
    }

    /**
     * On Android N and later, if no app is recording at all, a new record is allowed without a
     * probe; otherwise, and on older versions, it depends on validateMicAvailability.
     */
    override fun canCreateNewRecord(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Logger.logWarning("phone-record", "PhoneLongRecordingHandler canCreateNewRecord Build.VERSION.SDK_INT >= Build.VERSION_CODES.")
            val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val recordConfig = audioManager.activeRecordingConfigurations
            if (recordConfig.size == 0) {
                true
            } else {
                validateMicAvailability()
            }
        } else {
            validateMicAvailability()
        }
    }

    /**
     * Bridges the record service to storage: it creates the session row, chooses the output files
     * and saves sentences and durations.
     */
    private class PhoneRecordAccessor : IDataAccessor {
        private val dbHelper: DBStorageHelper.SessionHelper =
            DBStorageHelper.SessionHelper.getInstance(AppProvider.instance.application)
        private val sentenceHelper = DBStorageHelper.SentenceHelper(AppProvider.instance.application)
        /**
         * Separate from workExecutor; shorthand session saves and sentence saves both go through
         * it.
         */
        private val databaseExecutor = ThreadUtil.getSingleScheduleExecutorService("phone-long-data-")

        override fun updateLanguageInDataBase(id: Long, language: String) {
            workExecutor.execute {
                dbHelper.updateLanguage(AppProvider.instance.sgId, id, language)
            }
        }

        override fun createAndSaveNewRecord(
            language: String,
            title: String,
            needTranslation: Boolean
        ): Long {
            // With translation the session is simultaneous and created without language or noise
            // setting; without it, a shorthand session stores the language and the current
            // isDenoise flag.
            val session = if (needTranslation) {
                dbHelper.createSession(
                    DeviceUtil.getDeviceId(AppProvider.instance.application),
                    "0000000000000002",
                    SessionType.Simultaneous,
                    RecordType.Common,
                    title
                )
            } else {
                dbHelper.createSession(
                    DeviceUtil.getDeviceId(AppProvider.instance.application),
                    "0000000000000002",
                    SessionType.Shorthand,
                    RecordType.Common,
                    title,
                    language,
                    isDenoise
                )
            }
            if (needTranslation) {
                workExecutor.execute { dbHelper.saveSession(session) }
            } else {
                databaseExecutor.execute { dbHelper.saveSession(session) }
            }
            // The id is returned at once, before the queued save has run, so the row may not exist
            // yet when the service starts using it.
            return session.remoteId
        }

        /**
         * Produces two mono outputs per session, an MP3 file for playback and a WAV file for
         * recognition, both placed under the current user id.
         */
        override fun getOutputOptions(id: Long): MutableList<RecordService.OutputOption> {
            val result = ArrayList<RecordService.OutputOption>()
            val channel = SonicRecorder.ChannelType.Mono
            result.add(
                RecordService.OutputOption(
                    RecordService.OutputFormat.Mp3, getAudioFilePath(id),
                    false, false, channel
                )
            )
            result.add(
                RecordService.OutputOption(
                    RecordService.OutputFormat.Wav, getAsrFilePath(id),
                    false, false, channel
                )
            )
            return result
        }

        private fun getAudioFilePath(id: Long): String {
            return AudioFileHelper.getPlayFile(AppProvider.instance.sgId, id).absolutePath
        }

        override fun getWaveFilePath(id: Long): String {
            return AudioFileHelper.getWaveFile(AppProvider.instance.sgId, id).absolutePath
        }

        private fun getAsrFilePath(id: Long): String {
            return AudioFileHelper.getAsrFile(AppProvider.instance.sgId, id).absolutePath
        }

        /**
         * Converts the total sample count to milliseconds before storing it; when finish is true
         * the same queued task also marks the session finished.
         */
        override fun updateTotalCount(sessionId: Long, total: Long, finish: Boolean) {
            workExecutor.execute {
                dbHelper.updateDuration(
                    AppProvider.instance.sgId,
                    sessionId,
                    AudioUtils.samplesToMillis(total).toInt()
                )
                if (finish) dbHelper.markFinished(AppProvider.instance.sgId, sessionId)
            }
        }

        fun saveSentence(sentence: Sentence) {
            databaseExecutor.execute { sentenceHelper.save(sentence) }
        }

        /**
         * Deletion runs on workExecutor, asynchronously to the caller.
         */
        override fun deleteRecord(id: Long) {
            workExecutor.execute { TeemoService.getHelper().deleteSession(id) }
        }
    }

    private class AsrStateListener : AsrStateChangedListener {
        /**
         * Data listeners learn that any session ended, but the record-stop event is sent only for
         * the session this handler is tracking.
         */
        override fun onStopped(sessionId: Long, totalSampleCount: Long) {
            workExecutor.execute {
                dataStateListeners.forEach { lis -> lis.onDataEnd(sessionId) }
            }
            if (latestRecordId != sessionId) return
            workExecutor.execute { recordStateListeners.forEach { lis -> lis.onRecordStop(getSourceType()) } }
        }

        // Reports an abnormal voice after 20 consecutive too low or too high amplitudes.
        private fun checkVoiceAbnormal(sessionId: Int, amplitude: Int, hasSound: Boolean) {
            // Quiet samples start a low run only when hasSound is true; once a run has begun,
            // later quiet samples keep it going. Any sample from 30 to 114 breaks both runs.
            if (amplitude < 30) {
                if (hasSound || lowCount != 0) {
                    lowCount++
                    highCount = 0
                } else {
                    return
                }
            } else if (amplitude > 114) {
                highCount++
                lowCount = 0
            } else {
                lowCount = 0
                highCount = 0
            }
            // For example, 20 consecutive amplitudes above 114 fire one onVoiceAbnormal(sessionId,
            // false) and restart the count, so a further 20 are needed before it fires again.
            if (lowCount >= 20) {
                lowCount = 0
                voiceAbnormalListeners.forEach { it.onVoiceAbnormal(sessionId, true) }
            } else if (highCount >= 20) {
                highCount = 0
                voiceAbnormalListeners.forEach { it.onVoiceAbnormal(sessionId, false) }
            }
        }

        /**
         * Partial text of other sessions is dropped.
         */
        override fun onPartResult(sessionId: Long, part: String) {
            if (latestRecordId != sessionId) return
            partialResultData.postValue(TeemoService.PartialResultBean(sessionId, part))
        }

        /**
         * Offset and total arrive as sample counts and are converted to milliseconds for the
         * sentence.
         */
        override fun onResult(sessionId: Long, offset: Long, total: Long, content: String, isNewParagraph: Boolean, soundTag: Int) {
            if (latestRecordId != sessionId) return
            val localId = DeviceUtil.getDeviceId(application)
            val offsetTime = AudioUtils.samplesToMillis(offset)
            val totalTime = AudioUtils.samplesToMillis(total)
            val sentence = Sentence(localId, sessionId, 1, offsetTime, totalTime, content, "", soundTag = soundTag)
            // Empty partial text is posted so views clear the interim line once the final sentence
            // arrives.
            partialResultData.postValue(TeemoService.PartialResultBean(sessionId, ""))
            partialTranslationResultData.postValue(TeemoService.PartialResultBean(sessionId, ""))
            resultData.postValue(TeemoService.ResultBean(sessionId.toInt(), sentence))
            // Cached before saving, so getResultCache already includes a sentence whose database
            // write is still queued.
            resultCache.add(sentence)
            // Each final sentence is stored with its session, in the order the session was saved.
            sentence.userId = AppProvider.instance.sgId ?: "default"
            (accessor as PhoneRecordAccessor).saveSentence(sentence)
        }

        /**
         * time is a sample count; observers receive milliseconds, which countdownTime and
         * getLatestDurationInMs read.
         */
        override fun onProgress(sessionId: Long, time: Long) {
            if (latestRecordId != sessionId) return
            durationData.postValue(AudioUtils.samplesToMillis(time))
        }

        /**
         * The Byte is widened with toInt, so values stay in the range -128 to 127.
         */
        override fun onAmplitude(sessionId: Long, amplitude: Byte, hasSound: Boolean) {
            if (latestRecordId != sessionId) return
            amplitudeList.add(amplitude.toInt())
            // Listeners get the live synchronized list, not a copy, plus its size at the moment
            // they run.
            workExecutor.execute {
                waveListeners.forEach { lis ->
                    lis.onDataUpdated(sessionId.toInt(), amplitudeList, amplitudeList.size)
                }
            }
            checkVoiceAbnormal(sessionId.toInt(), amplitude.toInt(), hasSound)
        }

        /**
         * As in onStopped, data-error events go out for any session and record-state changes only
         * for the tracked one.
         */
        override fun onError(sessionId: Long, errorId: Int, totalSampleCount: Long) {
            workExecutor.execute {
                dataStateListeners.forEach { lis -> lis.onDataError(sessionId, errorId) }
            }
            if (latestRecordId != sessionId) return
            workExecutor.execute {
                recordStateListeners.forEach { lis ->
                    lis.onRecordStateChanged(getSourceType(), errorId)
                }
            }
        }

        // Once a record reaches five hours it is stopped and a new one is started.
        override fun onAnalogProgress(sessionId: Long, time: Long) {
            if (latestRecordId != sessionId) return
            // The limit is 1000 * 60 * 60 * 5 = 18000000 ms.
            if (AudioUtils.samplesToMillis(time) >= 1000 * 60 * 60 * 5) {
                phoneServiceManager.stopRecording(sessionId)
                // startOrResume still sees the old latestRecordId; if the service no longer
                // reports that id as paused, it resets state and starts a new session titled with
                // the current date.
                startOrResume(
                    latestLanguage,
                    latestRecordType,
                    application.getString(R.string.phone_record_title, TimeFormatter.formatChineseDate(System.currentTimeMillis()))
                )
            }
        }

        /**
         * Clears paused and notifies start on every run, including after each resume.
         */
        override fun onRunning(sessionId: Long) {
            if (latestRecordId != sessionId) return
            paused = false
            workExecutor.execute {
                recordStateListeners.forEach { lis ->
                    lis.onRecordStart(getSourceType())
                }
            }
            if (isFirstRun) {
                isFirstRun = false
                workExecutor.execute { dataStateListeners.forEach { lis -> lis.onDataStart(sessionId) } }
                // Sent once per recording, together with onDataStart.
                workExecutor.execute { dataStateListeners.forEach { lis -> lis.onWaveValue(64000) } }
            }
        }

        /**
         * The paused flag read by isPaused changes only here and in onRunning and
         * resetRecordingState.
         */
        override fun onPaused(sessionId: Long) {
            if (latestRecordId != sessionId) return
            paused = true
            workExecutor.execute {
                recordStateListeners.forEach { lis ->
                    lis.onRecordPause(getSourceType())
                }
            }
        }
    }
}
