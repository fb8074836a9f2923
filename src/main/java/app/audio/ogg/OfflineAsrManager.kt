/*
 * Splits a live 16-bit PCM stream into voiced segments with a voice activity detector and stores
 * each segment as an Opus file plus a database row for offline recognition. A producer calls
 * writeData, which puts samples into a lock-guarded ring buffer and wakes a worker thread started
 * by start. The worker drains the buffer in chunks, runs each chunk through the detector and
 * collects consecutive voiced output in voiceData. A chunk with an inactive frame, a full buffer,
 * a pause or a stop saves the collected segment. Call setLanguage and start before writing; stop
 * ends the worker after a final save.
 */
package app.audio.ogg

import android.annotation.SuppressLint
import android.support.annotation.GuardedBy
import android.support.annotation.WorkerThread
import android.text.TextUtils
import app.audio.files.AudioFileHelper
import app.log.Logger2
import app.provider.AppProvider
import app.util.async
import app.util.zip.FileIOUtils
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.OfflineAsrData
import com.evrovan.speech.simplevad.SimpleVad
import java.io.File

/**
 * Each instance handles one recording at a time; counters are reset by start, and the worker
 * thread owns the segment state.
 */
class OfflineAsrManager {
    // 环形缓冲区，最多缓存 960000 个采样点
    @GuardedBy("lock")
    private var ringBuffer = RingBuffer2(ShortArray(960000), 960000)
    /**
     * Selects the output directory and the recording id stored with every segment row.
     */
    private var recordId = 0L
    /**
     * Stays null when initialisation fails, which turns processAudio into a no-op.
     */
    private var vad: SimpleVad? = null
    /**
     * Holds up to 960000 voiced samples, which is 60 s at the 16000 Hz set in VAD_CONFIG;
     * voiceDataLen marks the used prefix.
     */
    private val voiceData = ShortArray(960000)
    private var voiceDataLen = 0
    /**
     * Counts input samples accepted by writeData, for the length limit only.
     */
    private var writeFrameCount = 0L
    /**
     * Detector-output sample offset where the current segment began; it names the saved file and
     * starts the row range.
     */
    private var voiceDataStartFrame = 0L
    /**
     * Running total of detector-output samples, added after each append, so a segment's start
     * equals the samples output before its first chunk.
     */
    private var frameCount = 0L
    /**
     * Sequence number passed to the detector; reset to 1 by start and to 0 after a pause.
     */
    private var index = 1
    @Volatile
    private var stopped = false
    private var paused = false
    private val lock = Object()
    /**
     * Exposed by getHasSoundVadCheck; it reflects the frame types of the most recent detector
     * output.
     */
    private var hasSoundVadCheck = true
    private var currentLanguage = "zh-cmn-Hans-CN"
    private val offlineAsrDao by lazy {
        MyDatabase.getInstance(AppProvider.instance.application).offlineAsrDataDao()
    }

    init {
        OfflineAsrQueue.instance.start()
    }

    fun setLanguage(language: String) {
        currentLanguage = language
    }

    /**
     * Writes VAD_CONFIG to simple_vad.conf in the app's vad directory, then initialises the
     * detector from that directory; a result of 0 is treated as failure.
     */
    private fun initVad() {
        val vadDir = "${AppProvider.instance.application.filesDir?.absolutePath}/vad"
        val dir = File(vadDir)
        if (!dir.exists()) {
            dir.mkdir()
        }
        FileIOUtils.writeFileFromString(VAD_CONFIG, vadDir + File.separator + "simple_vad.conf")
        vad = SimpleVad()
        if (vad?.init(vadDir) == 0L) {
            vad?.release()
            vad = null
        }
    }

    /**
     * The notify wakes a worker blocked in lock.wait so it can see the flag, flush the segment and
     * restart the detector.
     */
    fun onPause() {
        paused = true
        synchronized(lock) {
            lock.notify()
        }
    }

    fun onResume() {
        paused = false
    }

    /**
     * 停止
     */
    fun stop() {
        // Same wake-up as onPause; the worker then flushes, releases the detector and exits its
        // loop.
        stopped = true
        synchronized(lock) {
            lock.notify()
        }
    }

    /**
     * 保存已缓存的语音数据
     */
    private fun processCurrentData() {
        if(voiceDataLen > 0){
            val dataToSave = ShortArray(voiceDataLen)
            System.arraycopy(voiceData, 0, dataToSave, 0, voiceDataLen)
            saveData(dataToSave, voiceDataStartFrame)
            Logger2.log(this, "OfflineAsrManager - processCurrentData")
            voiceDataStartFrame = 0L
            voiceDataLen = 0
        }
    }

