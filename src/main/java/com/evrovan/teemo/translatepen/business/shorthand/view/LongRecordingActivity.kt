/*
 * Runs the phone long-recording screen. It starts or restores a recording and binds a
 * LongRecordingViewModel's LiveData to the waveform, subtitle, duration and title views. Stop,
 * back and delete actions end in saving and leaving the screen. onDidCreate restores a session
 * that was passed in or is still running; otherwise onRecordClick starts one after the audio
 * permission check. startRecord fills the local Session, lays out the panel, initialises the view
 * model and registers observers. The integer-state observer reacts to each state. saveRecord
 * clears needFinishWithRootCheckAfterRecordStop before stopping, so the stop state goes home,
 * optionally after deleting, instead of finishing with a root check.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.animation.Animator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.google.gson.Gson
import app.ui.loading.LoadingDialog
import com.evrovan.base.view.RecyclableLottieAnimationView
import app.host.AppHost
import app.callback.Callback as IResponseListener
import app.dialog.edittitle.EditTitleDialogFragment.OnEditTitleResultListener
import com.evrovan.dictation.business.permission.PermissionBridgeActivity
import app.permission.PermissionUtils
import g.k.c.a.time.TimeFormatter
import app.provider.NetworkUtils
import app.device.DisplayUtils
import app.kv.manager.SKVManager
import app.session.dao.RecordType
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import com.evrovan.dictation.database.room.Record
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
import pingback.PingbackManager
import com.evrovan.dictation.ui.BaseActivity
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import com.evrovan.dictation.ui.titlebar.TitleBar
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import com.evrovan.dictation.ui.view.ButtonView
import app.log.Logger2 as Logger
import app.interaction.UserInteractionTracker
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.PoiJson
import app.edittitle.EditTitleHandler
import app.pay.model.DataRepository
import com.evrovan.teemo.translatepen.business.pay.Language
import com.evrovan.teemo.translatepen.business.pay.LanguageSelectActivity
import com.evrovan.teemo.translatepen.business.shorthand.listener.OnSaveRecordListener
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.LongRecordingViewModel
import com.evrovan.teemo.translatepen.manager.TeemoService
import app.manager.UserManager
import app.poi.store.PoiHolder
import app.engine.RecordingProxy
import app.phone.longrecord.NonSpeechSoundMsg
import app.phone.longrecord.PhoneLongRecordingHandler
import app.util.LocaleUtils
import app.util.async
import app.util.thread
import app.util.TimeUtil2

import org.json.JSONObject

import java.util.Locale

class LongRecordingActivity : BaseActivity() {
    private var titleBar: TitleBar? = null
    private var editTitleBar: TitleBarConfig? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set when the particle Lottie animation starts and cleared by its end listener, so
     * startParticleAnimation never restarts a play that is still running.
     */
    private var particleAnimationIsPlaying: Boolean = false
    /**
     * Elapsed recording time in milliseconds. It is seeded from the "duration" extra and replaced
     * by each non-zero timer value. It is also the position given to a new mark and the duration
     * sent with save pings.
     */
    private var duration = 0L
    /**
     * Whether recognised text has arrived. It is persisted under "key_record_has_text" and decides
     * two things: whether the stop button saves everything or audio only, and which save dialog
     * variant onBackPressed shows.
     */
    private var hasText = false
    /**
     * Remote id of the session to restore; 0 means a new recording, unless RecordingProxy reports
     * one already running.
     */
    private var sessionId: Long = 0
    /**
     * Compared with the chosen place name in saveRecordInfo; the address update is sent only when
     * the two differ.
     */
    private var tempAddress: String = ""
    /**
     * Becomes true at the end of initRecordingView. It limits the alpha fade to the first layout
     * and lets onStop and onResume touch online recognition and the subtitle.
     */
    private var initialized = false
    /**
     * Uptime of the last back press that was acted on, used to drop presses that come within 500
     * ms of it.
     */
    private var lastBackTimestamp: Long = 0L

    /**
     * Tracks whether networkChangeReceiver is registered, so register and unregister each happen
     * once. Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    private var receiverRegistered = false
    /**
     * True once the view model has been initialised. Partial results are shown, and network
     * changes alter the views, only after that.
     */
    private var recordingInitialized = false
    /**
     * When true, the stop-state handler deletes the current session on a background thread before
     * going home.
     */
    private var deleteCurrent = false
    /**
     * Like hasText, but onStop clears it when the subtitle is wiped. While it is false, the
     * subtitle shows the "..." hint, and a lost network replaces the subtitle with a status text
     * instead of a toast.
     */
    private var hasTextAfterStop: Boolean = false
    /**
     * Set while the edit-title flow is open so that onStop keeps the subtitle text.
     */
    private var doNotClearSubtitle: Boolean = false
    /**
     * Becomes true on the first onResume; partial and final recognition results that arrive before
     * it are ignored.
     */
    private var firstResume: Boolean = false
    /**
     * Set by onPhoneMemoryLow so the following stop state does not finish the activity underneath
     * the memory dialog; the dialog's button finishes it instead.
     */
    private var manualFinish: Boolean = false
    /**
     * True by default, so a stop state finishes with a root check. saveRecord sets it to false to
     * take the go-home path, and the stop handler sets it back to true.
     */
    private var needFinishWithRootCheckAfterRecordStop: Boolean = true

    companion object {

        /**
         * Intent for a fresh recording. The start-new flag makes onDidCreate reset the stored
         * title-modified and has-text flags. With no sessionId extra the id reads as 0, so a
         * session is restored only if a recording is already running.
         */
        fun createIntent(context: Context, recordType: RecordType): Intent {
            val intent = Intent(context, LongRecordingActivity::class.java)
            intent.putExtra("recordType", RecordType.toValue(recordType))
            intent.putExtra("recordType", RecordType.toValue(recordType))
            intent.putExtra("key_intent_start_new", true)
            return intent
        }

        /**
         * Intent for resuming an existing session. duration is stored as an Int and read back as
         * the starting elapsed milliseconds. The start-new flag is false, so the stored flags are
         * kept.
         */
        fun createIntent(context: Context, sessionId: Long, duration: Int, recordType: RecordType): Intent {
            val intent = Intent(context, LongRecordingActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("duration", duration)
            intent.putExtra("recordType", RecordType.toValue(recordType))
            intent.putExtra("key_intent_start_new", false)
            return intent
        }
    }

    /**
     * Scoped to this activity through ViewModelProviders and created on first access, so it
     * outlives configuration changes of the activity.
     */
    private val viewModel: LongRecordingViewModel by lazy {
        ViewModelProviders.of(this)
                .get(LongRecordingViewModel::class.java)
    }

    /**
     * Local copy of the session being recorded. startRecord fills its fields, and the
     * session-refresh observer replaces it with the stored version.
     */
    private var session: Session = Session("")

    /**
     * Record loaded from the view model; replaced in initRecord's callback and on each session
     * refresh when one is returned.
     */
    private var record: Record? = null

    /**
     * Sends an "audio_record" event with language, save type and duration. Every type except "3"
     * (delete, from the back dialog) also sends "card_create" with the current session's remote
     * id; that second event is skipped when no current session exists. "1" comes from the stop
     * button and "2" from the back dialog's save choices.
     */
    private fun pingSave(saveType: String) {
        PingbackManager.getInstance().pingEvent("audio_record", mapOf(
                "lang" to getLanguage().displayName,
                "save_type" to saveType,
                "duration" to duration.toString()))
        if ("3" != saveType) {
            val session = viewModel.currentSession ?: return
            PingbackManager.getInstance().pingEvent("card_create", mapOf(
                    "card_type" to "1",
                    "card_id" to session.remoteId.toString()))
        }
    }

    /**
     * Reads the sessionId and duration extras and resets the persisted flags for a new recording.
     * It then restores hasText and builds the title bar and language label. Any session restore
     * runs before the buttons are wired.
     */
    override fun onDidCreate(savedInstanceState: Bundle?) {
        Logger.d(this, "record - onCreate")
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_long_recording)
        sessionId = intent.getLongExtra("sessionId", 0)
        duration = intent.getIntExtra("duration", 0).toLong()

        // Defaults to true, so an intent without the flag is treated as a new recording.
        if (intent.getBooleanExtra("key_intent_start_new", true)) {
            SKVManager.getInstance().putBoolean("key_title_modified", false)
                    .putBoolean("key_record_has_text", false)
        }
        SKVManager.getInstance().getBoolean("key_title_modified", false)
        // For a resumed session this brings back the value setHasText last stored, so the stop
        // button and back dialog still know text was recognised.
        hasText = SKVManager.getInstance().getBoolean("key_record_has_text", false)
        initUI()
        // This restores a recording: either a session id was passed, or a recording is still
        // running with none given. If sessionId is 0, this branch is reached only through
        // isRecording(), and getCurRecordingHandler() is then dereferenced with !!.
        if (sessionId != 0L || RecordingProxy.isRecording()) {
            Logger.d(this, "record - recover record state, sessionId: $sessionId")
            if (sessionId == 0L) {
                sessionId = RecordingProxy.getCurRecordingHandler()!!.getLatestSessionId()
            }
            startRecord()
        }

        initAction()
        PingbackManager.getInstance().pingPageShow("9")
    }

    /**
     * The title stays hidden until initRecordingView shows it; the language label uses the display
     * name from getLanguage.
     */
    private fun initUI() {
        initTitleBar()
        showTitle(false)
        findViewById<TextView>(R.id.tv_shorthand_language)!!.text = getLanguage().displayName
    }

    /**
     * Without a handler from RecordingProxy the activity finishes and false is returned. Otherwise
     * the view model is initialised with the handler, language code and local session. Its
     * callback loads the record and, on the UI thread, refreshes duration and title, starts the
     * wave, and replays stored waves and marks.
     */
    private fun initRecord(): Boolean {
        Logger.d(this, "record initViewModel()")
        val handler = RecordingProxy.getCurRecordingHandler()

        if (handler == null) {
            Logger.e(this, "record recording handler is null!!")
            finishWithRootCheck()
            return false
        }

        viewModel.init(handler, getLanguage().code, session) { _, waves ->
            recordingInitialized = true
            // A null record leaves the existing one in place.
            viewModel.getRecord { loadedRecord ->
                runOnUiThread({
                    loadedRecord?.let { record = it }
                    updateDuration()
                    updateTitle()
                    Logger.d(this, "record - init waves.size=${waves.size}")
                    findViewById<RecordingWave>(R.id.wave_recording)!!.start()
                    showSubtitleHint()
                    val marks: List<Int> = viewModel.markListLiveData.value ?: ArrayList()
                    // Queued with post so setData runs on a later main-thread pass than the
                    // start() call above.
                    findViewById<RecordingWave>(R.id.wave_recording)!!.post({
                        findViewById<RecordingWave>(R.id.wave_recording)!!.setData(waves, marks)
                    })
                })
            }
        }
        // Set synchronously as well, so the observers and updateNetworkStatus, called right after
        // in startRecord, treat the recording as initialised without waiting for the callback.
        recordingInitialized = true
        return true
    }

    /**
     * The back button goes through onBackPressed, so the debounce and save dialog apply. The title
     * text and edit button both open the edit-title dialog. The edit button is only kept here;
     * showTitle attaches it. Without a header view nothing is set, and titleBar stays null, so
     * title calls do nothing.
     */
    private fun initTitleBar() {
        val header = findViewById<TitleBar>(R.id.header_shorthand) ?: return
        TitleBarConfig.createBackButton(applicationContext)?.apply {
            marginStart = DisplayUtils.dpToPx(this@LongRecordingActivity, 10f)
            clickListener = View.OnClickListener { onBackPressed() }
            header.setLeftItem(this)
        }

        TitleBarConfig.createTitleText(applicationContext)?.apply {
            textColor = ContextCompat.getColor(applicationContext, R.color._555555)
            textSize = 18
            defaultTextSize = 12
            titleStyle = 1
            ellipsize = TextUtils.TruncateAt.END
            clickListener = View.OnClickListener { showEditTitleDialog() }
            header.setTitle(this)
        }


        TitleBarConfig.createEditButton(applicationContext)?.apply {
            clickListener = View.OnClickListener { showEditTitleDialog() }
            editTitleBar = this
        }


        titleBar = header
    }

    private fun initAction() {
        findViewById<ButtonView>(R.id.btn_record)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            onRecordClick()
        }))

        findViewById<ButtonView>(R.id.btn_add_mark)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // Worked example: with no mark, lastMark is 0 and the mark is added. With lastMark
            // 12000 and now 15000 the gap is 3000, so the toast is shown; at now 17000 the mark is
            // added. Only the first element of the mark list is compared.
            val now = duration.coerceAtLeast(1L).toInt()
            val lastMark = viewModel.markListLiveData.value?.let {
                if (it.size > 0) it.get(0) else 0
            } ?: 0
            // a new mark needs at least 5 seconds distance to the last one
            if ((now <= 0 || lastMark != 0) && (now - lastMark < 5000)) {
                showToast(getString(R.string.ai_mark_duration_duplicate))
            } else {
                viewModel.addMark(now)
                findViewById<RecordingWave>(R.id.wave_recording)!!.addMark()
            }
        }))

        // Opens language selection with the stored shorthand language; the choice comes back in
        // onActivityResult under request code 3876.
        findViewById<FrameLayout>(R.id.fl_select_language)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            showLanguageSelect(UserManager.getInstance().getShorthandLanguage())
        }))

        findViewById<ButtonView>(R.id.btn_stop_record)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // States 1 and 2 are recording and paused, the same values onBackPressed and
            // onRecordClick use.
            val recording = viewModel.stateLiveData.value == 1
            val recordingPause = viewModel.stateLiveData.value == 2
            if (recording || recordingPause) {
                // With recognised text everything is saved; without it the session is first marked
                // audio-only. Any other state still goes through saveRecord.
                if (hasText) {
                    saveRecord()
                } else {
                    saveAudioOnly()
                }
            } else {
                Logger.d(this, "record - error: recording not start?")
                saveRecord()
            }
            pingSave("1")
        }))

        // Only the end callback has work: it clears the playing flag so the next recognised result
        // can replay the particles.
        findViewById<RecyclableLottieAnimationView>(R.id.iv_particle)!!.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                particleAnimationIsPlaying = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * Logs, then hands finishing to the inherited checkRootAndFinish.
     */
    private fun finishWithRootCheck() {
        Logger.d(this, "record - finish with root check")
        checkRootAndFinish()
    }

    /**
     * Dismisses the processing dialog left open by saveRecord, launches the host activity tagged
     * "phone_record", and finishes.
     */
    private fun finishAndGoHome() {
        loadingDialog?.dismiss()
        AppHost.launchActivity(true, from = "phone_record")
        finish()
    }

    /**
     * Any non-null mark list marks the recording as initialised.
     */
    private fun observeMark() {
        viewModel.markListLiveData.observe(this, Observer<MutableList<Int>> {
            it?.let { recordingInitialized = true }
        })
    }

    /**
     * Shows the "..." placeholder only when no text has been received since the last stop.
     */
    private fun showSubtitleHint() {
        if (!hasTextAfterStop) {
            updatePartResult("...")
        }
    }

    /**
     * A partial result is shown only when its session id equals the current session's remote id (0
     * when there is none), and only after initialisation and the first resume. Each shown result
     * sets hasText and triggers the particle animation.
     */
    private fun observePartResult() {
        viewModel.partialResultLiveData?.observe(this, Observer<TeemoService.PartialResultBean> {
            it?.let {
                Logger.d(this, "record - partResult = ${it.result}")
                val sessionId: Long = it.sessionId
                val realSessionId = viewModel.currentSession?.remoteId ?: 0
                if (realSessionId is Long && sessionId == realSessionId && recordingInitialized && firstResume) {
                    setHasText(true)
                    updatePartResult(it.result)
                    startParticleAnimation()
                }
            }
        })
    }

    /**
     * Final sentences are appended only after the first resume, and each one sets hasText. The
     * second observer turns sound-detection messages into applause or laughter animations.
     */
    private fun observeRecognizeResult() {
        viewModel.recognizeResultLiveData?.observe(this, Observer<TeemoService.ResultBean> {
            it?.let {
                if (firstResume) {
                    setHasText(true)
                    updateFinalResult(it.sentence.content)
                    startParticleAnimation()
                }
            }
        })
        viewModel.soundDetectLiveData?.observe(this, Observer<List<NonSpeechSoundMsg>> {
            it?.let {
                Logger.d(this, "record - sound-dect : $it")
                // Only the first detected sound decides which animation is played; other sound
                // types play nothing.
                val firstSound: NonSpeechSoundMsg = it[0]

                if ("APPLAUSE" == firstSound.soundType) {
                    playApplauseAnimation()
                } else if ("SINGLE_LAUGHTER" == firstSound.soundType || "MULTI_LAUGHTER" == firstSound.soundType) {
                    playLaughterAnimation()
                }
            }
        })
    }

    private fun playLaughterAnimation() {

    }

    private fun playApplauseAnimation() {

    }

    /**
     * State codes as handled here: 1 started, 2 paused, 3 stopped, 4 error log, 5 timeout toast, 6
     * error then finish, 7 and 8 out of storage, 9 file write error toast.
     */
    private fun observeRecordState() {
        viewModel.stateLiveData.observe(this, Observer<Int> {
            Logger.d(this, "record - viewModel.state = $it")
            when (it) {
                1 -> onStartRecord()
                2 -> onPauseRecord()
                3 -> {
                    onStopRecord()
                    // Trace after saveRecord: the flag is false, so it is reset to true. The
                    // activity then either deletes the session and goes home, or toasts "saved"
                    // and goes home. The return skips the root-check finish.
                    if (!needFinishWithRootCheckAfterRecordStop) {
                        needFinishWithRootCheckAfterRecordStop = true
                        Logger.d(this, "record - stop and finish without root check")
                        if (deleteCurrent) {
                            // The deletion runs off the main thread; going home is posted back to
                            // the UI thread after it.
                            viewModel.currentSession?.let { currentSession ->
                                thread {
                                    viewModel.deleteSession(currentSession.remoteId)
                                    runOnUiThread { finishAndGoHome() }
                                }
                            }
                        } else {
                            TextToast.show(getString(R.string.toast_record_saved), 90f, Gravity.BOTTOM)
                            finishAndGoHome()
                        }
                        return@Observer
                    }
                    // After a memory-low stop manualFinish is true, so the dialog's button does
                    // the finishing.
                    if (!manualFinish) {
                        finishWithRootCheck()
                    }
                }
                4 -> Logger.e(this, "record - viewMModel.state error!!")
                5 -> showToast(getString(R.string.record_timeout_please_retry))
                7 -> {
                    Logger.e(this, "$this STATE_PHONE_PHONE_NOT_ENOUGH_SPACE_ERROR")
                    onPhoneMemoryLow()
                }
                8 -> {
                    Logger.e(this, "$this STATE_STICK_PHONE_NOT_ENOUGH_SPACE_ERROR")
                    onPhoneMemoryLow()
                }
                9 -> {
                    Logger.e(this, "$this STATE_OTHER_IO_ERROR")
                    showToast(getString(R.string.recording_write_file_error))
                }
                6 -> {
                    showToast(getString(R.string.record_error_please_retry))
                    finishWithRootCheck()
                }
            }
        })
    }

    /**
     * Null and zero values are ignored, so a restored duration from the intent is not overwritten
     * by an initial 0.
     */
    private fun observeRecordingTimer() {
        viewModel.recordDurationLiveData?.observe(this, Observer<Long> {
            if (it != null && it != 0L) {
                duration = it
                updateDuration()
            }
        })
    }

    /**
     * On each refresh signal the view model is re-initialised through its callback overload.
     * Non-null record and session values replace the local ones.
     */
    private fun observeSessionChanged() {
        viewModel.refreshSessionLiveData.observe(this, Observer<Long> {
            if (it != null) {
                Logger.d(this, "record - session refresh")
                viewModel.init { _, record, session ->
                    record?.let {
                        this.record = it
                    }
                    session?.let {
                        this.session = it
                    }
                }
            }
        })
    }

    /**
     * true gives the "too low" message and false the "too high" message.
     */
    private fun observeVoiceAbnormal() {
        viewModel.voiceAbnormalLiveData.observe(this, Observer<Boolean> {
            it?.let {
                var msg = getString(if (it) R.string.recording_voice_abnormal_low
                else R.string.recording_voice_abnormal_high)
                showToast(msg)
            }
        })
    }

    private fun removeVoiceAbnormalObservers() {
        viewModel.voiceAbnormalLiveData.removeObservers(this)
    }

    /**
     * Each update appends only the last value of the list to the wave view; stored values reach
     * the view through setData in initRecord.
     */
    private fun observeWave() {
        viewModel.waveListLiveData.observe(this, Observer<List<Int>> {
            it?.let {
                val wave = findViewById<RecordingWave>(R.id.wave_recording)!!
                wave.addWaveItem(it.last())
            }
        })
    }

    /**
     * Switches the main button to its pause look, shows the session start time and particles, and
     * keeps the screen on while recording.
     */
    private fun onStartRecord() {
        Logger.d(this, "record--onstart")
        findViewById<RecordingWave>(R.id.wave_recording)!!.start()
        findViewById<ButtonView>(R.id.btn_record)!!.setBackgroundResource(R.drawable.button_record_pause)
        findViewById<TextView>(R.id.tv_start_time)!!.text = TimeFormatter.formatTimestamp(session.timestamp)
        findViewById<View>(R.id.iv_particle)!!.visibility = View.VISIBLE
        showSubtitleHint()
        setScreenKeepOn(true)
    }

    private fun onStopRecord() {
        Logger.d(this, "record - onStopRecord")
        findViewById<RecordingWave>(R.id.wave_recording)!!.stop()
        setScreenKeepOn(false)
    }

    /**
     * Switches the main button back to its start look, hides the particles and lets the screen
     * turn off.
     */
    private fun onPauseRecord() {
        Logger.d(this, "record--onpause")
        findViewById<RecordingWave>(R.id.wave_recording)!!.pause()
        findViewById<ButtonView>(R.id.btn_record)!!.setBackgroundResource(R.drawable.button_record_start)
        findViewById<View>(R.id.iv_particle)!!.visibility = View.GONE
        setScreenKeepOn(false)
    }

    /**
     * Formats the millisecond duration as a clock string.
     */
    private fun updateDuration() {
        findViewById<TextView>(R.id.tv_record_duration)!!.text = TimeUtil2.formatMillisAsClock(duration)
    }

    /**
     * Shows a non-cancelable dialog with a single button. manualFinish is set before stopRecord so
     * the resulting stop state does not finish the activity under the dialog.
     */
    private fun onPhoneMemoryLow() {
        Logger.e(this, "onPhoneMemoryLow")
        val dialog = CustomDialog(this)
        dialog.applyTheme(false)
        dialog.setCancelable(false)
        dialog.setContentTextRes(R.string.recording_memory_low_recording)
        dialog.setRightButtonText(R.string.button_know)
        dialog.hideLeftButton()
        dialog.setOnClickButtonRightListener(View.OnClickListener {
            dialog.dismiss()
            finishWithRootCheck()
        })
        dialog.show()
        manualFinish = true
        viewModel.stopRecord()
    }

    /**
     * Registers the connectivity receiver and then every LiveData observer; called from
     * startRecord after initRecord.
     */
    private fun registerObservers() {
        Logger.d(this, "record - registerObservers()")
        registerNetworkReceiver()

        observeMark()
        observePartResult()
        observeRecognizeResult()
        observeRecordState()
        observeRecordingTimer()
        observeSessionChanged()
        observeVoiceAbnormal()
        observeWave()
    }


    /**
     * Refuses with a toast when PhoneLongRecordingHandler reports that a new recording cannot be
     * created.
     */
    private fun startRecordWithPermission() {
        if (!PhoneLongRecordingHandler.canCreateNewRecord()) {
            showToast(getString(R.string.other_app_is_recording))
        } else {
            startRecord()
            PingbackManager.getInstance().pingClick("18")
        }
    }

    /**
     * Fades the mark button, stop button and wave in over 500 ms, only on the first layout of the
     * recording view.
     */
    private fun showStartRecordAlphaAnimation() {
        if (!initialized) {
            AlphaAnimation(0f, 1f).apply {
                duration = 500
                startOffset = 0
                findViewById<ButtonView>(R.id.btn_add_mark)!!.startAnimation(this)
            }

            AlphaAnimation(0f, 1f).apply {
                duration = 500
                startOffset = 0
                findViewById<ButtonView>(R.id.btn_stop_record)!!.startAnimation(this)
            }

            AlphaAnimation(0f, 1f).apply {
                duration = 500
                startOffset = 0
                findViewById<RecordingWave>(R.id.wave_recording)!!.startAnimation(this)
            }
        }
    }

    /**
     * Used both for a new recording and for restoring one. The session gets the remote id, a title
     * built from the start date, the Recording sync status and the serialised location. initRecord
     * runs before registerObservers and updateNetworkStatus so recordingInitialized is already
     * true for them.
     */
    private fun startRecord() {
        Logger.d(this, "record - startRecord()")
        // set initial session
        val locationAddress = getAddress()
        val startTime = System.currentTimeMillis()
        session.run {
            remoteId = this@LongRecordingActivity.sessionId
            type = SessionType.Shorthand
            title = TimeUtil2.getFormattedString(R.string.phone_record_title, TimeFormatter.formatChineseDate(startTime))
            timestamp = startTime
            syncStatus = SyncStatus.Recording
            recognizing = 1
            updatedAt = System.currentTimeMillis()
            recordType = RecordType.Phone
            address = locationAddress
        }

        initRecordingView()
        initRecord()
        registerObservers()
        updateTitle()
        updateNetworkStatus()
    }

    /**
     * Swaps the status text for the subtitle and shows the recording controls. The panel grows to
     * 220 dp, and the buttons are re-anchored around the record button. initialized is set last.
     */
    private fun initRecordingView() {
        Logger.d(this, "record - initRecordingView()")
        findViewById<TextView>(R.id.tv_record_status_text)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tv_subtitle)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.wave_recording)!!.visibility = View.VISIBLE
        findViewById<ButtonView>(R.id.btn_add_mark)!!.visibility = View.VISIBLE
        findViewById<ButtonView>(R.id.btn_stop_record)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_start_time)!!.visibility = View.VISIBLE
        (findViewById<ConstraintLayout>(R.id.layout_recording_panel)!!.layoutParams as ConstraintLayout.LayoutParams).height = DisplayUtils.dpToPx(applicationContext, 220f)
        findViewById<ConstraintLayout>(R.id.layout_recording_panel)!!.requestLayout()
        findViewById<ButtonView>(R.id.btn_record)!!.setBackgroundResource(R.drawable.button_record_pause)

        ConstraintSet().also {
            it.clone(findViewById<ConstraintLayout>(R.id.layout_recording_panel))
            it.connect(R.id.btn_record, ConstraintSet.BOTTOM, R.id.layout_recording_panel, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(applicationContext, 13f))
            it.connect(R.id.btn_add_mark, ConstraintSet.END, R.id.btn_record, ConstraintSet.START)
            it.connect(R.id.btn_stop_record, ConstraintSet.START, R.id.btn_record, ConstraintSet.END)
            // beginDelayedTransition must come before applyTo so the constraint change animates
            // instead of jumping.
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.layout_recording_panel))
            it.applyTo(findViewById<ConstraintLayout>(R.id.layout_recording_panel))
        }
        showStartRecordAlphaAnimation()
        showTitle(true)
        findViewById<View>(R.id.iv_particle)!!.visibility = View.VISIBLE
        showSubtitleHint()

        initialized = true
    }

    /**
     * Records every touch or key interaction with the tracker before the default handling.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    /**
     * onStop clears the keep-screen-on flag, so it is restored here when returning during a
     * recording.
     */
    override fun onStart() {
        super.onStart()

        if (isRecording()) {
            setScreenKeepOn(true)
        }
    }

    /**
     * When neither recording nor paused, the activity just finishes. Otherwise the recording is
     * paused and the save dialog appears, with a variant chosen by hasText. Delete sets
     * deleteCurrent before saveRecord, so the stop state deletes the session.
     */
    override fun onBackPressed() {
        // preventing from multi onBackPressed calls
        if (SystemClock.uptimeMillis() - lastBackTimestamp < 500) {
            return
        }
        lastBackTimestamp = SystemClock.uptimeMillis()

        // Captured before pauseRecord, so onCancel can tell whether recording was running when
        // back was pressed.
        val isRecording = viewModel.stateLiveData.value == 1
        val isPause = viewModel.stateLiveData.value == 2
        Logger.d(this, "record - state: ${viewModel.stateLiveData.value}")

        if (!isRecording && !isPause) {
            finishWithRootCheck()
            return
        }

        viewModel.pauseRecord()
        val dialog = SaveRecordDialog.newInstance(hasText).apply {
            setListener(object : OnSaveRecordListener {
                override fun onDeleteRecord() {
                    Logger.d(this, "record - onDeleteRecord")
                    setDeleteCurrent(true)
                    saveRecord()
                    pingSave("3")
                }

                override fun onSaveAudio() {
                    Logger.d(this, "record - onSaveAudio")
                    saveAudioOnly()
                    pingSave("2")
                }

                override fun onSaveAll() {
                    Logger.d(this, "record - onSaveAll")
                    saveRecord()
                    pingSave("2")
                }

                override fun onCancel() {
                    Logger.d(this, "record - onCancel")
                    // Example: if the recording was already paused before back, cancelling leaves
                    // it paused.
                    if (isRecording) {
                        viewModel.startRecord(getLanguage().code, session.recordType)
                    }
                }
            })
        }
        dialog.show(supportFragmentManager, "com.evrovan.teemo.translatepen.business.shorthand.view.SaveRecordDialog")
    }

    /**
     * Marks the local session audio-only and writes that status through the view model off the
     * main thread. saveRecord runs on the UI thread afterwards, so the stop follows the status
     * write.
     */
    fun saveAudioOnly() {
        Logger.d(this, "record - saveAudioOnly")

        session.transferStatus = TransferStatus2.AudioOnly
        async({
            viewModel.updateTransferStatus(TransferStatus2.AudioOnly)
            runOnUiThread {
                saveRecord()
            }
        })
    }

    /**
     * Passes the session's own title and address into saveRecordInfo, stops the recording, and
     * shows a looping processing dialog that finishAndGoHome later dismisses.
     */
    fun saveRecord() {
        Logger.d(this, "record - saveRecord")
        val title = session.title
        val poiJson = Gson().fromJson(session.address, PoiJson::class.java)
        saveRecordInfo(title, poiJson)
        // Cleared before stopRecord so the resulting stop state takes the go-home path.
        needFinishWithRootCheckAfterRecordStop = false
        viewModel.stopRecord()
        showLoadingDialog(getString(R.string.processing), false, 0L)
    }

    /**
     * Save record title and location
     */
    private fun saveRecordInfo(title: String, address: PoiJson?) {
        // From saveRecord the title always equals session.title, so this branch fires only for
        // titles coming from the edit dialog.
        if (!session.title.contentEquals(title)) {
            session.title = title
            // Persisted so the title is remembered as edited by the user.
            SKVManager.getInstance().putBoolean("key_title_modified", true)
            updateTitle()
            thread {
                // Success does nothing; the error message is shown as a toast on the UI thread.
                viewModel.updateTitle(session, {}, {
                    runOnUiThread {
                        showToast(it)
                    }
                })
            }
        }
        // Compared by place name; the view model's callback stores the updated address string back
        // into the session.
        if (address?.name != tempAddress) {
            thread {
                viewModel.updateSessionAddress(session, address, {
                    session.address = it
                })
            }
        }
    }

    /**
     * Once initialised, onStop lets the view model stop online recognition while hidden. It also
     * clears the subtitle and restores the hint, unless the edit-title flow is open.
     */
    override fun onStop() {
        super.onStop()
        setScreenKeepOn(false)
        Logger.d(this, "record - onStop")
        if (initialized) {
            viewModel.setCanStopOnlineAsr(true)
            if (!doNotClearSubtitle) {
                findViewById<VerticalScrollTextView>(R.id.tv_subtitle)!!.clearText()
                hasTextAfterStop = false
                showSubtitleHint()
            }
        }
    }

    /**
     * Once initialised, onResume re-registers the receiver that onPause removed and tells the view
     * model not to stop online recognition while visible.
     */
    override fun onResume() {
        super.onResume()
        Logger.d(this, "record - onResume")
        if (initialized) {
            // Before initialisation the receiver is registered by registerObservers instead.
            registerNetworkReceiver()
            viewModel.setCanStopOnlineAsr(false)
        }
        firstResume = true
    }

    override fun onPause() {
        super.onPause()
        Logger.d(this, "record - onPause")
        unRegisterNetworkReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(this, "record - onDestroy")
        removeVoiceAbnormalObservers()
        unRegisterNetworkReceiver()
        findViewById<RecordingWave>(R.id.wave_recording)!!.stop()
    }

    private fun unRegisterNetworkReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(networkChangeReceiver)
            receiverRegistered = false
        }
    }

    private fun registerNetworkReceiver() {
        if (receiverRegistered) return
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        registerReceiver(networkChangeReceiver, filter)
        receiverRegistered = true
    }

    /**
     * Runs on each connectivity broadcast; updateNetworkStatus adjusts the views and the view
     * model is told the new availability.
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // isNetAvailableLiveData follows network availability on each connectivity broadcast.
                if (!updateNetworkStatus()) {
                    Logger.d(this, "record - LongRecordingActivity: network available = ${NetworkUtils.hasConnectedNetwork(context)}")
                    viewModel.isNetAvailableLiveData.postValue(false)
                } else {
                    Logger.d(this, "record - LongRecordingActivity network available = ${NetworkUtils.hasConnectedNetwork(context)}")
                    viewModel.isNetAvailableLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * Returns raw availability; the views change only after recording is initialised. Without a
     * network, the subtitle is swapped for a status text when no text has come since the last
     * stop; otherwise a toast warns and the text stays. With a network, the subtitle is shown
     * again.
     */
    private fun updateNetworkStatus(): Boolean {
        val netAvailable = NetworkUtils.hasConnectedNetwork(applicationContext)
        Logger.d(this, "record updateNetworkStatus: $netAvailable")

        if (recordingInitialized) {
            if (!netAvailable) {
                if (!hasTextAfterStop) {
                    findViewById<TextView>(R.id.tv_subtitle)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_record_status_text)!!.text = getString(R.string.record_network_not_available)
                    findViewById<TextView>(R.id.tv_record_status_text)!!.visibility = View.VISIBLE
                } else {
                    val msgRemind = getString(R.string.toast_network_disconnected_affect_asr)
                    showToast(msgRemind)
                }
            } else {
                findViewById<TextView>(R.id.tv_record_status_text)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tv_subtitle)!!.visibility = View.VISIBLE
            }
        }
        return netAvailable
    }

    /**
     * Request 3876 carries a language code from language selection; codes unknown to
     * DataRepository are ignored. Request 10003 with PERMISSION_RESULT_KEY 1 starts recording
     * directly. Every result is also passed to AppHost, and its failures show a share-failed
     * toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(this, "record - requestCode=$requestCode, resultCode=$resultCode")

        if (requestCode == 3876 && resultCode == Activity.RESULT_OK && data != null) {
            val code = data.getStringExtra("result_language_code")
            code?.let {
                DataRepository.getLanguage(it)?.let {
                    UserManager.getInstance().setShorthandLanguage(it.code)
                    findViewById<TextView>(R.id.tv_shorthand_language)!!.text = it.displayName
                    viewModel.setLanguage(it.code)
                }
            }
        }

        if (requestCode == 10003 && resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra("PERMISSION_RESULT_KEY", 0) == 1) {
            startRecord()
        }
        AppHost.handleActivityResult(requestCode, resultCode, data, object : IResponseListener {
            override fun onSuccess(resultData: JSONObject?) {
                Logger.d(this, "record - onSuccess == " + resultData)
            }

            override fun onFail(errorCode: Int, message: String?) {
                runOnUiThread {
                    showToast(getString(R.string.share_failed))
                    Logger.e(this, "错误码$errorCode, $message")
                }
            }
        })
    }

    /**
     * All toasts from this screen appear at the bottom with a 250 offset.
     */
    private fun showToast(toastString: String) {
        TextToast.show(toastString, 250f, Gravity.BOTTOM)
    }

    /**
     * Copies the current session's remote id (0 when none) into the local session and opens the
     * dialog with the title and address. A result has its address parsed into PoiJson and goes
     * through saveRecordInfo. Both result and cancel clear doNotClearSubtitle.
     */
    private fun showEditTitleDialog() {
        Logger.d(this, "record - show showEditTitleDialog dialog")
        doNotClearSubtitle = true
        session.remoteId = viewModel.currentSession?.remoteId ?: 0
        EditTitleHandler().run {
            showEditTitleDialog(this@LongRecordingActivity, session.remoteId,
                    session.title, session.address,
                    object : OnEditTitleResultListener {
                        override fun onResult(sessionId: Long, title: String, address: String?) {
                            val poiJson = if (address != null) Gson().fromJson(address, PoiJson::class.java) else null
                            saveRecordInfo(title, poiJson)
                            doNotClearSubtitle = false
                        }

                        override fun onCancel() {
                            doNotClearSubtitle = false
                        }
                    }, false)
        }
    }

    /**
     * Only state 1 counts; a paused recording is not recording here.
     */
    private fun isRecording(): Boolean {
        return viewModel.stateLiveData.value == 1
    }

    /**
     * Reuses a single dialog instance. isFinish chooses the one-shot finish animation over the
     * looping logo. delayMs sets the auto-dismiss delay, and the dialog cannot be cancelled by the
     * user.
     */
    private fun showLoadingDialog(msg: String, isFinish: Boolean, delayMs: Long = 0L) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, true)
        }
        loadingDialog?.apply {
            setMessage(msg)
            setLooping(!isFinish)
            playAnimation(if (isFinish) "lottie/lottie_center_dialog_finish.json" else "lottie/lottie_center_dialog_logo.json")
            setAutoDismissDelay(delayMs)
            setCancelable(false)
            show()
        }

    }

    /**
     * Refresh the record title on the title bar.
     */
    private fun updateTitle() {
        titleBar?.setTitle(session.title)
    }

    /**
     * Set by the back dialog's delete choice, which saveRecord and the stop state then act on.
     */
    fun setDeleteCurrent(delCurrent: Boolean) {
        deleteCurrent = delCurrent
    }

    /**
     * Updates both flags together and persists the value so a recreated screen knows text was
     * recognised.
     */
    private fun setHasText(hasText: Boolean) {
        this.hasText = hasText
        this.hasTextAfterStop = hasText
        SKVManager.getInstance().putBoolean("key_record_has_text", hasText)
    }

    /**
     * The edit button is attached or detached together with the title, and only when initTitleBar
     * created it.
     */
    private fun showTitle(show: Boolean) {
        Logger.d(this, "record - show title: $show")
        titleBar?.setTitleVisible(if (show) View.VISIBLE else View.GONE)
        editTitleBar?.let {
            titleBar?.setEditItem(show, it)
        }
    }

    private fun updatePartResult(result: String) {
        Logger.d(this, "record - update part result: $result")
        findViewById<VerticalScrollTextView>(R.id.tv_subtitle)!!.setPartResult(result)
    }

    private fun updateFinalResult(result: String) {
        Logger.d(this, "record - update final result: $result")
        findViewById<VerticalScrollTextView>(R.id.tv_subtitle)!!.addFinalResult(result)
    }

    /**
     * When RECORD_AUDIO is already granted, the not-ask-again flag is cleared and recording
     * starts. Otherwise the permission bridge opens with request code 10003, and its result
     * arrives in onActivityResult.
     */
    private fun checkRecordPermission() {
        if (PermissionUtils.hasPermission(this, "android.permission.RECORD_AUDIO")) {
            setNotAskAgain(false)
            startRecordWithPermission()
            return
        }
        val request = PermissionUtils.createAudioItem(this)
        PermissionBridgeActivity.start(this, request, 10003)
    }

    /**
     * State 0 (idle) goes through the permission flow, 1 pauses, and 2 resumes with the current
     * language and the session's record type; other states are ignored.
     */
    private fun onRecordClick() {
        Logger.d(this, "record - onRecordClick, current state: ${viewModel.stateLiveData.value.toString()}")
        when (viewModel.stateLiveData.value) {
            0 -> checkRecordPermission()
            1 -> viewModel.pauseRecord()
            2 -> viewModel.startRecord(getLanguage().code, session.recordType)
        }
    }

    /**
     * Toggles FLAG_KEEP_SCREEN_ON on the window so the display stays awake only while recording.
     */
    private fun setScreenKeepOn(keepOn: Boolean) {
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun setNotAskAgain(notAskAgain: Boolean) {
        SKVManager.getInstance().putBoolean("permission_record_not_ask_again", notAskAgain)
    }

    /**
     * Starts the particles only when they are not already playing; the end listener clears the
     * flag.
     */
    private fun startParticleAnimation() {
        if (!particleAnimationIsPlaying) {
            particleAnimationIsPlaying = true
            findViewById<RecyclableLottieAnimationView>(R.id.iv_particle)!!.playAnimation()
        }
    }

    /**
     * The request code 3876 must match the check in onActivityResult.
     */
    private fun showLanguageSelect(language: String) {
        LanguageSelectActivity.start(this, 3876, language, true)
    }

    /**
     * Only when the locale equals Locale.CHINA and a POI is held is the location serialised to
     * JSON; otherwise an empty string is returned.
     */
    private fun getAddress(): String {
        if (LocaleUtils.getLocale() == Locale.CHINA) {
            val location = PoiHolder.poi
            if (location != null) {
                return Gson().toJson(location)
            }
        }

        return ""
    }

    /**
     * Looks up the stored shorthand language code and falls back to the repository's default when
     * the code is unknown.
     */
    private fun getLanguage(): Language {
        val language = DataRepository.getLanguage(UserManager.getInstance().getShorthandLanguage())
        return language ?: DataRepository.getDefaultLanguageOrFallback()
    }

}
