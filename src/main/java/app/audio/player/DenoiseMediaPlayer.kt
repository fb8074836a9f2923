/*
 * Plays one audio file through a decode pipeline. MediaExtractor feeds compressed samples to
 * MediaCodec, which decodes them to 16-bit PCM. Only the first channel is kept, the audio is
 * resampled to 16000 Hz when a resampler can be created, and it is optionally run through a
 * denoise buffer and time-stretched for speeds other than 1. The result goes to a mono streaming
 * AudioTrack. Each playback session is a MediaPlayerRunnable on a single-thread executor, and
 * start, pause, seekTo, cancel and release replace or clear the one current session in
 * playRunnable. pausePosition carries the resume offset in milliseconds between sessions.
 * setListener must come before start or seekTo.
 */
package app.audio.player

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import app.manager.UserManager
import audio.decorator.BufferDecorator
import audio.decorator.DenoiseDecorator
import app.log.Logger2
import com.evrovan.dictation.decoder.AudioResample
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 降噪播放器
 */
class DenoiseMediaPlayer : AudioPlayer() {

    /**
     * Late-initialised: start, seekTo and the end of playback all call it, so reading it before
     * setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: AudioCallback

    /**
     * 当前播放的路径，所有播放的操作都针对这个路径
     */
    @Volatile
    var playPath = ""


    /**
     * Only stored by init and reset by setDataSource when it reports itself initialized.
     */
    private var audioHelper: AsyncInitBase? = null

    /**
     * Read by the decode thread on every buffer and by the position listener. A new value applies
     * from the next decoded buffer, and 1 bypasses the TimeStretcher entirely.
     */
    private var playSpeed = 1f

    /**
     * Used both for the AudioTrack and for its minimum buffer size. It matches the decode loop,
     * which reads codec output as little-endian 16-bit shorts.
     */
    private var audioFormat = AudioFormat.ENCODING_PCM_16BIT

    /**
     * The current session, or null when none exists. A running loop also stops when this becomes
     * null.
     */
    private var playRunnable: MediaPlayerRunnable? = null

    /**
     * Offset in ms that the next start or seek-less session begins from. pause and seekTo without
     * a session set it; start, cancel and the end of playback reset it to 0.
     */
    private var pausePosition = 0L

    /**
     * Recreated at the start of every run once the output rate is known, so each session uses a
     * stretcher sized for its own rate.
     */
    private lateinit var sonic: TimeStretcher

    // 是否执行降噪算法
    private var nsEnabled = false

