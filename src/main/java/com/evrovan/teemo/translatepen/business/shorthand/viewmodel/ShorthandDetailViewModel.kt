/*
 * Backs a recording's detail screen for one session at a time, held in mSession and refreshed from
 * the Room DAOs on background threads. init(remoteId, …) loads the session, its record, its
 * sentences and its untranscribed offline ASR items. When the session has audio, it builds the
 * ordered file list (audioInfos) with constructAudioInfo and then a player with initMediaPlayer.
 * Playback commands are posted to one player HandlerThread, which runs them in order, and a 100 ms
 * ticker turns the current file's position into an overall position that is published through
 * LiveData. The class also computes silent gaps for smart-play skipping, adds and deletes AI
 * marks, splits the transcript into pages and saves edited pages back, and starts paid or free
 * transfers. onCleared releases the player and quits the player thread, so no playback call works
 * after it.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.TimedText
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import android.util.LongSparseArray

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.audio.ogg.OfflineAsrQueue
import app.audio.ogg.OfflineAsrQueue.IOfflineAsrListener as OfflineAsrListener
import app.provider.AppProvider
import com.evrovan.common.util.GsonUtils
import app.provider.NetworkUtils
import com.evrovan.dictation.database.room.AIMark
import app.session.dao.AIMarkDao
import com.evrovan.dictation.database.room.AIMarkStatus
import com.evrovan.dictation.database.room.MyDatabase as AppDatabase
import app.session.dao.FileTaskDao
import app.session.dao.FrontStatus
import com.evrovan.dictation.database.room.LocalStatus
import com.evrovan.dictation.database.room.NewStatus
import app.session.dao.OfflineAsrDataDao
import com.evrovan.dictation.database.room.OfflineAsrData
import com.evrovan.dictation.database.room.RealtimeRecognize
import com.evrovan.dictation.database.room.Record
import app.session.dao.RecordDao
import com.evrovan.dictation.database.room.RecordStorageType
import com.evrovan.dictation.database.room.RecordTransferState
import app.session.dao.RecordType
import com.evrovan.dictation.database.room.Sentence
import app.session.dao.SentenceDao
import com.evrovan.dictation.database.room.Session
import app.session.dao.SessionDao
import com.evrovan.dictation.database.room.SessionType
import app.session.dao.StorageStatus
import app.session.dao.SummaryDao
import com.evrovan.dictation.database.room.TransAccelerateStatus
import app.session.dao.TransferStatus2
import app.ui.toast.TextToast
import app.log.Logger2
import app.log.Logger3
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.EmptyAudioData
import com.evrovan.teemo.translatepen.bean.NonSpeechSoundType
import app.model.ErrorCode
import app.pay.model.PayUtils
import app.pay.model.PaymentManager
import com.evrovan.teemo.translatepen.business.pay.SimpleRecord
import app.fulltext.bean.Page
import app.fulltext.bean.SentenceSpan
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpanClickListener
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpeakerSpanClickListener
import com.evrovan.teemo.translatepen.business.shorthand.view.EmphasisData
import com.evrovan.teemo.translatepen.business.shorthand.view.ExportType
import app.transfer.TransferAccelerateManager
import app.transfer.TransferCenter
import com.evrovan.teemo.translatepen.ext.bitAnd
import com.evrovan.teemo.translatepen.ext.bitClear
import com.evrovan.teemo.translatepen.ext.getAudioDuration
import com.evrovan.teemo.translatepen.ext.hasMp3OrImportFile
import com.evrovan.teemo.translatepen.ext.hasMusicFile
import com.evrovan.teemo.translatepen.manager.ContentChangeListener
import app.manager.DenoiseHelper
import com.evrovan.teemo.translatepen.manager.ErrorItem
import app.manager.NSModelDownloadListener
import app.manager.TimedSegment
import app.manager.SegmentListener
import app.manager.RecordSyncManager
import app.audio.files.AudioFileHelper
import app.audio.player.AudioPlayerFactory
import app.audio.player.AudioPlayer as PlayerBase
import app.audio.player.AudioCallback
import app.util.TimeUtil2
import app.util.thread
import app.util.urgentThread

import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Most public methods read mSession, which starts as Session("0") and is replaced with the row
 * read from the database by init and by several other methods. LiveData fields are posted from
 * worker threads and observed by the screen.
 */
class ShorthandDetailViewModel(mApplication: Application) : AndroidViewModel(mApplication)
{
    /**
     * One playable file. fileId orders the list through ComparatorByIndex. duration uses the
     * player's position unit (ms), so summing the durations of earlier entries maps a position
     * inside one file to a position across all files.
     */
    data class AudioInfo(val mp3: File, val fileId: Int, val duration: Int)

    /**
     * Called from the first callback that startTransInternal passes to
     * PaymentManager.startTransfer, after a listener has been set with
     * setRefreshRecordDetailListener.
     */
    interface IRefreshRecordDetailListener
    {
        fun onRefresh()
    }

    /**
     * Pairs each playback factor with its display text. The texts are resolved once, when the enum
     * class is first initialized.
     */
    enum class PlaySpeed(val speed: Float, val speedText: String)
    {
        Speed050X(0.5F, TimeUtil2.getStringWithEmptyArg(R.string.shorthand_double_speed_05X)),
        Speed075X(0.75F, TimeUtil2.getStringWithEmptyArg(R.string.shorthand_double_speed_075X)),
        Speed100X(1.0F, TimeUtil2.getStringWithEmptyArg(R.string.shorthand_double_speed_1X)),
        Speed125X(1.25F, TimeUtil2.getStringWithEmptyArg(R.string.shorthand_double_speed_125X)),
        Speed150X(1.5F, TimeUtil2.getStringWithEmptyArg(R.string.shorthand_double_speed_15X)),
        Speed200X(2.0F, TimeUtil2.getStringWithEmptyArg(R.string.shorthand_double_speed_20X));

        companion object
        {
            // Matches by exact Float equality against the six factors, so 1.1F, or a value with
            // rounding error, returns null.
            fun findBySpeed(speed: Float): PlaySpeed?
            {
                return PlaySpeed.values().find { it.speed.equals(speed) }
            }
        }
    }

    companion object

    /**
     * Built by AudioPlayerFactory in initMediaPlayer and replaced when switchMediaplayer rebuilds
     * it. It is used from the player thread, worker threads and the caller's thread.
     */
    private var mediaPlayer: PlayerBase? = null
    var curAudioInfo: AudioInfo? = null

    /**
     * While this is true, initMediaPlayer does not load the first audio file into the new player.
     */
    var isVoiceDownloading: Boolean = false
    /**
     * Set by releasePlayer. Tasks queued by pause, play and seek check it and return without
     * touching the player.
     */
    private var mediaPlayerReleased = false
    /**
     * Single-thread scheduler that drives position updates. startTimer shuts down the previous one
     * before making a new one, so only one ticker runs at a time.
     */
    private var timer: ScheduledExecutorService? = null

    /**
     * Each DAO is taken from the database singleton on first access, which in most methods happens
     * on a worker thread.
     */
    private val mSentenceDao: SentenceDao by lazy { AppDatabase.getInstance(mApplication).sentenceDao() }
    private val mSessionDao: SessionDao by lazy { AppDatabase.getInstance(mApplication).sessionDao() }
    private val mSummaryDao: SummaryDao by lazy { AppDatabase.getInstance(mApplication).summaryDao() }
    private val mFileDao: FileTaskDao by lazy { AppDatabase.getInstance(mApplication).fileTaskDao() }
    val recordDao: RecordDao by lazy { AppDatabase.getInstance(mApplication).recordDao() }
    private val offlineAsrDao: OfflineAsrDataDao by lazy { AppDatabase.getInstance(mApplication).offlineAsrDataDao() }
    private val mAIMarkDao: AIMarkDao by lazy { AppDatabase.getInstance(mApplication).aiMarkDao() }

    /**
     * Silent gaps built by calcEmptyAudioData, each spanning checkPointAt (start of the gap) to
     * seekAt (end of the gap). The seek-complete listener compares positions with the last entry.
     */
    private var mEmptyAudioDatas = ArrayList<EmptyAudioData>()
    /**
     * Sum of (seekAt - checkPointAt) over all gaps, in ms, that is, the time smart play skips.
     */
    private var mSmartPlayDuration: Long = 0L
    /**
     * Increased by each positive segment duration when constructAudioInfo falls back to segment
     * files. It is only read in seek's log line.
     */
    var length: Int = 0

    //room 对象
    private var mSession: Session = Session("0")
    /**
     * Set by getSummary(list): the leading sentences joined, around 200 characters long.
     */
    private var mSummary = ""

    // 更新网络状态
    private val mIsNetAvailable = MutableLiveData<Boolean>()
    /**
     * Carries the remoteId of a session whose data changed, telling the screen to reload.
     */
    private val mRefreshSession = MutableLiveData<Long>()

