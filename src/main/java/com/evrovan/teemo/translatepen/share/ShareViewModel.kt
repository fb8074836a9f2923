/*
 * Backs a screen that shares an excerpt of a recording: init reads a paragraph and a character
 * range from the launching Intent, trims the paragraph's sentences to that range, publishes the
 * joined text and prepares the audio file at the excerpt start. Player work other than pausePlay
 * is queued on one single-thread executor, so those calls run in order. A 500 ms timer loops
 * playback back to the excerpt start and publishes the current position and sentence. upload
 * checks that the target app is installed, packs the trimmed sentences, sends them through
 * ShareRecordManager and reports the result through its callbacks. init must run first, since the
 * other methods read paragraph.
 */
package com.evrovan.teemo.translatepen.share

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import app.log.logD
import app.log.logI
import app.provider.AppProvider
import app.share3.ShareInfo
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.CreateRecordShareResponse
import com.evrovan.teemo.translatepen.bean.Paragraph
import com.evrovan.teemo.translatepen.bean.RecordContent4Share
import com.evrovan.teemo.translatepen.bean.RecordContentSentence4Share
import com.evrovan.teemo.translatepen.common.util.Convert
import com.evrovan.teemo.translatepen.manager.ShareRecordManager
import com.evrovan.teemo.translatepen.share.ShareUtil.ShareWay
import com.evrovan.teemo.translatepen.thread.ThreadUtils
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ShareViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds only the sentences overlapping the selected range, with the edge sentences trimmed;
     * init fills it, and the timer and upload read it.
     */
    lateinit var paragraph: Paragraph
    /**
     * Excerpt bounds in whole seconds, truncated from the first sentence's startAt and the last
     * sentence's endAt; they are multiplied by 1000 wherever they meet MediaPlayer milliseconds,
     * and both stay 0 when no sentence overlaps the range.
     */
    var mp3Start: Int=0
    var mp3End: Int =0
    var curFile:File? = null
    val content = MutableLiveData<String>()
    val loading = MutableLiveData<String>()

    val mediaplayer = MediaPlayer()
    val playing = MutableLiveData<Boolean>().apply { postValue(false) }
    /**
     * Runs prepare, seek, start, pause and release calls one after another; after releasePlay
     * shuts it down, any further execute call is rejected.
     */
    private var playerThread = Executors.newSingleThreadExecutor()
    private var timer: ScheduledExecutorService? = null
    var curSentence = MutableLiveData<Sentence>()
    var sentenceTitle: String=""
    var recordId: String = ""
    /**
     * Stays -1 when the Intent has no currentSpeaker extra, and upload then labels every sentence
     * with speaker "0".
     */
    var currentSpeaker = -1
    /**
     * Playback position in milliseconds, posted on each timer tick while playing and reported as 0
     * when the excerpt end is reached.
     */
    val curPosition = MutableLiveData<Int>()

    override fun onCleared() {
        releasePlay()
        curFile?.delete()
        super.onCleared()
    }

    /**
     * Unlike play, this runs on the caller's thread instead of the player executor, and it posts
     * false only if the player was playing.
     */
    fun pausePlay() {
        if (mediaplayer.isPlaying) {
            mediaplayer.pause()
            playing.postValue(false)
        }
    }

    fun play() {
        playerThread.execute(Runnable {
            try {
                if(mediaplayer.isPlaying){
                    logI("mediaPlayer.pause()")
                    mediaplayer.pause()
                    playing.postValue(false)
                }else{
                    logI("mediaPlayer.start()")
                    mediaplayer.start()
                    playing.postValue(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * The timer is stopped first so no tick queues new player work; release is queued behind any
     * pending tasks, and shutdown still lets it run before the executor ends.
     */
    private fun releasePlay() {
        logI("stopPlay")
        stopTimer()
        playerThread.execute(Runnable {
            try {
                mediaplayer.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        playerThread.shutdown()

        playing.postValue(false)
    }

    private fun startTimer() {

        // An earlier timer is shut down first, so repeated onPrepared calls don't leave two
        // pollers running.
        timer?.shutdown()
        timer = Executors.newScheduledThreadPool(1)
        timer?.scheduleWithFixedDelay({
            // value only changes once a postValue reaches the main thread, so a tick right after a
            // play or pause toggle can still see the old state.
            if (playing.value == true) {
                playerThread.execute {
                    try {
                        var position = mediaplayer.currentPosition
                        // Example: with mp3Start 12 and mp3End 20, playback pauses at or after
                        // 20000 ms and seeks back to 12000 ms, keeping it inside the excerpt.
                        if (mediaplayer.currentPosition >= mp3End * 1000) {
                            mediaplayer.pause()
                            mediaplayer.seekTo( mp3Start * 1000)
                            playing.postValue(false)
                            // The reported position is 0 rather than the seek target, so the
                            // position and sentence published are those for 0 ms.
                            position =0
                        }

                        curPosition.postValue(position)
                        curSentence.postValue(gotSentence(position))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }, 0, 500, TimeUnit.MILLISECONDS)
    }

    private fun stopTimer() {
        logD("stopTimer")
        // shutdownNow interrupts a running tick, but player tasks that the tick already queued on
        // playerThread still run.
        timer?.shutdownNow()
    }

    /**
     * Requires paragraph, recordId and title extras: a missing recordId or title makes the !!
     * throw, and a missing paragraph makes the cast fail.
     */
    fun init(intent: Intent) {

        val paragraphAll = intent.getSerializableExtra("paragraph") as Paragraph
        var start = intent.getIntExtra("start", 0)
        var end = intent.getIntExtra("end", 0)
        val data = intent.getStringExtra("file")
        intent.getIntExtra("type",1)
        currentSpeaker = intent.getIntExtra("currentSpeaker", -1)
        recordId = intent.getStringExtra("recordId")!!
        File(data)
        sentenceTitle =  intent.getStringExtra("title")!!


        paragraph = Paragraph(paragraphAll.startAt, paragraphAll.endAt)
        paragraph.content = paragraphAll.content

        logI("start=" + start + ", end=" + end + ", paragraphAll.lenght = " + paragraphAll.content.length)
        // end moves one past its value unless it already equals the text length, where no further
        // character exists.
        if (end != paragraphAll.content.length) {
            end++
        }
        // keep only the sentences overlapping the selected range, trimming the ones at its edges
        var all = 0
        var before = 0
        // all is the offset just past the current sentence and before is its start offset at the
        // check; a sentence ending at or before start, or starting at or after end, is skipped.
        // Kept sentences are edited in place.
        for (sentence in paragraphAll.sentences) {
            all += sentence.content.length
            if (all <= start || before >= end) {
                before += sentence.content.length
                continue
            }
            before += sentence.content.length
            if (before - sentence.content.length < start) {
                // Example: with start 2, a first sentence "Hello." at offset 0 becomes "llo.".
                sentence.content = sentence.content.substring(start - (before - sentence.content.length))
            }
            if (before > end) {
                // Cuts the tail of a sentence that runs past end, using its length after any front
                // trim.
                sentence.content = sentence.content.substring(0, sentence.content.length - 1 + (end - before))
            }
            paragraph.sentences.add(sentence)
        }
        var buffer = StringBuffer()
        for (it in paragraph.sentences) {
            buffer.append(it.content)
        }
        content.postValue(buffer.toString())

        if (paragraph.sentences.isNotEmpty()) {
            logI("first = ${paragraph.sentences.first()}")
            // Example: a startAt of 12345 ms gives mp3Start 12, so the later seek lands at 12000
            // ms, up to 999 ms before the first sentence begins.
            mp3Start = (paragraph.sentences.first().startAt / 1000).toInt()
            mp3End = (paragraph.sentences.last().endAt / 1000).toInt()
        }

        playerThread.execute {
            try {

                // prepare is synchronous, so the seek to the excerpt start on the next line runs
                // on the same thread once the file is ready; any exception is only printed.
                mediaplayer.setDataSource(data)
                // Lollipop and later use AudioAttributes, and older versions fall back to the
                // music stream type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val aa = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                    mediaplayer.setAudioAttributes(aa)
                } else {
                    mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                mediaplayer.prepare()
                mediaplayer.seekTo(mp3Start * 1000);
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        // The polling timer starts only from this callback, so position and sentence updates
        // depend on the player reporting that it is prepared.
        mediaplayer.setOnPreparedListener {
            logI("onPrepared")
            startTimer()
        }

        // When the file ends, playback rewinds to the excerpt start on the player thread, so the
        // next play resumes there.
        mediaplayer.setOnCompletionListener {
            logI("onCompletion")

            playing.postValue(false)
            playerThread.execute {
                mediaplayer.seekTo( mp3Start * 1000);
            }
        }



        playing.postValue(false)
    }

    /**
     * Returns the first kept sentence whose inclusive startAt..endAt range holds the position, or
     * null when the position falls in a gap or outside the excerpt.
     */
    private fun gotSentence(position: Int): Sentence? {
        for (sentence in paragraph.sentences) {
            if (sentence.startAt <= position && sentence.endAt >= position) {
                return sentence
            }
        }
        return null
    }

    fun upload(way: ShareUtil.ShareWay, success: (ShareInfo) -> Unit, fail: (String) -> Unit) {
        // Wraps the whole share flow as a function object that is handed to ThreadUtils.runAsync.
        class ShareAction : () -> Unit {
            override fun invoke() {

                // Fails early with a localized message when the QQ or WeChat package needed by the
                // chosen way is missing; loading is not cleared on these paths.
                if (ShareWay.QQ == way && !ShareUtil.isAppInstalled(AppProvider.instance.app, "com.tencent.mobileqq")) {
                    val error = AppProvider.instance.app.getString(R.string.share_failed_qq_not_installed)
                    fail(error)
                    return
                }
                if ((ShareWay.WECHAT == way || ShareWay.QUAN == way) && !ShareUtil.isAppInstalled(AppProvider.instance.app, "com.tencent.mm")) {
                    val error = AppProvider.instance.app.getString(R.string.share_failed_wechat_not_installed)
                    fail(error)
                    return
                }


                val list = ArrayList<RecordContentSentence4Share>()
                for (sentence in paragraph.sentences) {
                    // Every sentence gets speaker "0" when currentSpeaker is -1; otherwise the
                    // sentence tag is used, with tag 0 sent as an empty string.
                    val speaker = if (currentSpeaker == -1) {  "0" } else {  if (sentence.tag == 0) {  "" } else {  sentence.tag.toString() } }

                    list.add(RecordContentSentence4Share(
                        Convert.convertMillis(sentence.startAt),
                        Convert.convertMillis(sentence.endAt),
                        sentence.content,
                        sentence.stop,
                        speaker
                    ))

                }

                // Both callbacks clear loading first; each known status code maps to its own
                // message, while any other code, or a failed call, gives the check-network
                // message.
                ShareRecordManager.instance.createRecordShare(recordId = recordId, shareType = way.shareType,
                    onSuccess = { response: CreateRecordShareResponse ->
                        loading.postValue(null)
                        when (response.status!!.code) {
                            "SUCCESS" -> success(ShareInfo(response.title, response.desc, response.url,response.weibo_desc,response.icon))
                            "RECORD_NOT_EXIST" -> {
                                val error = AppProvider.instance.app.getString(R.string.share_record_not_exist)
                                fail(error)
                            }
                            "SHARE_TIMES_EXCEED_LIMIT" -> {
                                val error = AppProvider.instance.app.getString(R.string.share_times_exceed_error)
                                fail(error)
                            }
                            "SHARE_DURATION_EXCEED_LIMIT" -> {
                                val error = AppProvider.instance.app.getString(R.string.share_duration_exceed)
                                fail(error)
                            }
                            else -> {
                                val error = AppProvider.instance.app.getString(R.string.share_failed_check_network)
                                fail(error)
                            }
                        }
                    },
                    onFail = {
                        loading.postValue(null)
                        val error = AppProvider.instance.app.getString(R.string.share_failed_check_network)
                        fail(error)
                    }, content = RecordContent4Share(list))
            }
        }

        ThreadUtils.runAsync(ShareAction())

    }

}