    // 构造一个 ExecutorService 来执行你的任务
    private var threadPoolExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * One playback session starting offset ms into playPath. Its codec, extractor, track and
     * resampler handle are created and released inside run, on the executor thread.
     */
    inner class MediaPlayerRunnable(path: String, private val offset: Long) : Runnable {

        // Native resampler handle from AudioResample; 0 means no resampler, and samples then pass
        // through at the input rate.
        private var handle: Long = 0L

        // Rate of the decoded PCM. It starts from the container format and is updated when the
        // decoder reports a format change.
        private var inputSampleRate = 0

        // Set by cancel, by the end of the stream and by a failure; the decode loop checks it
        // before each round.
        private var canceled = false


        // Assigned only after the track is fully set up, so cancel can pause it; it is null before
        // then.
        private var audioTrack: AudioTrack? = null

        // Session progress plus the start offset. Example: seeking to 30000 ms, then 50 periodic
        // callbacks at speed 1.5, gives 30000 + 50 × 150 = 37500.
        val currentPosition: Long
            get() {
                return position + offset
            }

        val isPlaying: Boolean
            get() = audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING

        // Milliseconds of source audio played in this session, advanced only by the periodic
        // callback.
        private var position = 0L

        private val positionListener = object : AudioTrack.OnPlaybackPositionUpdateListener {

            override fun onMarkerReached(track: AudioTrack?) {
            }

            // Called every 1600 frames, which is 100 ms at 16000 Hz. Because stretched output
            // covers speed × 100 ms of source, it adds 100 × speed truncated: at 1.25 that is 125.
            override fun onPeriodicNotification(track: AudioTrack?) {
                if (track != null) {
                    // 每100ms回调一次，根据倍速来更新进度
                    position += (100 * playSpeed).toInt()
                }
            }
        }

        // Sets up the extractor, decoder, resampler, stretcher and track, then loops: queue one
        // input sample, drain one output buffer, convert it, and write it to the track. Every exit
        // path goes through finally, which frees what was created.
        override fun run() {
            // Initialize variables
            var audioMediaCodec: MediaCodec? = null
            var extractor: MediaExtractor? = null
            var nsHandle: BufferDecorator? = null
            try {
                // Create an extractor and a codec
                extractor = createMediaExtractor()
                // Track 0 is taken as the audio track; its format supplies the channel count, the
                // sample rate and the codec configuration.
                val mediaFormat = extractor.getTrackFormat(0)
                val audioMediaType = mediaFormat.getString(MediaFormat.KEY_MIME)

                val channlCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                inputSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)

                Logger2.d(this, "channlCount = $channlCount , inputSampleRate = $inputSampleRate")

                // Denoising gets its buffer here only if it is on when the session starts; the
                // loop creates the buffer later if it is switched on mid-play.
                if (nsEnabled) {
                    // 降噪缓存
                    val dataSize = 65536
                    nsHandle = BufferDecorator(1, dataSize, DenoiseDecorator()).also { it.init() }
                }
                // 重采样的目标采样率固定为16000
                val sampleRate = 16000
                Logger2.d(this, "inputSampleRate = $inputSampleRate ,sampleRate = $sampleRate")
                // Chooses the track rate. A 44100 Hz file with a working resampler plays at 16000.
                // If createResample returns 0, the track plays at 44100 and samples pass through
                // unchanged.
                val outSampleRate = if (inputSampleRate != sampleRate) {
                    handle = AudioResample.createResample(inputSampleRate, sampleRate, 1)
                    Logger2.d(this, "handle = $handle")
                    if (handle == 0L) {
                        inputSampleRate
                    } else {
                        sampleRate
                    }
                } else {
                    sampleRate
                }
                sonic = TimeStretcher(outSampleRate, 1)
                audioMediaCodec = audioMediaType?.let {
                    createAudioCodec(it)
                }
                // Always mono, because multi-channel decoder output is reduced to channel 0 before
                // it is written.
                val audioTrack = createAudioTrack(1, outSampleRate)
                extractor.selectTrack(0)
                // Throwing sends control to the catch, which reports onPlaybackEnded and clears
                // state; finally still releases whatever was created.
                if (audioTrack == null || audioMediaCodec == null) {
                    throw IllegalStateException("no audio track or decoder for $audioMediaType")
                }
                // 1600 frames equals 100 ms at the 16000 Hz output rate; the per-callback step in
                // onPeriodicNotification assumes 100 ms.
                val notificationFrames = 16000 / 10 // 100ms
                audioTrack.setPositionNotificationPeriod(notificationFrames)
                audioTrack.setPlaybackPositionUpdateListener(positionListener)
                this.audioTrack = audioTrack
                // Configure and start the codec
                audioMediaCodec.configure(mediaFormat, null, null, 0)
                audioMediaCodec.start()
                // Start decoding
                val timeout = 50000L // 50ms
                val bufferInfo = MediaCodec.BufferInfo()
                // Converts ms to µs. Decoding resumes at a sync sample near the offset, while
                // currentPosition counts from offset itself.
                extractor.seekTo(offset * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                var inputBuffer: ByteArray?
                var inputPcmBuffer: ShortArray? = null
                var outputPcmBuffer: ShortArray? = null
                var mResampleOutBuffer: ShortArray? = null
                var decodedSize: Int
                // Stops on this runnable's cancel, or when the outer player clears playRunnable
                // through cancel, pause or release.
                while (!canceled && playRunnable != null) {
                    // Input
                    val inputBufferIndex = audioMediaCodec.dequeueInputBuffer(timeout)
                    // No free input buffer within 50 ms is treated as the end of the stream. After
                    // a 1 s wait, a run that was not canceled reports onPlaybackEnded, clears the
                    // resume position and detaches itself.
                    if (inputBufferIndex < 0) {
                        // End of stream
                        Thread.sleep(1000)
                        Logger2.d(
                            this,
                            "DenoiseMediaPlayer onCompleted isCancled:$canceled, ${this@MediaPlayerRunnable}"
                        )
                        // A session canceled during the sleep does not report completion; the loop
                        // ends at its next check instead.
                        if (!canceled) {
                            listener.onPlaybackEnded()
                            pausePosition = 0L
                            this.canceled = true
                            playRunnable = null
                            return
                        }
                    } else {
                        // Retrieve the buffer and fill it with data
                        val codecInputBuffer: ByteBuffer =
                            audioMediaCodec.getInputBuffer(inputBufferIndex) ?: continue
                        val sampleSize = extractor.readSampleData(codecInputBuffer, 0)
                        // A negative size means the extractor is exhausted; the end-of-stream flag
                        // lets the decoder flush its remaining output.
                        if (sampleSize < 0) {
                            audioMediaCodec.queueInputBuffer(
                                inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            )
                        } else {
                            val presentationTimeUs = extractor.sampleTime
                            audioMediaCodec.queueInputBuffer(
                                inputBufferIndex, 0, sampleSize, presentationTimeUs, 0
                            )
                            // Moved on only after the sample is queued, so each sample is
                            // submitted exactly once.
                            extractor.advance()
                        }
                    }
                    // Output
                    val outputBufferIndex =
                        audioMediaCodec.dequeueOutputBuffer(bufferInfo, 10000L)
                    // Negative indexes, such as try-again-later or a format change, carry no PCM,
                    // so the loop goes on to the next round.
                    if (outputBufferIndex < 0) {
                        // The decoder's real output rate can differ from the container's. The
                        // resampler is rebuilt toward 16000, while the track and stretcher keep
                        // the rate chosen at setup.
                        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            val mediaFormatNew = audioMediaCodec.outputFormat
                            val newSampleRate = mediaFormatNew.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                            if (newSampleRate != inputSampleRate) {
                                if (handle != 0L) {
                                    AudioResample.closeResample(handle)
                                    handle = 0L
                                }
                                inputSampleRate = newSampleRate
                                handle = AudioResample.createResample(inputSampleRate, sampleRate, 1)
                            }
                            continue
                        } else {
                            continue
                        }
                    }
                    val outputBuffer: ByteBuffer? = audioMediaCodec.getOutputBuffer(outputBufferIndex)
                    if (outputBuffer != null) {
                        // outputBuffer 可能为空
                        inputBuffer = ByteArray(outputBuffer.remaining())
                        outputBuffer.get(inputBuffer)

                        // 跳过大小为0的缓冲区
                        if (inputBuffer.isEmpty()) {
                            audioMediaCodec.releaseOutputBuffer(outputBufferIndex, false)
                            continue
                        }

                        // Reallocated only when the sample count changes: 4096 bytes become 2048
                        // shorts.
                        if (inputPcmBuffer == null || inputPcmBuffer.size != inputBuffer.size / 2) {
                            inputPcmBuffer = ShortArray(inputBuffer.size / 2)
                        }
                        ByteBuffer.wrap(inputBuffer, 0, inputBuffer.size)
                            .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(
                                inputPcmBuffer, 0, inputPcmBuffer.size
                            )
                        // 2048 interleaved stereo shorts become 1024 mono samples.
                        if (channlCount != 1) {
                            // 多通道处理取通道0数据,暂时支持单声道
                            inputPcmBuffer = multiChannel2Mono(
                                inputPcmBuffer, channlCount
                            )
                        }
                        // Fixed 65536-sample staging buffer, reused across rounds as the target of
                        // resampling, denoising or plain copy.
                        if (outputPcmBuffer == null) {
                            outputPcmBuffer = ShortArray(65536)
                        }

                        if (nsEnabled && nsHandle == null) {
                            // Denoise switched on during this run gets its buffer as at the start.
                            nsHandle = BufferDecorator(1, 65536, DenoiseDecorator()).also { it.init() }
                        }
                        if (inputSampleRate != sampleRate) {
                            // Expected output count: 1024 samples at 44100 Hz give 1024 × 16000 /
                            // 44100 ≈ 371.5, truncated to 371.
                            val resampleSize = (inputPcmBuffer.size * (sampleRate / inputSampleRate.toFloat())).toInt()
                            if (mResampleOutBuffer == null || mResampleOutBuffer.size != resampleSize) {
                                mResampleOutBuffer = ShortArray(resampleSize)
                                Logger2.d(
                                    this,
                                    "mInputBuffer = ${inputPcmBuffer.size} , mResampleOutBuffer = ${mResampleOutBuffer.size}"
                                )
                            }
                            // process returns the number of samples it wrote; that count, not the
                            // array size, is used further on.
                            if (handle != 0L) {
                                decodedSize = AudioResample.process(handle, inputPcmBuffer, mResampleOutBuffer)
                                decodedSize = if (nsEnabled) {
                                    // The sample count comes from doCode and may differ from its
                                    // input.
                                    nsHandle?.doCode(mResampleOutBuffer, decodedSize, outputPcmBuffer) ?: 0
                                } else {
                                    System.arraycopy(mResampleOutBuffer, 0, outputPcmBuffer, 0, decodedSize)
                                    decodedSize
                                }
                            } else {
                                // Without a handle, raw input-rate samples are copied unchanged.
                                Logger2.d(this, "AudioResample fail")
                                System.arraycopy(inputPcmBuffer, 0, outputPcmBuffer, 0, inputPcmBuffer.size)
                                decodedSize = inputPcmBuffer.size
                            }
                        } else {
                            // Same-rate path: input goes straight to the denoiser or the staging
                            // buffer.
                            if (nsEnabled) {
                                decodedSize = nsHandle?.doCode(inputPcmBuffer, inputPcmBuffer.size, outputPcmBuffer) ?: 0
                            } else {
                                System.arraycopy(inputPcmBuffer, 0, outputPcmBuffer, 0, inputPcmBuffer.size)
                                decodedSize = inputPcmBuffer.size
                            }
                        }

                        // A zero count, for example from doCode or a missing nsHandle, writes
                        // nothing, but the codec buffer is still released below.
                        if (decodedSize > 0) {
                            var finalInputPcmBuffer: ShortArray
                            // 处理倍速播放音频
                            if (playSpeed != 1f) {
                                // 设置sonic的播放倍速
                                sonic.setSpeed(playSpeed)
                                // 写入输入缓冲区
                                sonic.writeSamples(outputPcmBuffer, decodedSize)
                                // 创建输出缓冲区
                                val sonicBuffer = ShortArray(decodedSize)
                                var finalInputPcmBufferTemp = ShortArray(0)
                                var bytesRead: Int
                                // 从sonic库读到sonicBuffer
                                do {
                                    bytesRead = sonic.readOutput(sonicBuffer, decodedSize)
                                    if (bytesRead > 0) {
                                        // Each chunk grows the result by copying the earlier part
                                        // and then the new samples after it.
                                        val combinedPcmBuffer = ShortArray(finalInputPcmBufferTemp.size + bytesRead)

                                        System.arraycopy(
                                            finalInputPcmBufferTemp, 0, combinedPcmBuffer, 0, finalInputPcmBufferTemp.size
                                        )
                                        System.arraycopy(
                                            sonicBuffer, 0, combinedPcmBuffer, finalInputPcmBufferTemp.size, bytesRead
                                        )

                                        // Update finalInputPcmBufferTemp to point to the newly combined buffer
                                        finalInputPcmBufferTemp = combinedPcmBuffer
                                    }
                                } while (bytesRead > 0)
                                finalInputPcmBuffer = finalInputPcmBufferTemp
                                decodedSize = finalInputPcmBufferTemp.size
                            } else {
                                // At speed 1 the staging buffer is written as is.
                                finalInputPcmBuffer = outputPcmBuffer
                            }

                            // 写入audioTrack
                            this.audioTrack?.write(finalInputPcmBuffer, 0, decodedSize)
                            // 开始播放
                            if (!isPlaying) {
                                // play is called after the first write, so the track starts with
                                // data queued.
                                this.audioTrack?.play()
                            }
                        }
                        // Returned to the codec after copying, including when nothing was written.
                        audioMediaCodec.releaseOutputBuffer(outputBufferIndex, false)
                    }

                }
            } catch (e: Exception) {
                // Any setup or decode failure reports playback ended and clears the resume offset
                // and the session.
                e.printStackTrace()
                listener.onPlaybackEnded()
                pausePosition = 0L
                this.canceled = true
                playRunnable = null
            } finally {
                // Runs on every exit, including the end of the stream and a failed start.
                safeRelease(audioMediaCodec, extractor, this.audioTrack)
                // The denoise buffer is closed after the codec, extractor and track.
                nsHandle?.close()
                // The resampler is closed only when the final input rate differs from 16000 and a
                // handle exists.
                if (inputSampleRate != 16000 && handle != 0L) {
                    AudioResample.closeResample(handle)
                }
            }
        }