    @WorkerThread
    private fun threadProcessBuffer() {
        val outBuffer = ShortArray(3200)
        while (true) {
            // The empty, negatively numbered call lets the detector emit what it still holds
            // before the segment is saved.
            if (stopped) {
                processAudio(ShortArray(0), 0)
                processCurrentData()
                vad?.release()
                vad = null
                break
            }

            if (paused) {
                processAudio(ShortArray(0), 0)
                // 再处理一下已入队列的数据
                processCurrentData()
                paused = false
                index = 0
                vad?.restart()
            }
            // Waits only when the buffer is empty and the worker should keep running; after a
            // wake-up it reads again, and 0 may still be returned on a pause or stop.
            var outLen = synchronized(lock) {
                // 从环形缓冲区获取音频数据
                var len = ringBuffer.readAll(outBuffer)
                if (len == 0 && !stopped && !paused) {
                    try {
                        lock.wait()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    len = ringBuffer.readAll(outBuffer)
                }
                len
            }
            if (outLen > 0) {
                processAudio(outBuffer, outLen)
            }
        }
    }

    private fun processAudio(audioData: ShortArray, audioSize: Int) {
        vad?:let {
            return
        }
        // 使用VAD检测语音活动
        vad?.sendAudioData(
            audioData,
            audioSize,
            index++ * if (stopped || paused) -1 else 1
        )
        val voiceData = vad?.getWavData()
        val voiceFrameNum = vad?.getVadFrameNum() ?: 0

        val voiceDataSize = vad?.getWavLength() ?: 0
        if (voiceDataSize == 0) {
            return
        }

        // A chunk counts as voice only if every returned frame is active; with zero frames it
        // still counts as voice.
        var hasVoice = true
        for (i in 0 until voiceFrameNum) {
            val frameType = vad?.getFrameType(i)
            if (!isFrameActive(frameType)) {
                hasVoice = false
                hasSoundVadCheck = false
                break
            }
            hasSoundVadCheck = true
        }
        appendData(voiceData, hasVoice)
        frameCount += voiceDataSize
    }

    private fun appendData(voiceData: ShortArray?, hasVoice: Boolean) {
        voiceData?:let {
            return
        }

        if(hasVoice) {
            // If appending would pass 960000 samples, the old segment is saved first and the new
            // chunk starts a fresh one at frameCount.
            if (voiceDataLen + voiceData.size > 960000) {
                processCurrentData()
                System.arraycopy(voiceData, 0, this.voiceData, 0, voiceData.size)
                voiceDataStartFrame = frameCount
                voiceDataLen = voiceData.size
                Logger2.log(this, "OfflineAsrManager - force split")
            } else {
                if (voiceDataLen == 0) {
                    voiceDataStartFrame = frameCount
                }
                System.arraycopy(voiceData, 0, this.voiceData, voiceDataLen, voiceData.size)
                voiceDataLen += voiceData.size
            }
        } else {
            // 没有语音活动时，就将已有的保存一下
            if(voiceDataLen > 0){
                processCurrentData()
            }
        }
    }

    /**
     * For example, chunks of 3200 and 3200 voiced samples from offset 0 followed by an inactive
     * chunk produce 0.opus and a row covering 0 to 6400.
     */
    private fun saveData(voiceData: ShortArray, voiceDataStartFrame: Long) {
        val opusData = OggEncoderUtil.encodePcm(voiceData)
        Logger2.log(this, "OfflineAsrManager-startFrame: $voiceDataStartFrame, dataSize: ${voiceData.size}")
        val offlineAsrDataDir = AudioFileHelper.getOfflineAsrDir(recordId)
        FileIOUtils.writeFileFromBytesList(File(offlineAsrDataDir, "$voiceDataStartFrame.opus"), opusData)
        addDatabase(voiceDataStartFrame, voiceDataStartFrame + voiceData.size)
    }

    private fun addDatabase(startFrame: Long, endFrame: Long): OfflineAsrData {
        val data = OfflineAsrData(
            AppProvider.instance.sgId,
            recordId,
            startFrame,
            endFrame,
            currentLanguage,
            0
        )
        offlineAsrDao.addItem(data)
        return data
    }

    /**
     * Null or empty types count as inactive; only the four listed strings are active.
     */
    private fun isFrameActive(frameType: String?): Boolean {
        if(TextUtils.isEmpty(frameType) ){
            return false
        }
        return frameType == "START ACTIVE"
                || frameType == "ACTIVE"
                || frameType == "EOS"
                || frameType == "BOS ACTIVE"
    }

    /**
     * 开始识别
     * @param recordId 录音文件id
     */
    fun start(recordId: Long){
        stopped = false
        writeFrameCount = 0L
        frameCount = 0L
        index = 1
        this.recordId = recordId
        initVad()
        async { threadProcessBuffer() }
    }

    /**
     * 数据写入环形缓冲队列，会被线程读取
     */
    fun writeData(audioData: ShortArray){
        // 超过五分钟则停止
        if (writeFrameCount >= 4800000) {
            stop()
            return
        }
        synchronized(lock) {
            // 拷贝识别数据
            ringBuffer.write(audioData)
            // Wakes the worker if it is waiting on an empty buffer.
            lock.notify()
        }
        writeFrameCount += audioData.size
    }

    fun getHasSoundVadCheck(): Boolean {
        return hasSoundVadCheck
    }

    companion object {
        /**
         * Detector settings written to disk on every initVad; fs sets the sample rate used in the
         * duration figures above.
         */
        @SuppressLint("Typos")
        private val VAD_CONFIG = """
                [svad]
                
                enable = 1
                packet = -1
                max_result_fnum = 5900
                begin_thres = 300
                end_thres = 117
                
                fs = 16000
                win_size = 400
                shift_size = 160
                fft_size = 512
                max_packet = 10240
                initial_packet = 0
                pre_reserve = 50
                half_freq_win = 8
                
                alfa_ff = 0.75
                alfa_sf = 0.995
                beta_sf = 0.96
                alfa_snr = 0.98
                beta_snr = 0.985
                thres_02 = 2.3
                thres_24 = 2.5
                thres_46 = 3.1
                thres_68 = 4.0
                
                ini_fnum = 10
                db_bound = 55.0
                
                lowlen = 4.0
                lowfreq = 75.0
                wait_fnum = 100
                background = 75.0
                lowfreq_hang = 50.0
            """.trimIndent()
    }
}
