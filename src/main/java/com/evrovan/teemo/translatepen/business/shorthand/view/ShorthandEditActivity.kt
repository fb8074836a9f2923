/*
 * Lets the user edit the text of one transcribed paragraph and replay the part of the session
 * audio it covers. onDidCreate reads the extras that createIntent writes, fills the edit box from
 * the paragraph's sentences and wires up the buttons. Saving goes through ShorthandEditViewModel,
 * and a null loading message then sends the result back. Playback runs a MediaPlayer with a
 * one-second timer on a private HandlerThread. The position reaches the UI through positionLive
 * and the play state through mPlaying, while trackingTouch stops updates from moving the seek bar
 * during a drag.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import app.audio.files.AudioFileHelper
import app.util.TimeUtil2.TimeFormatter
import com.evrovan.base.common.ui.UiHelper
import g.k.c.a.time.SoftInputUtil.ActivityHelper as KeyboardUtil
import com.evrovan.dictation.database.room.LocalStatus
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import com.evrovan.dictation.ui.span.ForegroundColorSpanBuilder
import app.ui.toast.TextToast
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.Paragraph
import com.evrovan.teemo.translatepen.business.BaseActivity
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandEditViewModel
import kotlinx.android.synthetic.main.activity_shorthand_edit.*

class ShorthandEditActivity : BaseActivity() {

    // Absolute playback position in milliseconds, posted from the player thread; its observer
    // turns it into seek bar progress relative to startTime.
    private val positionLive = MutableLiveData<Int>()

    // Starts false; its observer swaps the play/pause icon, and iv_action reads it to choose
    // between starting and pausing.
    var mPlaying = MutableLiveData<Boolean>().apply {
        value = false
    }

    private lateinit var sgDialog: CustomDialog
    private var player: MediaPlayer? = null
    // The caller's list position, handed back unchanged in the result; -1 when the extra is
    // missing.
    var mPosition = -1

    lateinit var mViewModel: ShorthandEditViewModel

    // Started during construction so that playerHandler can be built from its looper; it is quit
    // in onDestroy.
    private val playerThread = HandlerThread("player_thread").apply {
        start()
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    private val playerHandler = Handler(playerThread.looper)

    // Reports the playback position every second and stops once the paragraph end is passed.
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            val currentPosition = player?.currentPosition ?: 0

            positionLive.postValue(currentPosition)

            if (currentPosition > endTime) {
                stopPlay()
            } else {
                playerHandler.postDelayed(this, 1000)
            }
        }
    }

    private fun pausePlay() {
        playerHandler.removeMessages(0)
        mPlaying.postValue(false)
        player?.pause()
    }

    // Paragraph bounds in milliseconds of the session audio, taken from the first sentence's
    // startAt and the last sentence's endAt.
    private var startTime = 0
    private var endTime = 0

    // Update time from the view model, returned as updateTime; it is 0 until one is posted, or
    // when null is posted.
    var mUpdate = 0L

    // True while the user drags the seek bar, so position updates from playback do not move the
    // thumb under the finger.
    private var trackingTouch = false

    // Runs when the timer passes endTime, when playback completes, and from onStop; the seek bar
    // and label go back to the paragraph start.
    private fun stopPlay() {
        playerHandler.removeMessages(0)
        mPlaying.postValue(false)
        player?.pause()
        player?.seekTo(0)
        positionLive.postValue(startTime)
    }

    // Plain text of the sentences as first shown; onBackPressed compares the edit box against it
    // to decide whether to ask before leaving.
    private lateinit var originString: String

    private lateinit var session: Session

    override fun needAddStatusBarHeightForTopView(): Boolean {
        return false
    }

    // Unchanged text leaves at once. Otherwise a dialog asks: the left button goes back to
    // editing, and the right one leaves. Both exits pass cancel=true, so nothing is saved on this
    // path.
    override fun onBackPressed() {
        if (et_content.text.toString() == originString) {
            KeyboardUtil.hideKeyboard(et_content,this@ShorthandEditActivity)
            sendResult(true)
            return
        }
        sgDialog = CustomDialog(this)
        sgDialog.setTitleText(getString(R.string.shorthand_edit_activity_back_dialog_title))
        sgDialog.setContentText(getString(R.string.shorthand_edit_activity_back_dialog_content))
        sgDialog.setLeftButtonText(getString(R.string.cancel))
        sgDialog.setRightButtonText(getString(R.string.sure))
        sgDialog.setOnClickButtonLeftListener(View.OnClickListener {
            sgDialog.dismiss()
            mainHandler.postDelayed({
                KeyboardUtil.showKeyboard(et_content,this@ShorthandEditActivity)
            },50)
        })
        sgDialog.setOnClickButtonRightListener(View.OnClickListener {
            sgDialog.dismiss()
            sendResult(true)
        })
        sgDialog.show()
    }

    override fun onDestroy() {
        playerHandler.removeMessages(0)
        // The release is posted to the player thread, where the timer reads the player; quitSafely
        // still runs messages that are already due.
        playerHandler.post { player?.release() }
        playerThread.quitSafely()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        overridePendingTransition(0,0)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // sgDialog is lateinit and only set in onBackPressed, hence the initialization check; the
        // keyboard stays closed while the discard dialog shows.
        if (::sgDialog.isInitialized&&sgDialog.isShowing) {
            return
        }
        mainHandler.postDelayed({
            KeyboardUtil.showKeyboard(et_content,this@ShorthandEditActivity)
        },50)
    }

    override fun onStop() {
        super.onStop()
        stopPlay()
    }

    // Replaces the activity's intent with a fresh one and returns it with result code 100; cancel
    // is false only after a finished save.
    private fun sendResult(cancel:Boolean = false) {
        setIntent(Intent())
        intent.putExtra("position", mPosition)
        intent.putExtra("paragraph", mViewModel.paragraph)
        intent.putExtra("cancel",cancel)
        intent.putExtra("updateTime",mUpdate)
        setResult(100, intent)
        finish()
    }

    // Time is absolute in milliseconds; the timer is posted to the player thread and reports the
    // position from then on.
    private fun startPlay(time: Int) {
        playerHandler.removeMessages(0)
        player?.seekTo(time)
        player?.start()
        mPlaying.postValue(true)
        playerHandler.post(timerRunnable)
    }

    // The first call builds the player for url, prepares it synchronously on the calling thread
    // and sets the prepared listener to start at time. Later calls reuse that player and ignore
    // url.
    private fun play(url: String, time: Int) {
        if (player == null) {
            player = MediaPlayer()
            player?.reset()
            player?.setDataSource(url)
            player?.setOnPreparedListener {
                startPlay(time)
            }
            player?.setOnCompletionListener {
                stopPlay()
            }
            player?.prepare()
        } else {
            startPlay(time)
        }
    }

    private fun playMp3(sessionId: Long, time: Int) {
        // Plays only when the session audio is fully downloaded and the playable file for the
        // current user and session exists; otherwise it shows a toast.
        if (session.localStatus != LocalStatus.FullDownloaded.ordinal) {
            TextToast.show(R.string.shorthand_detail_play_not_download)
            return
        }
        val file = AudioFileHelper.findPlayableFile(AppProvider.getInstance().userId, sessionId)
        if (!file.exists()) {
            TextToast.show(R.string.not_found_audio)
            return
        }
        play(file.absolutePath, time)
    }

    // Each sentence gets a black ForegroundColorIndexSpan holding its id, so span ranges map back
    // to sentences; originString gets the same characters without spans.
    private fun spanSentence(sentences: ArrayList<Sentence>) {
        val sb = StringBuilder()
        val ssb = ForegroundColorSpanBuilder.create()
        for (sentence in sentences) {
            ssb.append(sentence.content, ForegroundColorIndexSpan(sentence.id, Color.BLACK))
            sb.append(sentence.content)
        }

        et_content.setText(ssb.build())
        originString = sb.toString()
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_shorthand_edit)
        UiHelper.setStatusBarStyle(this,0,"light")
        val paragraph = intent.getSerializableExtra("paragraph") as Paragraph
        val sessionType = intent.getSerializableExtra("session_type") as SessionType
        val cursorIndex = intent.getIntExtra("cursor_index", -1)
        session = intent.getParcelableExtra("session")
        val memo_id = intent.getStringExtra("memo_id")
        // first() and last() throw on an empty list, so the paragraph needs at least one sentence.
        // Example: a first startAt of 5000 and a last endAt of 12000 give that range.
        val sentence = paragraph.sentences.first()
        startTime = sentence.startAt.toInt()
        endTime = paragraph.sentences.last().endAt.toInt()

        mPosition = intent.getIntExtra("position", -1)

        spanSentence(paragraph.sentences)
        mViewModel = ViewModelProviders.of(this).get(ShorthandEditViewModel::class.java)
        // Posted after layout; the later post below replaces this with cursorIndex when it is in
        // range.
        et_content.post {
            et_content.setSelection(et_content.text.length)
        }

        tv_header_done.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // Empty or whitespace-only text is rejected with a toast and not saved.
            if (et_content.text.toString().trim().isEmpty()) {
                TextToast.show(getString(R.string.shorthandedit_blank_tip))
                return@OnClickListener
            }
            et_content.setSelection(0,0)
            mViewModel.save(et_content, paragraph, sessionType, memo_id)
            KeyboardUtil.hideKeyboard(et_content,this@ShorthandEditActivity)
        }))
        tv_header_cancel.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            onBackPressed()
        }))
        val loadingDialog = UiHelper.createLoadingDialog(this, "")
        // A non-null message shows the loading dialog with that text; null marks the save as done,
        // closes the dialog and returns with cancel=false.
        mViewModel.loadingMessage.observe(this, Observer {
            if (it == null) {
                loadingDialog.dismiss()
                sendResult()
            } else {
                loadingDialog.setMessage(it)
                loadingDialog.show()
            }
        })
        mViewModel.updateTime.observe(this, Observer {
            mUpdate = it?:0
        })

        mPlaying.observe(this, Observer {
            if (it != null) {
                if (it) {
                    iv_action.setBackgroundResource(R.drawable.btn_record_time_pause)
                } else {
                    iv_action.setBackgroundResource(R.drawable.btn_record_time_play)
                }
            }
        })

        iv_action.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // A null state does nothing. Playback starts from the seek bar: with startTime 5000
            // and progress 3000 it begins at 8000 ms.
            val playing = mPlaying.value
            if (playing != null) {
                if (!playing) {
                    trackingTouch = false
                    playMp3(sentence.sessionRemoteId, seek_bar_audio_play.progress + startTime)
                } else {
                    pausePlay()
                }
            }
        }))

        positionLive.observe(this, Observer {
            if (it == null) {
                return@Observer
            }

            if (trackingTouch) {
                return@Observer
            }
            // Example: startTime 5000 and position 8000 set progress to 3000, while the label
            // shows the absolute 8000 ms.
            seek_bar_audio_play.progress = it - startTime
            tv_play_start_time.text = TimeFormatter.formatMillisAsClock(it.toLong())
        })
        et_content.post {
            // cursorIndex is used only within 0..text length, so the default of -1, or an index
            // past the end, puts the cursor at the end.
            val cp = if (cursorIndex>=0&&cursorIndex<=et_content.text.length) {
                cursorIndex
            } else {
                et_content.text.length
            }

            et_content.setSelection(cp)
        }

        tv_play_start_time.text = TimeFormatter.formatMillisAsClock(startTime.toLong())
        tv_play_end_time.text = TimeFormatter.formatMillisAsClock(endTime.toLong())
        // The seek bar spans only the paragraph's duration; the example bounds above give a max of
        // 7000.
        seek_bar_audio_play.max = endTime - startTime
        seek_bar_audio_play.progress = 0
        seek_bar_audio_play.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Maps progress back to absolute time: with max 7000 and value 3500, per is 0.5
                // and the label shows 5000 + 7000 × 0.5 = 8500 ms.
                val per = value.toFloat()/seekBar.max
                val progress = startTime + (endTime - startTime)*per
                tv_play_start_time.text = TimeFormatter.formatMillisAsClock(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                trackingTouch = true
            }

            // Releasing the thumb starts playback at the chosen point, whether or not audio was
            // playing before.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                trackingTouch = false
                playMp3(sentence.sessionRemoteId, seekBar.progress + startTime)
            }
        })
    }

    companion object {
        /**
         * Bundles the extras that onDidCreate reads. A cursorIndex of -1 puts the cursor at the
         * end of the text.
         */
        fun createIntent(context: Context, paragraph: Paragraph, position: Int,
                         sessionType: SessionType = SessionType.Shorthand, session: Session, memoId: String = "", cursorIndex: Int = -1): Intent {
            val intent = Intent(context, ShorthandEditActivity::class.java)
            intent.putExtra("paragraph", paragraph)
            intent.putExtra("position", position)
            intent.putExtra("session_type", sessionType)
            intent.putExtra("session", session)
            intent.putExtra("memo_id", memoId)
            intent.putExtra("cursor_index", cursorIndex)
            return intent
        }
    }
}