        // Pauses the track so sound stops at once; the decode thread notices canceled and releases
        // the track in finally.
        fun cancel() {
            Logger2.d(this, "DenoiseMediaPlayer cancel $this")
            val isPlaying = isPlaying
            if (isPlaying && audioTrack != null) {
                Logger2.d(this, "DenoiseMediaPlayer pause")
                audioTrack?.pause()
            }
            this.canceled = true
        }

        /**
         * 多通道处理取通道0数据,暂时支持单声道
         */
        private fun multiChannel2Mono(inputArray: ShortArray, channelCount: Int): ShortArray {
            // Keeps the first sample of each frame, and a trailing partial frame is dropped: 5
            // samples with 2 channels give 2.
            val outputLength = inputArray.size / channelCount
            val outputArray = ShortArray(outputLength)

            for (i in 0 until outputLength) {
                outputArray[i] = inputArray[i * channelCount]
            }
            return outputArray
        }
    }


    enum class State { IDLE, PLAYING, PAUSE, STOP }

    /**
     * Stops the session and drops the resume point, so the next start begins at 0.
     */
    fun cancel() {
        if (playRunnable != null) {
            playRunnable?.cancel()
            pausePosition = 0L
        }
        playRunnable = null
    }

    override fun isPlaying(): Boolean {
        return playRunnable?.isPlaying ?: false
    }

    /**
     * cancel comes before the position is read, and the session is still referenced then, so the
     * next start resumes where this one reached.
     */
    override fun pause() {
        if (playRunnable != null) {
            playRunnable?.cancel()
            pausePosition = playRunnable?.currentPosition ?: 0
        }
        playRunnable = null
    }

    /**
     * shutdownNow interrupts the worker thread; once the executor is terminated, start creates no
     * new session.
     */
    override fun release() {
        // reset AudioTrack
        if (playRunnable != null) {
            playRunnable?.cancel()
        }
        playRunnable = null
        threadPoolExecutor.shutdownNow()
    }

    /**
     * Does nothing while a session exists; otherwise it consumes pausePosition as the new
     * session's offset.
     */
    override fun start() {
        if (playRunnable != null) {
            return
        }

        val runnable = MediaPlayerRunnable(playPath, pausePosition)
        playRunnable = runnable
        pausePosition = 0L
        // After termination the session is dropped and no start callback is sent.
        if (threadPoolExecutor.isTerminated) {
            playRunnable = null
        } else {
            threadPoolExecutor.execute(runnable)
            listener.onPlaybackStarted()
        }
    }

    override fun getTypeName(): String {
        return this@DenoiseMediaPlayer::class.java.simpleName
    }

    /**
     * Ten times the platform minimum for 16-bit PCM with the given channel layout.
     */
    private fun getBufferSizeInBytes(channel: Int, sampleRate: Int): Int {

        val minBufferSize = AudioTrack.getMinBufferSize(
            sampleRate, if (channel == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO, audioFormat
        )
        return minBufferSize * 10
    }

    /**
     * Uses the stream-type constructor in streaming mode. An UnsupportedOperationException yields
     * null, which run turns into a failure.
     */
    private fun createAudioTrack(channel: Int, sampleRate: Int): AudioTrack? {
        val channelConfig = if (channel == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
        var audioTrack: AudioTrack? = null
        try {
            audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelConfig,
                audioFormat,
                getBufferSizeInBytes(channel, 16000),
                AudioTrack.MODE_STREAM
            )
            // run replaces this period with 1600 frames before playback starts.
            audioTrack.positionNotificationPeriod = 8000

        } catch (uoe: UnsupportedOperationException) {
            Logger2.e(this, uoe.message.toString())
        }
        return audioTrack
    }

    /**
     * An IOException yields null, which run treats like a missing track.
     */
    private fun createAudioCodec(audioMediaType: String): MediaCodec? {
        return try {
            MediaCodec.createDecoderByType(audioMediaType)
        } catch (ioe: IOException) {
            null
        }
    }

    @Throws(IOException::class)
    private fun createMediaExtractor(): MediaExtractor {
        val extractor = MediaExtractor()
        Logger2.d(this, "curPlayPath = $playPath")
        if (playPath.isNotEmpty()) {
            extractor.setDataSource(playPath)
        }
        return extractor
    }

    /**
     * Releases the codec, then the extractor, then the track inside one try, logging any
     * exception.
     */
    private fun safeRelease(audioMediaCodec: MediaCodec?, extractor: MediaExtractor?, audioTrack: AudioTrack?) {
        try {
            audioMediaCodec?.release()
            extractor?.release()
            audioTrack?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the helper and attaches an empty observer to it.
     */
    fun init(context: Context, decoderInitHelper: AsyncInitBase?) {
        this.audioHelper = decoderInitHelper
        decoderInitHelper?.observer = object : InitObserver() {}
        Logger2.d(this, "init")
    }

    override fun setDenoise(needDenoise: Boolean) {
        // Denoising needs both the request and the downloaded denoise.zip. The running loop reads
        // this flag on every buffer, so a change applies mid-play.
        this.nsEnabled = needDenoise && UserManager.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip")
    }

    /**
     * With no session, it only stores the position for the next start. Otherwise it cancels the
     * current session and queues a new one at the given offset; the single-thread executor runs
     * the new one only after the old run has returned.
     */
    override fun seekTo(position: Long, path: String) {
        Logger2.d(this, "DenoiseMediaPlayer seek position:$position $playRunnable")
        if (playRunnable == null) {
            pausePosition = position
            return
        }
        playRunnable?.cancel()
        val runnable = MediaPlayerRunnable(playPath, position)
        threadPoolExecutor.execute(runnable)
        playRunnable = runnable
        Logger2.d(this, "DenoiseMediaPlayer seek curRunnable:$playRunnable")
        listener.onPlaybackStarted()
    }

    override fun setDataSource(path: String) {
        // The running session is not affected; playPath is read when the next session's extractor
        // is created.
        this.playPath = path
        if (audioHelper?.initialized == true) {
            audioHelper?.reset()
        }
    }

    override fun setListener(listener: AudioCallback) {
        this.listener = listener
    }

    override fun getPosition(): Long {
        // Reports the live session's position, or else the stored resume offset.
        return playRunnable?.currentPosition ?: if (pausePosition > 0) pausePosition else 0
    }

    override fun setSpeed(speed: Float) {
        // Also changes how fast the reported position advances, through onPeriodicNotification.
        this.playSpeed = speed
    }

    companion object
}