    /**
     * Posted true by the offline ASR listener on an error, on an item completing or on the whole
     * queue completing, and only for events about this session.
     */
    private val mLoadingFreeTransfer = MutableLiveData<Boolean>()

    /**
     * Posted with the session id when the sync manager reports updated segment times.
     */
    private val mTransferCompleteLiveData = MutableLiveData<Long>()

    private val mRefreshDuration = MutableLiveData<Int>()

    // mark优化显示动画用
    private val mMarkAnimationLiveData = MutableLiveData<Int>()

    /**
     * The segment from onSegmentsLoaded whose remoteId equals this session's, posted for progress
     * display.
     */
    private val mTransferPercent = MutableLiveData<TimedSegment>()

    //防止在子线程弹toast
    private val mPostToast = MutableLiveData<String>()

    /**
     * Posted with this session's remoteId after the noise-reduction model download succeeds and
     * has been applied.
     */
    private val mNSCompleteLiveData = MutableLiveData<Long>()

    /**
     * A value of 0 blocks play() and seek(). A null value (never posted) lets them through. Both
     * switchMediaplayer and a successful model download post 1.
     */
    private val mPlayButtonState = MutableLiveData<Int>()

    fun getPostToast(): MutableLiveData<String> {
        return mPostToast
    }

    fun getRefreshDuration(): MutableLiveData<Int> {
        return mRefreshDuration
    }

    fun getRefreshSession(): MutableLiveData<Long> {
        return mRefreshSession
    }

    /**
     * Total length used for the trailing silent gap. With audio loaded, it returns the duration of
     * the last entry in audioInfos (with one file, the whole file). Otherwise it returns the
     * session duration, or 0 when that is null.
     */
    fun getSkipEmptyAudioDuration(): Int {
        val sessionDuration = mSession.duration ?: 0
        return if (audioInfos.isNullOrEmpty()) sessionDuration else audioInfos.last().duration
    }

    /**
     * Formats the skipped time. Values above 60000 ms become whole minutes: 125000 gives "2" plus
     * the minute text. Values from 1000 to 60000 go through PayUtils.formatDuration plus the
     * second text. Values from 1 to 999 show "1" second, and 0 shows "0" second. Exactly 60000
     * takes the seconds branch, because the minute check is strict.
     */
    fun getSmartPlayDurationText(): String {
        return when {
            mSmartPlayDuration > 60 * 1000 -> (mSmartPlayDuration / 1000 / 60).toString() + TimeUtil2.getStringWithEmptyArg(R.string.minute)
            mSmartPlayDuration > 0 -> when {
                mSmartPlayDuration !in 1L..999 -> PayUtils.formatDuration(mSmartPlayDuration) + TimeUtil2.getStringWithEmptyArg(R.string.second)
                else -> "1" + TimeUtil2.getStringWithEmptyArg(R.string.second)
            }
            else -> "0" + TimeUtil2.getStringWithEmptyArg(R.string.second)
        }
    }

    fun getSummary(): String {
        return this.mSummary
    }

    fun getTransferCompleteLiveData(): LiveData<Long> {
        return mTransferCompleteLiveData
    }

    fun getTransferPercent(): LiveData<TimedSegment> {
        return mTransferPercent
    }

    /**
     * Reloads the session after login on an urgent thread. When the session has audio, it rebuilds
     * audioInfos, moves curAudioInfo to the entry after the current one and loads it into the
     * existing player. Otherwise, or when the file is missing or loading throws, it builds a fresh
     * player, stops the ticker and resets the position to 0.
     */
    fun init4LoginSuccess() {
        urgentThread {
            mSessionDao.getSessionByRId(AppProvider.getInstance().userId, mSession.remoteId)?.let { session ->
                mSession = session
                if (hasMusicFile(mSession) || hasMp3OrImportFile(mSession)) {
                    constructAudioInfo()
                    // AudioInfo is a data class, so indexOf finds an equal entry in the rebuilt
                    // list. A null or absent curAudioInfo gives -1, which wraps to index 0. With
                    // three entries and the current one at index 1, the result is index 2.
                    val nextIndex = if (audioInfos.isEmpty()) 0 else (audioInfos.indexOf(curAudioInfo) + 1) % audioInfos.size
                    curAudioInfo = audioInfos.getOrNull(nextIndex)
                    if (isAudioInfoExists()) {
                        try {
                            curAudioInfo?.mp3?.absolutePath?.let { mediaPlayer?.setDataSource(it) }
                            // Returning here keeps the existing player instance and skips the
                            // fresh player setup below.
                            return@urgentThread
                        } catch (e: Exception) {
                            Logger3.logStackTrace(e)
                        }
                    } else {
                        Logger2.log(this, "init4LoginSuccess audio is not exist")
                    }
                }
            }
            // Reached when the session row is missing, the session has no audio, the chosen file
            // is not on disk, or setDataSource threw.
            initMediaPlayer()
            stopTimer()
            mPlayerHandler.post { curPosition.postValue(0) }
        }
    }

    /**
     * Must run after constructAudioInfo, because the posted loading task reads audioInfos. It
     * clears playError, applies the session's denoise switch and speed, and wires the end,
     * prepared, started, seek-complete and error callbacks.
     */
    private fun initMediaPlayer() {
        playError.postValue(null)
        mediaPlayerReleased = false
        mediaPlayer = AudioPlayerFactory.produce(AppProvider.getInstance().context, 2)
        mediaPlayer!!.setDenoise(mSession.denoiseSwitch == 1)
        mediaPlayer!!.setSpeed(mSession.speed)
        Logger2.log(this, "mediaplayer = ${mediaPlayer?.getTypeName()}, ${mSession.speed}")
        // Runs when a file finishes. It stops the ticker, then, on the player thread, loads the
        // next entry modulo the list size. With two files, ending index 0 loads index 1 and starts
        // it. Ending index 1 wraps to 0: it loads the first file without starting it, resets the
        // position to 0, marks playing false and signals completion.
        val onPlayEnd = {
            Logger2.log(this, "onComplete")
            stopTimer()
            mPlayerHandler.post {
                if (audioInfos.isEmpty()) {
                    return@post
                }
                val curIndex = audioInfos.indexOf(curAudioInfo)
                val nextIndex = (curIndex + 1) % audioInfos.size
                curAudioInfo = audioInfos[nextIndex]
                if (!isAudioInfoExists()) {
                    return@post
                }
                try {
                    curAudioInfo?.mp3?.absolutePath?.let { mediaPlayer?.setDataSource(it) }
                } catch (e: Exception) {
                    // If the next file cannot be loaded, playback is reported as stopped and the
                    // rest of the end handling is skipped.
                    playing.postValue(false)
                    return@post
                }
                if (nextIndex != 0) { //上一个mp3插放完毕，还有下一个mp3，自动播放下一个
                    mediaPlayer?.start()
                } else {
                    curPosition.postValue(0)
                    playing.postValue(false)
                    onCompletion.postValue(true)
                }
            }
        }
        // The position ticker starts only once the player reports it is prepared.
        mediaPlayer?.setOnPreparedListener {
            Logger2.log(this, "Prepared")
            startTimer()
        }
        mediaPlayer?.setListener(object : AudioCallback {
            override fun onPlaybackEnded() { onPlayEnd() }
            // Publishes a position as soon as playback starts, rather than waiting for the next
            // 100 ms tick.
            override fun onPlaybackStarted() = playTimerSchedule()
        })
        mediaPlayer?.setOnTimedTextListener(TimedTextLogger())
        // After a seek, playback is restarted. playing is reported false when the new position is
        // within 1000 ms of the last gap's seekAt. For example, seekAt 59999 and position 59500
        // differ by 499, which reports false. Any other position reports true.
        mediaPlayer?.setOnSeekCompleteListener { mp ->
            if (seekPlay) {
                mediaPlayer?.start()
                if (!mEmptyAudioDatas.isNullOrEmpty() && Math.abs(mp?.currentPosition!! - mEmptyAudioDatas.last().seekAt) < 1000L) {
                    playing.postValue(false)
                } else {
                    playing.postValue(true)
                }
            }
        }
        // Marks the error in playError (value 1) and stops the playing state. It returns true to
        // the player.
        mediaPlayer?.setOnErrorListener { _, what, extra ->
            Logger2.log(this, "mediaPlayer onError what:$what, extra:$extra")
            playError.postValue(1)
            playing.postValue(false)
            true
        }
        Logger2.log(this, "isVoiceDownloading:$isVoiceDownloading")
        // Loads the first file on the player thread, so the source is set before any later play or
        // seek task that is queued behind it. The emptiness check runs again inside the task
        // because the list can change before it runs.
        if (!isVoiceDownloading && audioInfos.size > 0) {
            mPlayerHandler.post {
                if (audioInfos.isEmpty()) {
                    return@post
                }
                curAudioInfo = audioInfos[0]
                if (!isAudioInfoExists()) {
                    return@post
                }
                try {
                    curAudioInfo?.mp3?.absolutePath?.let { mediaPlayer?.setDataSource(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A new player always starts out reported as not playing.
        playing.postValue(false)
    }

    /**
     * True only when curAudioInfo is set and its file is present on disk at the time of the call.
     */
    private fun isAudioInfoExists(): Boolean {
        return curAudioInfo != null && curAudioInfo?.mp3 != null && curAudioInfo!!.mp3.exists()
    }

    /**
     * Returns null when there is no player or the query throws. Callers compare the result with ==
     * true or == false, so null matches neither.
     */
    fun isPlaying(): Boolean? {
        if (mediaPlayer == null) {
            return null
        }
        val ret = try {
            mediaPlayer!!.isPlaying()
        } catch (e: Exception) {
            Logger2.log(this, "mediaPlayer isPlaying error " + e.message)
            return null
        }
        Logger2.log(this, "isPlaying ret :$ret")
        return ret
    }

    /**
     * Pairs with the removal in onCleared. The listener itself ignores events about other
     * sessions.
     */
    fun addFreeTransferListener() {
        OfflineAsrQueue.instance.addListener(mOfflineAsrListener)
    }

    /**
     * Each callback first compares the event's remoteId with the current session. All three
     * outcomes post the same true value.
     */
    private val mOfflineAsrListener: OfflineAsrListener = object : OfflineAsrListener {
        override fun onError(remoteId: Long, itemId: Long, errorCode: Int) {
            if (remoteId != mSession.remoteId) {
                return
            }
            Logger2.log(this, "offlineAsrListener onError")
            mLoadingFreeTransfer.postValue(true)
        }

        override fun onComplete(remoteId: Long) {
            if (remoteId != mSession.remoteId) {
                return
            }
            Logger2.log(this, "offlineAsrListener onComplete")
            mLoadingFreeTransfer.postValue(true)
        }

        override fun onItemComplete(remoteId: Long, itemId: Long) {
            if (remoteId != mSession.remoteId) {
                return
            }
            Logger2.log(this, "offlineAsrListener onItemComplete")
            mLoadingFreeTransfer.postValue(true)
        }
    }

    /**
     * Gives up audio focus at once, then pauses on the player thread only when isPlaying() is
     * exactly true.
     */
    fun pause() {
        Logger2.log(this, "play")
        abandonFocus()
        mPlayerHandler.post {
            if (mediaPlayerReleased) {
                Logger2.log(this, "mediaPlayerReleased = true")
                return@post
            }

            if (isPlaying() == true) {
                Logger2.log(this, "mediaPlayer.pause()")
                mediaPlayer?.pause()
                playing.postValue(false)
            }
        }
    }

    /**
     * Requires the session's audio to be fully downloaded; otherwise it shows a toast and returns.
     * The player itself is started on the player thread, and only when isPlaying() is exactly
     * false, so a missing player does nothing.
     */
    fun play() {
        if (mSession.localStatus != LocalStatus.FullDownloaded.ordinal) {
            Logger2.log(this, "ShorthandDetailModel play session.localStatus: ${mSession.localStatus}")
            TextToast.show(R.string.shorthand_detail_play_not_download)
            return
        }

        if (audioInfos.size > 0) {
            Logger2.log(this, "MediaPlayer ${audioInfos[0].mp3.name}")
        }

        // A play button state of 0 blocks playback, while a state that was never posted does not.
        if (mPlayButtonState.value != null && mPlayButtonState.value == 0) {
            return
        }

        requestAudioFocus()
        mPlayerHandler.post {

            if (mediaPlayerReleased) {
                Logger2.log(this, "MediaPlayerReleased = true")
                return@post
            }

            if (isPlaying() == false) {
                Logger2.log(this, "MediaPlayer.start()")
                mediaPlayer?.start()
                startTimer()
                onCompletion.postValue(false)
                playing.postValue(true)
            }
        }
    }

    val curPosition = MutableLiveData<Int>()//单位ms
    /**
     * Carries the same overall position as curPosition, posted on every tick and on playback
     * start.
     */
    val curPlayingSeek = MutableLiveData<Int>()

    /**
     * Converts the position inside the current file into an overall position by adding the
     * durations of the entries before it. For durations [30000, 20000], with the current file at
     * index 1 and the player at 5000, both values become 35000. If curAudioInfo is not in the
     * list, nothing is added.
     */
    private fun playTimerSchedule() {
        var currentDuration = 0
        for (item in audioInfos) {
            if (audioInfos.indexOf(item) < audioInfos.indexOf(curAudioInfo)) {
                currentDuration += item.duration
            }
        }
        mediaPlayer?.let {
            curPlayingSeek.postValue(it.getPosition().toInt() + currentDuration)
            curPosition.postValue(currentDuration + it.getPosition().toInt())
        }
    }

    /**
     * This is final: quitSafely ends the player thread, so tasks posted to mPlayerHandler
     * afterwards never run.
     */
    fun releasePlayer() {
        stopTimer()
        mediaPlayer?.release()
        mediaPlayerReleased = true
        mPlayerThread.quitSafely()
    }

    private fun removeListeners() {
        RecordSyncManager.getInstance().removeSegmentListener(transferListener)
        RecordSyncManager.getInstance().removeContentListener(contentListener)
        DenoiseHelper.getInstance().removeNSModelDownloadListener(mNSModelDownloadListener)
    }

    /**
     * Requests full focus on the music stream. The listener reacts only to a permanent loss, so
     * transient losses do not pause playback.
     */
    private fun requestAudioFocus() {
        val systemService = AppProvider.getInstance().context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        systemService.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    private fun abandonFocus() {
        val systemService = AppProvider.getInstance().context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        systemService.abandonAudioFocus(audioFocusChangeListener)
    }

    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        if (it == AudioManager.AUDIOFOCUS_LOSS) {
            pause()
        }
    }

    /**
     * Ticks with no initial delay and every 100 ms after the previous run ends. Positions are
     * posted only while playing holds true.
     */
    private fun startTimer() {
        timer?.shutdown()
        timer = Executors.newScheduledThreadPool(1)
        timer?.scheduleWithFixedDelay({
            if (playing.value == true) {
                playTimerSchedule()
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS)
    }

    /**
     * shutdownNow stops pending ticks. The reference is kept, and the next startTimer replaces it.
     */
    private fun stopTimer() {
        timer?.shutdownNow()
    }

    /**
     * Rebuilds the player, for example after the denoise switch changes. initMediaPlayer queues
     * loading of the first file, and seek and play queue their own tasks behind it on the same
     * player thread, so when playback was running it resumes from the saved position.
     */
    private fun switchMediaplayer() {
        //保存暂停时的播放进度
        val time = mediaPlayer?.getPosition() ?: 0L
        //保存播放的状态
        val isplaying = isPlaying() == true
        mediaPlayer?.release()
        constructAudioInfo()
        initMediaPlayer()
        mPlayButtonState.postValue(1)
        if (isplaying) {
            seek(time.toInt())
            play()
        }
    }

    /**
     * Only logs subtitle text that the player reports.
     */
    private class TimedTextLogger : MediaPlayer.OnTimedTextListener {
        override fun onTimedText(mp: MediaPlayer?, text: TimedText?) {
            Logger2.log(this, "TimedText text =" + text?.text)
        }
    }

    /**
     * Order matters: the player is released and its thread quit, then pending main-thread tasks
     * (such as a queued gap skip) are dropped, then every registered listener is removed.
     */
    override fun onCleared() {
        super.onCleared()
        releasePlayer()
        mHandler.removeCallbacksAndMessages(null)
        removeListeners()
        OfflineAsrQueue.instance.removeListener(mOfflineAsrListener)
    }

    /**
     * onError and onSegmentDeleted update this session's new-state and request a refresh for the
     * session id carried by the event. onSegmentsLoaded forwards only the first segment that
     * belongs to this session.
     */
    private val transferListener = object : SegmentListener {
        override fun onError(errorItem: ErrorItem) {
            updateSessionNewState(mSession, NewStatus.VisitedAll.ordinal)
            mRefreshSession.postValue(errorItem.sessionId)
        }

        override fun onSegmentDeleted(sessionId: Long) {
            mRefreshSession.postValue(sessionId)
            updateSessionNewState(mSession, NewStatus.NotVisitCloudTransfer.ordinal)
        }

        override fun onSegmentTimeUpdated(sessionId: Long) {
            mTransferCompleteLiveData.postValue(sessionId)
        }

        override fun onSegmentsLoaded(list: List<TimedSegment>) {
            list.firstOrNull { it.remoteId == mSession.remoteId }?.run {
                mTransferPercent.postValue(this)
            }
        }
    }

    /**
     * On download success, the denoise setting is applied to the existing player without
     * rebuilding it. If audio was playing, it seeks to the saved position and plays again, then
     * posts the session id. On reset, a switch that is on is turned off and saved.
     */
    private val mNSModelDownloadListener = object : NSModelDownloadListener {
        override fun onDownloadSuccess() {
            mediaPlayer?.setDenoise(mSession.denoiseSwitch == 1)
            val time = mediaPlayer?.getPosition() ?: 0L
            val isplaying = isPlaying() == true
            mPlayButtonState.postValue(1)
            if (isplaying) {
                seek(time.toInt())
                play()
            }
            mNSCompleteLiveData.postValue(mSession.remoteId)
        }

        override fun onDownloadReset() {
            if (mSession.denoiseSwitch != 0) {
                updateNSStatus(false, false)
            }
        }
    }

    /**
     * Any content change triggers a reload of this session.
     */
    private val contentListener = object : ContentChangeListener {
        override fun onContentChanged() {
            mRefreshSession.postValue(mSession.remoteId)
        }
    }

    /**
     * Posted from the player thread and worker threads. The ticker reads playing.value to decide
     * whether to publish positions.
     */
    var playing = MutableLiveData<Boolean>()
    var playError = MutableLiveData<Int>()
    val onCompletion = MutableLiveData<Boolean>()

    fun getPlayButtonState(): LiveData<Int> {
        return mPlayButtonState
    }

    fun getLoadingFreeTransfer(): LiveData<Boolean> {
        return mLoadingFreeTransfer
    }

    fun getIsNetAvailable(): MutableLiveData<Boolean> = mIsNetAvailable

    fun getMarkAnimationLiveData(): LiveData<Int> {
        return mMarkAnimationLiveData
    }

    fun getNSCompleteLiveData(): LiveData<Long> {
        return mNSCompleteLiveData
    }

    fun getPlayerPosition(): Long {
        return mediaPlayer?.getPosition() ?: 0L
    }

    /**
     * Returns the paused position, or 0 while playing or when there is no player.
     */
    fun getMediaPauseTime(): Long {
        val player = mediaPlayer
        if (player != null) {
            return if (player.isPlaying()) 0L else player.getPosition()
        }
        return 0L
    }

    /**
     * Returns a copy, so callers cannot change the list that the gap logic reads.
     */
    fun getEmptyAudioDataList(): List<EmptyAudioData> {
        return mEmptyAudioDatas.toList()
    }

    /**
     * On a worker thread, reloads the session and picks the mark time: the player position while
     * playing, or the last published curPosition otherwise, capped at fileDuration. If the session
     * row is missing, nothing happens. A non-deleted mark within 5000 ms blocks the add with a
     * toast: an existing mark at 12000 and a time of 15500 differ by 3500. Otherwise it plays the
     * mark animation, inserts a LocalOnly mark with an empty sentence list "[]", refreshes and
     * synchronizes, refreshing again on success.
     */
    fun addNewAIMarks() {
        thread {
            mSessionDao.getSessionByRId(mSession.userId, mSession.remoteId)?.let {
                mSession = it
                var time = 0
                try {
                    time = (mediaPlayer?.getPosition() ?: 0L).toInt()
                    // When isPlaying() is null, the time stays at the player position.
                    time = if (isPlaying() == false)
                        curPosition.value ?: 0
                    else
                        time

                    if (time > mSession.fileDuration) {
                        Logger2.log(this, "aiMark addNewAIMarks time:$time, fileDuration:${mSession.fileDuration}")
                        time = mSession.fileDuration
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val markList = mAIMarkDao.getAIMarksBySessionId(mSession.remoteId)
                Logger2.log(this, "aiMark addNewAIMarks markList:$markList")
                if (markList.isNotEmpty()) {
                    for (l in markList) {
                        if (Math.abs(l.pointTime - time) < 5000 && l.status != AIMarkStatus.LocalDelete.ordinal) {
                            mPostToast.postValue(TimeUtil2.getStringWithEmptyArg(R.string.ai_mark_duration_duplicate))
                            return@thread
                        }
                    }
                }

                Logger2.log(this, "aiMark addNewAIMarks postValue:$time")
                mMarkAnimationLiveData.postValue(time)
                mAIMarkDao.addNew(AIMark(mSession.remoteId, "", 0, time, "[]", AIMarkStatus.LocalOnly.ordinal))
                mRefreshSession.postValue(mSession.remoteId)
                RecordSyncManager.getInstance().synchronizeAIMarks(mSession.remoteId, { mRefreshSession.postValue(mSession.remoteId) }, {})
            }
        }
    }

    /**
     * Runs the DAO call on the caller's thread.
     */
    fun removeSummary(session: Session) {
        mSummaryDao.remove(session.userId, session.remoteId)
    }

    /**
     * progress is an overall position. The search walks the files, keeping the offset into each
     * one. For durations [30000, 20000] and progress 42000, the first file gives total 30000 (too
     * small) and the second gives offset 12000 with total 50000, so the target is index 1 at
     * offset 12000. For progress 60000 no file matches, so the last file is used with the last
     * computed offset, 30000.
     */
    fun seek(progress: Int) {
        mPlayerHandler.post {
            if (mSession.localStatus != LocalStatus.FullDownloaded.ordinal) {
                Logger2.log(this, "ShorthandDetailModel play session.localStatus: ${mSession.localStatus}")
                return@post
            }
            val state = mPlayButtonState.value
            if (state != null && state == 0) {
                return@post
            }
            if (audioInfos.isEmpty()) {
                return@post
            }
            Logger2.log(this, "Seek @ $progress / $length")
            var seekPosition = 0
            var total = 0
            var target = audioInfos.firstOrNull {
                Logger2.log(this, "Find ${it.mp3.name} ; ${it.duration}")
                seekPosition = progress - total
                total += it.duration
                progress <= total
            }
            if (progress > total) {
                target = audioInfos.last()
            }
            if (target == null) {
                return@post
            }
            val index = audioInfos.indexOf(target)
            val curIndex = audioInfos.indexOf(curAudioInfo)
            Logger2.log(this, "curIndex=$curIndex  index = $index  path = ${target.mp3.absolutePath}")
            if (mediaPlayerReleased) {
                Logger2.log(this, "mediaPlayerReleased = true")
                return@post
            }
            // This checks the entry currently loaded, before any switch to the target.
            if (!isAudioInfoExists()) {
                return@post
            }
            // Changing files stops the ticker and loads the target before seeking inside it.
            if (index != curIndex) {
                stopTimer()
                curAudioInfo = target
                curAudioInfo?.mp3?.absolutePath?.let { mediaPlayer?.setDataSource(it) }
            }
            curAudioInfo?.mp3?.absolutePath?.let { path ->
                onCompletion.postValue(false)
                mediaPlayer?.seekTo(seekPosition.toLong(), path)
                val player = mediaPlayer
                // A paused player produces no ticks, so the new position is published once here.
                if (player != null && !player.isPlaying()) {
                    playTimerSchedule()
                }
            }
            // On the main thread, mode 2 checks whether the offset lies strictly inside a gap and,
            // if so, seeks to the gap's end. For a gap from 10000 to 15000, seeking to 12000 jumps
            // to 15000. The repeat pass then finds 15000 not below seekAt, so it stops.
            // curPosition is then set to the in-file offset.
            mHandler.post {
                executeSkipEmptyAudio(seekPosition, 2)
                curPosition.value = seekPosition
            }
        }
    }

    /**
     * The in-memory flag changes at once, and the database write happens later on a worker thread.
     */
    fun updateSessionNewState(session: Session, isNew: Int) {
        session.isNew = isNew
        thread {
            Logger2.log(this, "updateNewStatus id:${session.remoteId} new:$isNew")
            mSessionDao.updateNewStatus(AppProvider.getInstance().userId, session.remoteId, isNew)
        }
    }

    /**
     * Persists the status and the error code together, then asks the screen to reload that
     * session.
     */
    fun updateSessionTransferErrorCode(remoteId: Long, status: TransferStatus2, errorCode: ErrorCode) {
        thread {
            mSessionDao.updateTransStatusAndErrorCode(AppProvider.getInstance().userId, remoteId, status, errorCode)
            mRefreshSession.postValue(remoteId)
        }
    }

    /**
     * Null ids become 0, and each repeat gets a new id above the list's maximum. Ids [3, 5, 3,
     * null] have maximum 5: the second 3 becomes 6 and the null becomes 0. All sentences are then
     * saved. An empty list returns before saving, because max() gives null.
     */
    private fun checkDuplicateSentenceId(sentenceList: List<Sentence>) {
        val ids = sentenceList.map { it.sentenceId ?: 0 }
        var maxId = ids.max() ?: return
        val sentenceIds = arrayListOf<Int>()
        sentenceList.forEach { sentence ->
            if (sentence.sentenceId == null) {
                sentence.sentenceId = 0
            }
            if (sentenceIds.contains(sentence.sentenceId!!)) {
                maxId++
                sentence.sentenceId = maxId
            }
            sentenceIds.add(sentence.sentenceId!!)
        }
        mSentenceDao.saveAll(sentenceList)
    }

    /**
     * Main-thread handler used for gap skips and export callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The player thread is started in the init block below, and every playback task runs on
     * mPlayerHandler, which is bound to its looper.
     */
    private var mPlayerThread = HandlerThread("player_thread")

    private var mPlayerHandler: Handler

    init {
        mPlayerThread.start()
        mPlayerHandler = Handler(mPlayerThread.looper)
    }

    /**
     * Sorts in ascending fileId order, which is the playback order.
     */
    class ComparatorByIndex : Comparator<AudioInfo> {
        override fun compare(o1: AudioInfo, o2: AudioInfo): Int {
            return o1.fileId.compareTo(o2.fileId)
        }
    }

    /**
     * Prefers the single playable file as fileId 1, with its duration taken from the session or
     * measured when fileDuration is 0. Otherwise it falls back to the session's segment file
     * tasks, skipping those with zero measured duration. A segment with positive duration whose
     * file is missing ends the method early, keeping the entries added so far and skipping the
     * sort.
     */
    private fun constructAudioInfo() {
        audioInfos.clear()
        val file = AudioFileHelper.findPlayableFile(mSession.userId, mSession.remoteId)
        Logger2.log(this, "constructAudioInfo file path=${file.absolutePath} file.exists=${file.exists()}")

        val duration = if (mSession.fileDuration == 0) getAudioDuration(file) else mSession.fileDuration

        //存在fileId=1的文件
        if (file.exists()) {
            audioInfos.add(AudioInfo(file, 1, duration))
        }

        Logger2.log(this, "constructAudioInfo file path=${file.absolutePath} file.exists=${file.exists()}")

        //不存在fileId=1的文件
        if (audioInfos.isEmpty()) {
            val fileTasks = mFileDao.getBySessionId(AppProvider.getInstance().userId, mSession.remoteId)
            for (fileTask in fileTasks.orEmpty()) {
                val fileId = fileTask.fileId
                val taskFile = AudioFileHelper.getSegmentFile(AppProvider.getInstance().userId, fileTask.sessionId, fileId)
                val taskDuration = getAudioDuration(taskFile)
                if (taskDuration > 0) {
                    length += taskDuration
                    if (!taskFile.exists()) {
                        return
                    } else {
                        audioInfos.add(AudioInfo(taskFile, fileId, taskDuration))
                    }
                }
            }
            Logger2.log(this, "constructAudioInfo audio info size=${audioInfos.size}")
        }

        if (audioInfos.size > 1) {
            audioInfos.sortWith(ComparatorByIndex())
        }
    }

    /**
     * Clears the named download controller in TransferCenter before requesting a fresh download of
     * this session.
     */
    fun download() {
        TransferCenter.getInstance(getApplication<Application>()).findController("download-from-cloud-controller")?.clear()
        RecordSyncManager.getInstance().download(RecordSyncManager.DownloadRequest(mSession.remoteId))
    }

    /**
     * Ordered by fileId. curAudioInfo always points into this list, and index math in playback and
     * seeking depends on that order.
     */
    private val audioInfos = arrayListOf<AudioInfo>()

    // seek完成后是否继续播放
    private var seekPlay = true

    /**
     * Does nothing unless smart play is on (smartPlaySwitch 1). When a gap matches, playback jumps
     * to its end through seek.
     */
    fun executeSkipEmptyAudio(curPosition: Int, isDetectMode: Int) {
        if (mSession.smartPlaySwitch != 1) {
            return
        }
        isNeedSkipEmptyAudio(curPosition, isDetectMode)?.run {
            seek(seekAt.toInt())
        }
    }

    /**
     * Returns the first matching gap in list order. Mode 1 matches when the position is within 300
     * ms of a gap start, either side and exclusive: a checkpoint at 8000 and a position at 7750
     * match (difference 250). Mode 2 matches only positions strictly between checkPointAt and
     * seekAt. Any other mode returns null.
     */
    private fun isNeedSkipEmptyAudio(currentAt: Int, isDetectMode: Int): EmptyAudioData? {
        if (mEmptyAudioDatas.isNullOrEmpty()) {
            return null
        }
        for (i in 0 until mEmptyAudioDatas.size) {
            val emptyAudioData = mEmptyAudioDatas[i]
            when (isDetectMode) {
                1 -> {
                    val diff = emptyAudioData.checkPointAt - currentAt
                    if (diff > -300 && diff < 300) {
                        return emptyAudioData
                    }
                }
                2 -> {
                    val position = currentAt.toLong()
                    if (position > emptyAudioData.checkPointAt && position < emptyAudioData.seekAt) {
                        return emptyAudioData
                    }
                }
            }
        }
        return null
    }

    /**
     * Set when a transfer start begins, and reset by the finish callback, or early when the
     * session row is missing, so overlapping starts are refused.
     */
    private var mTransIsStarting = AtomicBoolean(false)
    /**
     * Uptime of the last start or finish, used to ignore calls closer together than 1 s.
     */
    private var mLastStartTransStamp: Long = 0L

    /**
     * Runs on a worker thread. If the record's expiry time is past, it deletes the record and
     * resets the session: Temp or Order storage becomes Create, and the transfer status becomes
     * Create unless it is Realtime or AudioOnly. In that case isExpired stays false. Otherwise a
     * record with a defined storage type and a failed transfer state is flagged as expired. It
     * then starts the payment flow from mSession's fields and pauses playback.
     */
    private fun startTransInternal(activity: Activity, remoteId: Long) {
        val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, remoteId)
        val expiredTime = PayUtils.parseTimeLiteral(record?.expiredTime ?: "")
        var isExpired = false
        if (record != null && expiredTime < System.currentTimeMillis()) {
            recordDao.remove(record)
            val session = mSessionDao.getSessionByRId(AppProvider.getInstance().userId, remoteId)
            if (session == null) {
                mTransIsStarting.compareAndSet(true, false)
                return
            } else {
                if (session.storageStatus == StorageStatus.Temp || session.storageStatus == StorageStatus.Order) {
                    session.storageStatus = StorageStatus.Create
                }
                if (session.transferStatus != TransferStatus2.Realtime && session.transferStatus != TransferStatus2.AudioOnly) {
                    session.transferStatus = TransferStatus2.Create
                }
                mSessionDao.updateTransferAndStorageStatus(AppProvider.getInstance().userId, session.remoteId, session.transferStatus, session.storageStatus)
            }
            isExpired = false
        } else {
            if (record == null) {
                Logger2.log(this, "startTrans record == null")
            } else {
                Logger2.log(this, "startTrans record storageType= ${record.storageType}")
                if (record.storageType != RecordStorageType.RST_UNDEFINED.name && record.transferState == RecordTransferState.RTS_TRANSFER_FAILED.name) {
                    isExpired = true
                }
            }
        }
        PaymentManager.startTransfer(activity, SimpleRecord(mSession.remoteId, record?.recordId ?: "", mSession.title, mSession.duration?.toLong() ?: 0L, isExpired, mSession.language), {
            mRefreshRecordDetailListener?.onRefresh()
        }, {
            Logger2.log(this, "startTrans finish")
            mTransIsStarting.compareAndSet(true, false)
            mLastStartTransStamp = SystemClock.uptimeMillis()
        })
        pause()
    }

    private var mRefreshRecordDetailListener: IRefreshRecordDetailListener? = null

    /**
     * A call within 1000 ms of the previous start or finish is ignored. For example, a call at
     * 5600 after one at 5000 does nothing. A start already in flight shows a "preparing" toast
     * instead.
     */
    fun startTrans(activity: Activity, remoteId: Long, limit: () -> Unit) {
        if (SystemClock.uptimeMillis() - mLastStartTransStamp < 1000) {
            return
        }
        mLastStartTransStamp = SystemClock.uptimeMillis()
        if (!mTransIsStarting.compareAndSet(false, true)) {
            TextToast.show(R.string.tip_trans_preparing)
            return
        }
        thread {
            startTransInternal(activity, remoteId)
        }
    }

    fun setRefreshRecordDetailListener(listener: IRefreshRecordDetailListener?) {
        this.mRefreshRecordDetailListener = listener
    }

    fun postToast(content: String) {
        mPostToast.postValue(content)
    }

    /**
     * The player speed changes immediately, while the saved speed is written later on a worker
     * thread.
     */
    fun setSpeed(speed: Float) {
        thread {
            mSessionDao.updateSpeed(mSession.userId, mSession.remoteId, speed)
        }
        mediaPlayer?.setSpeed(speed)
    }

    /**
     * Turning denoise on before the model file is present saves the switch as on and requests the
     * model. The download listener then applies it to the player. In every other case the switch
     * is saved and applied directly, without rebuilding the player.
     */
    fun switchAiNoiseReduce(isChecked: Boolean) {
        thread {
            if (isChecked && !app.manager.UserManager.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip")) {
                updateNSStatus(true, false)
                DenoiseHelper.getInstance().getNSModel()
            } else {
                updateNSStatus(isChecked, false)
            }
        }
    }

    fun setSpeakerModel(flag: Int) {
        thread {
            recordDao.updateSpeakerModel(mSession.userId, mSession.remoteId, flag)
        }
    }

    /**
     * Called by init(remoteId, …) before its id check, and matched by removeListeners in
     * onCleared.
     */
    private fun addListeners() {
        RecordSyncManager.getInstance().addSegmentListener(transferListener)
        RecordSyncManager.getInstance().addContentListener(contentListener)
    }

    /**
     * Each entry is matched to a mark by its exact start time. A LocalOnly mark is deleted
     * outright. A Synchronized mark is kept, relabelled LocalDelete, which addNewAIMarks' 5-second
     * check ignores. Marks with other statuses are left alone. Afterwards it refreshes and
     * synchronizes, refreshing again on success.
     */
    fun deleteEmphasis(emphasisList: ArrayList<EmphasisData>) {
        thread {
            Logger2.log(this, "mark deleteEmphasis transferStatus: ${mSession.transferStatus}, storageStatus:${mSession.storageStatus}")
            for (emphasis in emphasisList) {
                val existMark = mAIMarkDao.getAIMarksByTime(mSession.remoteId, emphasis.startTime.toInt())
                Logger2.log(this, "aiMark deleteEmphasis time:${emphasis.startTime}, id:${emphasis.id}, status:${existMark?.status}")
                if (existMark != null && existMark.status == AIMarkStatus.LocalOnly.ordinal) {
                    mAIMarkDao.remove(existMark)
                    continue
                }
                if (existMark != null && existMark.status == AIMarkStatus.Synchronized.ordinal) {
                    existMark.status = AIMarkStatus.LocalDelete.ordinal
                    mAIMarkDao.save(existMark)
                    Logger2.log(this, "aiMark updateLocalAIMarksSynchronized it:${existMark.status}")
                }
            }

            mRefreshSession.postValue(mSession.remoteId)
            RecordSyncManager.getInstance().synchronizeAIMarks(mSession.remoteId, { mRefreshSession.postValue(mSession.remoteId) }, {})
        }
    }

    /**
     * Builds the entry shown for a mark that has no transcript attached yet, using the time for
     * both of its first two fields.
     */
    private fun generatorEmphasisNotTransferred(time: Int): EmphasisData {
        return EmphasisData(time, time, "", 1, "")
    }

    /**
     * Saves the switch on the caller's thread. When asked, it rebuilds the player before applying
     * the switch to the current player and reporting it to DenoiseHelper.
     */
    private fun updateNSStatus(switchOn: Boolean, needSwitchMediaPlayer: Boolean) {
        mSession.denoiseSwitch = if (switchOn) 1 else 0
        mSessionDao.updateSessionNoiseReduce(AppProvider.getInstance().userId, mSession.remoteId, mSession.denoiseSwitch)
        if (needSwitchMediaPlayer) {
            switchMediaplayer()
        }
        mediaPlayer?.setDenoise(switchOn)
        DenoiseHelper.getInstance().changeDenoiseState(mSession.remoteId, switchOn)
    }

    /**
     * The network check runs on the caller's thread and shows a toast when offline. The session is
     * then marked as in offline recognition and saved before the queue starts and receives the
     * items.
     */
    fun startFreeTransfer(list: List<OfflineAsrData>) {
        if (!NetworkUtils.hasConnectedNetwork(AppProvider.getInstance().context)) {
            TextToast.show(R.string.shorthand_net_error)
            return
        }
        thread {
            mSession.recognizing = RealtimeRecognize.OfflineRecognize.ordinal
            mSessionDao.updateRecognizing(mSession.userId, mSession.remoteId, mSession.recognizing)
            OfflineAsrQueue.instance.start()
            OfflineAsrQueue.instance.addAll(mSession.remoteId, list)
            mRefreshSession.postValue(mSession.remoteId)
        }
    }

    /**
     * An empty list returns false.
     */
    fun isInFreeTransferQueue(list: List<OfflineAsrData>): Boolean {
        // 任意一条已在免费转写队列中即返回true
        return list.any { OfflineAsrQueue.instance.isInQueue(it) }
    }

    /**
     * Whole sentences are appended while the text is shorter than 200 characters, so the result
     * can go past 200. A 50-character sentence after 190 characters gives 240, and every later
     * sentence is skipped.
     */
    private fun getSummary(sentenceList: List<Sentence>): String {
        val summary = StringBuffer()
        sentenceList.forEach {
            if (summary.length < 200) {
                summary.append(it.content)
            }
        }
        this.mSummary = summary.toString()
        return this.mSummary
    }

    /**
     * Rebuilds the gap list from sentence times. A gap from 0 to the first start is always added.
     * Later gaps must be longer than 1000 ms. A trailing gap runs from the last end to the total
     * length minus 1. The result is summed into mSmartPlayDuration. Null or empty input leaves the
     * previous gaps in place.
     */
    @MainThread
    fun calcEmptyAudioData(sentences: List<Sentence>?, record: Record?) {
        if (sentences == null || sentences.isEmpty()) {
            return
        }
        var prevEndAt: Long
        var nextStartAt: Long
        if (mEmptyAudioDatas.isNotEmpty()) {
            mEmptyAudioDatas.clear()
        }
        // Multi-speaker handling applies when the record has more than one current speaker.
        val sessionType = if (record != null && record.currentSpeaker > 1) 1 else 0
        var next = -1
        for (index in 0 until sentences.size) {
            if (index == 0) {
                EmptyAudioData(0, sentences[0].startAt).apply {
                    mEmptyAudioDatas.add(this)
                }
            }
            // The last sentence has no successor, so it adds nothing inside the loop.
            if (index >= sentences.size - 1) {
                continue
            }
            nextStartAt = sentences[index + 1].startAt
            prevEndAt = sentences[index].endAt
            if (sessionType != 0) {//多人会话
                // Skips the sentences jumped over by an earlier multi-speaker gap.
                if (index < next) {
                    continue
                }
                // Overlapping speech: scan ahead from index + 2 to the first sentence that ends
                // after this one, and add a gap only if it starts more than 1000 ms later. For A
                // 0–5000, B 3000–4000 and C 7000–9000, C gives gap 5000–7000, and B's index is
                // then skipped.
                if (nextStartAt - prevEndAt < 0) {
                    for (i in index + 2 until sentences.size) {
                        if (sentences[i].endAt - prevEndAt > 0) {
                            if (sentences[i].startAt - prevEndAt > 1000) {
                                EmptyAudioData(prevEndAt, sentences[i].startAt).apply {
                                    mEmptyAudioDatas.add(this)
                                }
                                next = i
                            }
                            break
                        }
                    }
                } else if (nextStartAt - prevEndAt > 1000) {
                    EmptyAudioData(prevEndAt, nextStartAt).apply {
                        mEmptyAudioDatas.add(this)
                    }
                }
            } else {
                if (nextStartAt - prevEndAt > 1000) {
                    EmptyAudioData(prevEndAt, nextStartAt).apply {
                        mEmptyAudioDatas.add(this)
                    }
                }
            }
        }

        // For a total length of 60000, end is 59999, and a trailing gap is added only if the last
        // sentence ends before that.
        val end = getSkipEmptyAudioDuration() - 1L
        if (end > sentences[sentences.size - 1].endAt) {
            EmptyAudioData(sentences[sentences.size - 1].endAt, end).apply {
                mEmptyAudioDatas.add(this)
            }
        }
        mSmartPlayDuration = 0L
        mEmptyAudioDatas.forEach {
            mSmartPlayDuration += (it.seekAt - it.checkPointAt)
        }
        Logger2.log(this, "smartPlayDuration:$mSmartPlayDuration")
    }

    /**
     * An AudioOnly session has no transcript, so the list is empty. A null query result also
     * becomes an empty list.
     */
    fun getSentence(session: Session): List<Sentence> {
        if (session.transferStatus == TransferStatus2.AudioOnly) {
            return ArrayList()
        }
        return mSentenceDao.getSentencesBySessionId(AppProvider.getInstance().userId, session.remoteId) ?: ArrayList()
    }

    /**
     * Refresh path. Unlike init(remoteId, …), it passes the untranscribed items on without the
     * overlap filter, and it calls ready on the worker thread.
     */
    fun init(ready: (List<Sentence>, Record?, Session?, List<OfflineAsrData>) -> Unit) {
        initSessionAndRecord { record, session ->
            val itemsNotTran = offlineAsrDao.getItemsNotTran(AppProvider.getInstance().userId, mSession.remoteId)
            val list = getSentence(mSession)
            session?.summary = getSummary(list)
            ready(list, record, session, itemsNotTran)
        }
    }

    /**
     * mSession keeps its old value when no row is found. success still runs on the worker thread,
     * with nulls where no row was found.
     */
    fun initSessionAndRecord(success: (Record?, Session?) -> Unit) {
        thread {
            val session = mSessionDao.getSessionByRId(AppProvider.getInstance().userId, mSession.remoteId)
            val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, mSession.remoteId)
            if (session != null) {
                mSession = session
            }
            success(record, session)
        }
    }

    /**
     * Main entry point. Listeners are registered before the id check, an id of 0 or below returns
     * without calling ready, and a missing session also means ready is never called. It backfills
     * the memo duration (in the database only) and the file duration, marks music as processed,
     * sets up playback when audio exists, and calls ready on the worker thread.
     */
    fun init(remoteId: Long, ready: (session: Session, List<Sentence>, record: Record?, List<OfflineAsrData>) -> Unit) {
        addListeners()
        if (remoteId <= 0L) {
            return
        }
        thread {
            val session = mSessionDao.getSessionByRId(AppProvider.getInstance().userId, remoteId)
            if (session != null) {
                mSession = session
                val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, mSession.remoteId)
                DenoiseHelper.getInstance().addNSModelDownloadListener(mNSModelDownloadListener)
                if (mSession.duration == 0 && mSession.type == SessionType.Memo) {
                    val memoDuration = getAudioDuration(AudioFileHelper.findPlayableFile(AppProvider.getInstance().userId, mSession.remoteId))
                    mSessionDao.updateDuration(AppProvider.getInstance().userId, mSession.remoteId, memoDuration)
                }
                if (mSession.recordType == RecordType.Music && mSession.frontStatus != FrontStatus.Processed) {
                    mSession.frontStatus = FrontStatus.Processed
                    mSessionDao.updateFrontState(AppProvider.getInstance().userId, mSession.remoteId, FrontStatus.Processed)
                    mRefreshSession.postValue(mSession.remoteId)
                }
                if (mSession.fileDuration == 0) {
                    val file = AudioFileHelper.findPlayableFile(mSession.userId, mSession.remoteId)
                    mSession.fileDuration = getAudioDuration(file)
                    mSessionDao.updateFileDuration(mSession.userId, mSession.remoteId, mSession.fileDuration)
                }
                // Only sessions with a music, MP3 or imported file get an audio list and a player.
                if (hasMusicFile(mSession) || hasMp3OrImportFile(mSession)) {
                    constructAudioInfo()
                    initMediaPlayer()
                }
                // For example, an item with startFrame 160000 and endFrame 320000 covers
                // 10000–20000 ms, so a sentence at 15000–18000 removes it. A sentence ending
                // exactly at 10000 does not remove it, because the comparisons are strict.
                val list = getSentence(mSession)
                // a stretch (frames at 16 kHz) that a sentence already covers is not transcribed again
                val itemsNotTran = offlineAsrDao.getItemsNotTran(AppProvider.getInstance().userId, mSession.remoteId)
                        .filter { item -> list.none { it.startAt < item.endFrame / 16 && it.endAt > item.startFrame / 16 } }
                mSession.summary = getSummary(list)
                ready(mSession, list, record, itemsNotTran)
            }
        }
    }

    /**
     * Nothing is called when the session has no record. The callbacks are passed straight through
     * to RecordSyncManager.disfluency.
     */
    fun disfluency(success: (wordCount: Int, list: List<Sentence>) -> Unit, fail: (errorMsg: String) -> Unit) {
        thread {
            val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, mSession.remoteId)
            if (record != null) {
                RecordSyncManager.getInstance().disfluency(record, record.transferLanguage, { wordCount, list ->
                    success(wordCount, list)
                }, {
                    fail(it)
                })
            }
        }
    }

    /**
     * Saves the cleaned sentences, drops the cached summary, stores the word count, and uploads
     * the edit result through saveEditResult on its own worker thread.
     */
    fun saveDisfluency(wordCount: Int, list: List<Sentence>) {
        thread {
            mSentenceDao.saveAll(list)
            mSummaryDao.remove(mSession.userId, mSession.remoteId)
            mSessionDao.updateWordCount(mSession.userId, mSession.remoteId, wordCount)
            saveEditResult(mSession.remoteId)
            mRefreshSession.postValue(mSession.remoteId)
        }
    }

    /**
     * Before fetching the server record, it pushes a pending title or extra-info edit, flagged in
     * editStatus. On success the flag is cleared and saved. The worker thread then polls every 100
     * ms until both pushes have reported, either way. A fetched record is saved and success is
     * called. Other errors are only logged, and success is not called.
     */
    fun getRecord(remoteId: Long, success: () -> Unit) {
        thread {
            val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, remoteId)
            if (record != null) {
                val titleSynced = AtomicBoolean(true)
                val configSynced = AtomicBoolean(true)
                if (bitAnd(record.editStatus, 2) == 2) {
                    titleSynced.set(false)
                    RecordSyncManager.getInstance().syncTitle(record.recordId, mSession.title, {
                        record.editStatus = bitClear(record.editStatus, 2)
                        recordDao.updateEditStatus(AppProvider.getInstance().userId, mSession.remoteId, record.editStatus)
                        titleSynced.set(true)
                    }, {
                        titleSynced.set(true)
                    })
                }
                if (bitAnd(record.editStatus, 4) == 4) {
                    configSynced.set(false)
                    RecordSyncManager.getInstance().syncExtraInfo(record.remoteId, record.recordId, {
                        record.editStatus = bitClear(record.editStatus, 4)
                        recordDao.updateEditStatus(AppProvider.getInstance().userId, mSession.remoteId, record.editStatus)
                        configSynced.set(true)
                    }, {
                        configSynced.set(true)
                    })
                }
                // 等待标题与配置同步结束
                while (!titleSynced.get() || !configSynced.get()) {
                    Thread.sleep(100L)
                }
                RecordSyncManager.getInstance().getRecordById(record.recordId, {
                    RecordSyncManager.getInstance().saveRecordInfo(remoteId, it)
                    success()
                }, {
                    Logger2.log(this, "getRecordById fail $it")
                    // A record missing on the server while the session is in Order state resets
                    // both statuses to Create and deletes the local record.
                    if (it == "RECORD_NOT_EXIST" && mSession.transferStatus == TransferStatus2.Order) {
                        mSession.transferStatus = TransferStatus2.Create
                        mSession.storageStatus = StorageStatus.Create
                        mSessionDao.updateTransferAndStorageStatus(AppProvider.getInstance().userId, mSession.remoteId, mSession.transferStatus, mSession.storageStatus)
                        recordDao.remove(record)
                        mRefreshSession.postValue(mSession.remoteId)
                        return@getRecordById
                    }
                    // For any other transfer state, only the storage status goes back to Create.
                    if (it == "RECORD_NOT_EXIST") {
                        mSession.storageStatus = StorageStatus.Create
                        mSessionDao.updateTransferAndStorageStatus(AppProvider.getInstance().userId, mSession.remoteId, mSession.transferStatus, mSession.storageStatus)
                        mRefreshSession.postValue(mSession.remoteId)
                    }
                })
            }
        }
    }

    /**
     * Needs both the record and the session row. mSession is refreshed before the fetch, and on
     * success the screen is told to reload.
     */
    fun getEditResult(remoteId: Long, success: () -> Unit, fail: (errorMsg: String) -> Unit) {
        thread {
            val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, remoteId)
            if (record != null) {
                val session = mSessionDao.getSessionByRId(AppProvider.getInstance().userId, remoteId)
                if (session != null) {
                    mSession = session
                    RecordSyncManager.getInstance().fetchEditResult(record.recordId, "", true, {
                        success()
                        mRefreshSession.postValue(remoteId)
                    }, {
                        fail(it)
                    })
                }
            }
        }
    }

    /**
     * Uses mSession's userId for the lookup. A given version is saved to the record before the
     * upload. With no record, neither callback runs.
     */
    fun saveEditResult(remoteId: Long, version: String? = null, success: () -> Unit = {}, fail: () -> Unit = {}) {
        thread {
            val record = recordDao.getRecordByRemoteId(mSession.userId, remoteId)
            if (record != null) {
                if (version != null) {
                    record.version = version
                    recordDao.save(record)
                }
                RecordSyncManager.getInstance().uploadEditResult(record.remoteId, record.currentSpeaker, record.smooth, {
                    success()
                }, {
                    fail()
                })
            }
        }
    }

    /**
     * Writes the switch to both the session row and the record row and pushes extra info without
     * waiting for the result. success runs even when there is no record, but not when the session
     * row is missing.
     */
    fun updateSmartPlaySwitch(switch: Int, success: () -> Unit) {
        thread {
            val session = mSessionDao.getSessionByRId(AppProvider.getInstance().userId, mSession.remoteId)
            if (session == null) {
                Logger2.log(this, "updateSmartPlaySwitch session is null")
                return@thread
            }
            session.smartPlaySwitch = switch
            mSession = session
            Logger2.log(this, "updateSmartPlaySwitch session smartPlaySwitch:${session.smartPlaySwitch}")
            mSessionDao.updateSmartPlaySwitch(AppProvider.getInstance().userId, session.remoteId, switch)
            recordDao.updateSmartPlaySwitch(AppProvider.getInstance().userId, session.remoteId, switch)
            val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().userId, session.remoteId)
            if (record != null) {
                RecordSyncManager.getInstance().syncExtraInfo(session.remoteId, record.recordId, {}, {})
            }
            success()
        }
    }

    /**
     * Both callbacks are moved to the main thread before they run.
     */
    fun exportTextToDoc(type: ExportType, showSpeaker: Boolean, success: (docFile: File) -> Unit, fail: (errorMsg: String) -> Unit) {
        RecordSyncManager.getInstance().exportTextToDoc(type, showSpeaker, mSession.remoteId, { file ->
            mHandler.post { success(file) }
        }, { errorMsg ->
            mHandler.post { fail(errorMsg) }
        })
    }

    /**
     * Returns only the point times of the marks the DAO query returns.
     */
    @WorkerThread
    fun getLocalAndSynchronizedAIMarksFromDB(): ArrayList<Int> {
        val list = ArrayList<Int>()
        for (mark in mAIMarkDao.getLocalAndSynchronizedListBySessionId(mSession.remoteId)) {
            list.add(mark.pointTime)
        }
        return list
    }

    /**
     * Synchronized marks get their transcript text from the sentence ids stored as JSON. Local
     * marks are added as bare entries. The result is sorted by start time, with database reads on
     * the caller's thread.
     */
    fun getLocalAndSynchronizedEmphasisData(): ArrayList<EmphasisData> {
        val list = ArrayList<EmphasisData>()
        if (mSessionDao.getSessionByRId(AppProvider.getInstance().userId, mSession.remoteId) == null) {
            Logger2.log(this, "getLocalAIMarks session is null")
            return list
        }
        val synchronizedList = mAIMarkDao.getSynchronizedListBySessionId(mSession.remoteId)
        synchronizedList.forEach {
            // Gson needs a TypeToken to rebuild the generic ArrayList<Int>, because the element
            // type is erased at runtime.
            val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
            list.add(patchAIMarkData(mSession.remoteId, it, Gson().fromJson<ArrayList<Int>>(it.sentenceIds, type)))
        }
        val localList = mAIMarkDao.getLocalListBySessionId(mSession.remoteId)
        for (mark in localList) {
            list.add(generatorEmphasisNotTransferred(mark.pointTime))
        }
        if (list.size > 1) {
            list.sortWith(Comparator { o1, o2 -> o1.startTime.compareTo(o2.startTime) })
        }
        Logger2.log(this, "aiMarks getLocalAndSynchronizedEmphasisData sync:${synchronizedList.size}, local:${localList.size}")
        return list
    }

    /**
     * Joins the text of non-empty sentences in the order the DAO returns them, putting "..."
     * between sentences whose ids are not consecutive. Ids 4, 5, 8 give text4 + text5 + "..." +
     * text8.
     */
    private fun patchAIMarkData(sessionId: Long, aiMark: AIMark, sentenceIdList: List<Int>): EmphasisData {
        val sentences = mSentenceDao.getBySentenceIds(AppProvider.getInstance().userId, sessionId, sentenceIdList.toIntArray())
        val data = EmphasisData(aiMark.markId, aiMark.pointTime, NonSpeechSoundType.SET_UNDEFINED.name, 1, "")
        var lastSentenceId = 0
        for (sentence in sentences) {
            if (sentence.content.isEmpty()) {
                continue
            }
            // 句子不连续时用省略号隔开
            if (lastSentenceId != 0 && sentence.sentenceId!! - lastSentenceId != 1) {
                data.content = data.content + "..." + sentence.content
            } else {
                data.content = data.content + sentence.content
            }
            lastSentenceId = sentence.sentenceId!!
        }
        return data
    }

    /**
     * Existing sentences are indexed by startAt. A span with a matching startTime updates that
     * sentence and keeps its id, while any other span becomes a new sentence. Sentences that no
     * span matches are left as they are. The word count is the total number of characters, and it
     * is saved with an updated timestamp before the cached summary is dropped.
     */
    @WorkerThread
    fun savePageList(pageList: List<Page>, callback: (wordCount: Int) -> Unit) {
        val array = LongSparseArray<Sentence>()
        mSentenceDao.getSentencesBySessionId(mSession.userId, mSession.remoteId)?.forEach {
            array.put(it.startAt, it)
        }
        val list = ArrayList<Sentence>()
        var wordCount = 0
        for (page in pageList) {
            for (span in page.sentenceList) {
                wordCount += span.content.length
                val sentence = array.get(span.startTime)
                val stop = if (span.endOfParagraph) 1 else 0
                if (sentence == null) {
                    list.add(Sentence(mSession.deviceId, mSession.remoteId, 1, span.startTime, span.endTime, span.content, "",
                            tag = span.speakerId, stop = stop,
                            showSpeaker = if (span.showSpeaker) 1 else 0))
                    continue
                }
                sentence.startAt = span.startTime
                sentence.endAt = span.endTime
                sentence.content = span.content
                sentence.tag = span.speakerId
                sentence.stop = stop
                sentence.showSpeaker = if (span.showSpeaker) 1 else 0
                list.add(sentence)
            }
        }
        mSentenceDao.addAllNew(list)
        mSession.wordcount = wordCount
        mSession.updatedAt = System.currentTimeMillis()
        mSessionDao.save(mSession)
        removeSummary(mSession)
        callback(wordCount)
    }

    /**
     * On a worker thread, it fixes duplicate ids, sorts by start time and then id, and builds
     * clickable spans. The span id is the sentence id once the session is Transferred, and the
     * start time otherwise. result is called on that worker thread.
     */
    fun constructPageList(list: List<Sentence>, speakerList: List<Speaker>, clickListener: ISpanClickListener?,
                          speakerClickListener: ISpeakerSpanClickListener, result: (pageList: List<Page>) -> Unit) {
        thread {
            checkDuplicateSentenceId(list)
            var wordCount = 0
            val sentenceSpans = ArrayList<SentenceSpan>()
            val pages = ArrayList<Page>()
            val addPage = {
                val page = Page()
                page.setSpeakerList(speakerList)
                page.setData(sentenceSpans)
                pages.add(page)
            }
            val addSentence = { sentence: Sentence ->
                val id = if (mSession.transferStatus == TransferStatus2.Transferred) {
                    sentence.sentenceId ?: 0
                } else {
                    sentence.startAt.toInt()
                }
                val span = SentenceSpan(sentence, id)
                clickListener?.let { span.setSpanClickListener(it) }
                span.setSpeakerClickListener(speakerClickListener)
                sentenceSpans.add(span)
                wordCount += sentence.content.length
            }
            // A trailing page is kept only if it has at least one character.
            val finish = {
                if (wordCount > 0) {
                    addPage()
                }
                result(pages)
            }
            var total = 0
            // 每页约1000字，在句末分页；总字数超过100000时停止
            for (sentence in list.sortedWith(compareBy<Sentence>({ it.startAt }, { it.sentenceId }))) {
                val count = wordCount
                if (total + count > 100000) {
                    finish()
                    return@thread
                }
                // A page closes on a sentence that ends a paragraph: at 950 characters, a
                // 60-character sentence with stop 1 reaches 1010, so it is included and the page
                // closes. With stop 0 the page keeps growing.
                if (count + sentence.content.length >= 1000 && sentence.stop == 1) {
                    addSentence(sentence)
                    addPage()
                    total += wordCount
                    sentenceSpans.clear()
                    wordCount = 0
                    continue
                }
                addSentence(sentence)
            }
            finish()
        }
    }

    /**
     * The speaker list is stored as JSON on the record. callback runs on the worker thread.
     */
    fun updateRecordSpeakerList(speakerList: ArrayList<Speaker>, callback: () -> Unit) {
        thread {
            recordDao.updateSpeakersName(AppProvider.getInstance().userId, mSession.remoteId, GsonUtils.toJson(speakerList))
            callback()
        }
    }

    /**
     * A null query result counts as 0.
     */
    fun getSentenceCountBySessionIdAndTag(tag: Int, callback: (Int) -> Unit) {
        thread {
            val sentences = mSentenceDao.getSentenceBySessionIdAndTag(AppProvider.getInstance().userId, mSession.remoteId, tag)
            callback(sentences?.size ?: 0)
        }
    }

    /**
     * The state comes from TransferAccelerateManager through callback.
     */
    fun getTransAccelerateState(remoteId: Long, callback: (TransAccelerateStatus) -> Unit) {
        TransferAccelerateManager.getTransAccelerateState(remoteId, callback)
    }
}
