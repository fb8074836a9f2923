/*
 * Takes a session's remoteId from the Intent, wires every control in onCreate, then calls load(),
 * which asks the view model for the session, sentences, record and offline ASR list and passes
 * them to show() on the UI thread. show() stores these in fields that the export, share, AI and
 * marks actions read, so those actions return early until the first load has finished. The
 * playback position flows from viewModel.curPosition into the progress bar, the clock and the
 * transcript highlight. Several view-model events and the AI mark sync re-run load(), and while
 * the transcript is editable a reload leaves its sentences alone.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import app.host.AppHost
import app.log.Logger2
import app.manager.RecordSyncManager
import app.session.dao.TransferStatus2
import app.share.ShareAudioHelper
import app.provider.JsonUtils
import app.shorthand.callback.OnExportTextListener
import app.shorthand.callback.EmphasisListener
import app.shorthand.callback.ExportFormat
import app.shorthand.callback.SwitchListener
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.util.TimeUtil2
import com.evrovan.dictation.database.room.OfflineAsrData
import com.evrovan.dictation.database.room.Record
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.ShareData
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.FullTextFragment
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.SpeakerListTypeToken
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpanClickListener
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandDetailViewModel

/**
 * The detail screen of one session: its transcript (FullTextFragment, editable), the player bar
 * (play/pause, progress, speed, marks), the cloud's summary, the marks panel (ShorthandSlideFragment),
 * export and share, the AI tools and transcription. A tap on a sentence plays from that sentence's start.
 */
class ShorthandDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * The session's remoteId travels under this key; onCreate reads it with 0L as the default
         * when it is absent.
         */
        const val EXTRA_SESSION_REMOTE_ID = "extra_session_remote_id"
        /**
         * Tag under which createFullTextFragment adds the transcript fragment.
         */
        private const val TAG_FULLTEXT = "shorthand.fulltext.FullTextFragment"

        /**
         * Delegates to createIntent, so both build the same kind of Intent.
         */
        fun create(context: Context, session: Session): Intent = createIntent(context, session)

        /**
         * Only the remoteId is passed; the screen reloads everything else from it in load().
         */
        fun createIntent(context: Context, session: Session): Intent {
            return Intent(context, ShorthandDetailActivity::class.java)
                    .putExtra(EXTRA_SESSION_REMOTE_ID, session.remoteId)
        }
    }

    /**
     * Obtained through ViewModelProviders for this activity, so it outlives configuration changes;
     * the transcript fragment is given this same instance.
     */
    private lateinit var viewModel: ShorthandDetailViewModel
    /**
     * These views are all assigned in onCreate before any listener or observer that touches them
     * is registered.
     */
    private lateinit var playButton: ImageView
    private lateinit var progressBar: RecordProgressBar
    private lateinit var startTimeView: TextView
    private lateinit var endTimeView: TextView
    private lateinit var speedView: TextView
    private lateinit var editView: TextView
    private lateinit var editCancelView: TextView
    private lateinit var editConfirmView: TextView
    private lateinit var transStateView: TextView
    private lateinit var summaryView: TextView

    /**
     * Null until the first show() creates it; every use goes through ?. so actions before that do
     * nothing.
     */
    private var fullTextFragment: FullTextFragment? = null
    /**
     * Created on the first showMarks() and kept afterwards.
     */
    private var slideFragment: ShorthandSlideFragment? = null
    /**
     * Replaced on every show(); its start times become the progress bar's mark list.
     */
    private var marks = ArrayList<EmphasisData>()
    /**
     * Null until the first show(); export, share, AI manager and the marks panel return early
     * while it is null.
     */
    private var session: Session? = null
    private var record: Record? = null
    /**
     * When non-empty, startTransfer may take the free-transfer path, and the AI dialog is told
     * that offline data exists.
     */
    private var offlineAsrList: List<OfflineAsrData> = emptyList()
    /**
     * 0L when the Intent lacks the extra.
     */
    private var remoteId = 0L

    /**
     * A tap on a transcript sentence seeks to that sentence's startTime and starts playback; the
     * tap is ignored while the transcript is editable.
     */
    private val spanClickListener = object : ISpanClickListener {
        override fun onRange(sentenceId: Int, startTime: Long, endTime: Long, content: String) {
            if (fullTextFragment?.isCanEdit() == true) return
            // The Long start time is narrowed to Int, the type viewModel.seek takes.
            viewModel.seek(startTime.toInt())
            viewModel.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shorthand_detail)
        remoteId = intent.getLongExtra(EXTRA_SESSION_REMOTE_ID, 0L)
        viewModel = ViewModelProviders.of(this).get(ShorthandDetailViewModel::class.java)

        // The !! throws at once if the layout lacks one of these ids.
        playButton = findViewById<ImageView>(R.id.iv_play)!!
        progressBar = findViewById<RecordProgressBar>(R.id.seekbar_play_record)!!
        startTimeView = findViewById<TextView>(R.id.tv_play_start_time)!!
        endTimeView = findViewById<TextView>(R.id.tv_play_end_time)!!
        speedView = findViewById<TextView>(R.id.tv_play_speed)!!
        editView = findViewById<TextView>(R.id.tv_edit)!!
        editCancelView = findViewById<TextView>(R.id.tv_edit_cancel)!!
        editConfirmView = findViewById<TextView>(R.id.tv_edit_confirm)!!
        transStateView = findViewById<TextView>(R.id.tv_record_trans_state)!!
        summaryView = findViewById<TextView>(R.id.tv_record_summary)!!

        findViewById<View>(R.id.btn_back)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { onBackPressed() }))
        playButton.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // isPlaying() is compared with true, so a null answer counts as stopped and starts
            // playback.
            if (viewModel.isPlaying() == true) viewModel.pause() else viewModel.play()
        }))
        progressBar.setOnRecordSeekBarChangeListener(object : RecordProgressBar.OnRecordSeekBarChangeListener {
            override fun onRecordProgressChanged(progress: Int, fromUser: Boolean) {
                // The clock follows every change, including each step of a drag, while the seek
                // waits for the non-user update.
                startTimeView.text = TimeUtil2.formatMillisAsClock(progress.toLong())
                // The seek is made once, when the drag ends.
                if (!fromUser) {
                    viewModel.seek(progress)
                }
            }
        })
        speedView.setOnClickListener(ThrottledClickListener(View.OnClickListener { nextSpeed() }))
        editView.setOnClickListener(ThrottledClickListener(View.OnClickListener { setEditing(true) }))
        // Cancel leaves edit mode before reloading, because show() only replaces the transcript's
        // sentences when isCanEdit() is false.
        editCancelView.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            setEditing(false)
            load()
        }))
        editConfirmView.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // An empty transcript is refused with a toast, and edit mode stays on.
            if (fullTextFragment?.isContentEmpty() == true) {
                TextToast.show(getString(R.string.shorthandedit_blank_tip))
                return@OnClickListener
            }
            // The fragment saves first and runs viewModel.saveEditResult(remoteId) through the
            // callback it is given.
            fullTextFragment?.save { viewModel.saveEditResult(remoteId) }
            // Only the buttons are switched back here; unlike cancel, switchEditStatus is not
            // called and nothing is reloaded.
            showEditButtons(false)
        }))
        findViewById<View>(R.id.tv_export_text)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { showExportDialog() }))
        findViewById<View>(R.id.tv_share)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { showShareDialog() }))
        findViewById<View>(R.id.btn_check_ai)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { showAiManager() }))
        findViewById<View>(R.id.btn_start_trans)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { startTransfer() }))
        findViewById<View>(R.id.btn_add_mark)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { viewModel.addNewAIMarks() }))
        findViewById<View>(R.id.iv_detail_bottom_markpoint)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener { showMarks() }))

        // Observers are registered before the first load(), and the cloud requests below start
        // after it.
        observeViewModel()
        load()
        // the cloud's edit result, then its summary and marks
        viewModel.getEditResult(remoteId, {}, {})
        // When the record request calls back, the AI marks are synchronized; the first callback
        // reloads the screen on the UI thread and the second does nothing.
        viewModel.getRecord(remoteId) {
            RecordSyncManager.getInstance().synchronizeAIMarks(remoteId, { runOnUiThread { load() } }, {})
        }
    }

    private fun observeViewModel() {
        viewModel.curPosition.observe(this, Observer { position ->
            position ?: return@Observer
            progressBar.setCurrentTime(position)
            startTimeView.text = TimeUtil2.formatMillisAsClock(position.toLong())
            // The same position drives the progress bar, the clock and the transcript highlight.
            fullTextFragment?.highlight(position.toLong())
            // Empty-audio skipping is attempted only while playing, not for position changes while
            // paused.
            if (viewModel.playing.value == true) viewModel.executeSkipEmptyAudio(position, 2)
        })
        viewModel.playing.observe(this, Observer { playing ->
            playButton.setImageResource(if (playing == true) R.drawable.btn_record_time_pause else R.drawable.btn_record_time_play)
        })
        viewModel.getPostToast().observe(this, Observer { text ->
            text?.let { TextToast.show(it) }
        })
        // Each of these three events triggers a full load().
        viewModel.getRefreshSession().observe(this, Observer { load() })
        viewModel.getTransferCompleteLiveData().observe(this, Observer { load() })
        viewModel.getLoadingFreeTransfer().observe(this, Observer { load() })
        viewModel.addFreeTransferListener()
    }

    /**
     * show() is posted to the UI thread and dropped once the activity is finishing, so views are
     * not updated after finish.
     */
    private fun load() {
        viewModel.init(remoteId) { session, sentences, record, offlineAsrList ->
            val marks = viewModel.getLocalAndSynchronizedEmphasisData()
            runOnUiThread {
                if (!isFinishing) {
                    show(session, sentences, record, offlineAsrList, marks)
                }
            }
        }
    }

    /**
     * Stores the loaded data, refreshes the player bar and marks, then fills the transcript,
     * creating its fragment on the first call.
     */
    private fun show(session: Session, sentences: List<Sentence>, record: Record?, offlineAsrList: List<OfflineAsrData>, marks: ArrayList<EmphasisData>) {
        Logger2.log(this, "show session:${session.remoteId}, sentences:${sentences.size}, record:${record?.recordId}")
        this.session = session
        this.record = record
        this.offlineAsrList = offlineAsrList
        this.marks = marks
        // A null duration shows 0 and sets the bar's total to 0.
        val duration = session.duration ?: 0
        progressBar.setTotalTime(duration)
        endTimeView.text = TimeUtil2.formatMillisAsClock(duration.toLong())
        // A speed that matches no PlaySpeed shows Speed100X's label.
        speedView.text = (ShorthandDetailViewModel.PlaySpeed.findBySpeed(session.speed)
                ?: ShorthandDetailViewModel.PlaySpeed.Speed100X).speedText
        // The raw enum name of the transfer status is shown.
        transStateView.text = session.transferStatus.name
        summaryView.text = record?.summary
        // calcEmptyAudioData is given the new sentences and record before the empty-audio list is
        // read for the bar.
        viewModel.calcEmptyAudioData(sentences, record)
        progressBar.setEmptyAudioDataList(viewModel.getEmptyAudioDataList())
        // Smart play is on only when smartPlaySwitch is 1.
        progressBar.setIsSmartPlay(session.smartPlaySwitch == 1)
        progressBar.setMarkList(marks.map { it.startTime })
        // The marks panel is refreshed only once its view exists; a panel created later gets the
        // current marks through its arguments.
        if (slideFragment?.view != null) slideFragment?.setSlideFragmentData(session, marks)

        val fragment = fullTextFragment ?: createFullTextFragment(session)
        // speakerNames is parsed as a JSON list of Speaker, and null or empty gives an empty list;
        // the third argument below is true only when speakers exist and currentSpeaker is not 1.
        val speakers: List<Speaker> = record?.speakerNames?.takeIf { it.isNotEmpty() }?.let {
            JsonUtils.fromJson<ArrayList<Speaker>>(it, SpeakerListTypeToken().type)
        } ?: emptyList()
        // a refresh keeps what is being edited
        if (!fragment.isCanEdit()) fragment.setSentenceList(sentences, speakers, speakers.isNotEmpty() && record?.currentSpeaker != 1)
    }

    /**
     * commitNow attaches the fragment synchronously, so show() can hand it sentences right after
     * this returns.
     */
    private fun createFullTextFragment(session: Session): FullTextFragment {
        val fragment = FullTextFragment()
        fragment.arguments = Bundle().apply { putParcelable(FullTextFragment.FRAGMENT_SESSION, session) }
        // The view model and span listener are set on the instance, not through arguments.
        fragment.setViewModel(viewModel)
        fragment.setSpanClickListener(spanClickListener)
        supportFragmentManager.beginTransaction()
                .replace(R.id.cl_fulltext_fragment, fragment, TAG_FULLTEXT)
                .commitNow()
        fullTextFragment = fragment
        return fragment
    }

    /** The marks panel: opens or closes over the transcript. */
    private fun showMarks() {
        // Does nothing until the first load has set session.
        val current = session ?: return
        val holder = findViewById<View>(R.id.slide_holder)!!
        // The panel is created once; its marks come from the arguments at creation and later from
        // show().
        if (slideFragment == null) {
            val fragment = ShorthandSlideFragment.newInstance()
            ShorthandSlideFragment.putSlideArguments(fragment, current, current.language, marks)
            fragment.setOnShorthanSlideListener(slideListener)
            supportFragmentManager.beginTransaction().replace(R.id.slide_holder, fragment).commitNow()
            slideFragment = fragment
        }
        // Each tap flips the holder: VISIBLE becomes GONE, anything else becomes VISIBLE.
        holder.visibility = if (holder.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private val slideListener = object : EmphasisListener {
        override fun onTimeUpdated(time: Long) {
            // Seeks without starting playback; the Long is narrowed to Int.
            viewModel.seek(time.toInt())
        }

        override fun onEmphasesUpdated(emphases: ArrayList<EmphasisData>) {
            // The edited list of marks goes to deleteEmphasis as it is.
            viewModel.deleteEmphasis(emphases)
        }

        override fun onClose() {
            // Only hides the holder; the fragment stays attached for the next showMarks().
            findViewById<View>(R.id.slide_holder)!!.visibility = View.GONE
        }
    }

    private fun setEditing(edit: Boolean) {
        // Entering edit mode pauses playback; leaving it does not resume.
        if (edit) viewModel.pause()
        fullTextFragment?.switchEditStatus(edit, true)
        showEditButtons(edit)
    }

    private fun showEditButtons(edit: Boolean) {
        editView.visibility = if (edit) View.GONE else View.VISIBLE
        editCancelView.visibility = if (edit) View.VISIBLE else View.GONE
        editConfirmView.visibility = if (edit) View.VISIBLE else View.GONE
    }

    private fun nextSpeed() {
        val speeds = ShorthandDetailViewModel.PlaySpeed.values()
        // A null session speed is looked up as 1.0f, and an unknown speed counts as Speed100X.
        val current = ShorthandDetailViewModel.PlaySpeed.findBySpeed(session?.speed ?: 1.0f)
                ?: ShorthandDetailViewModel.PlaySpeed.Speed100X
        // Cycles in declaration order and wraps: from the last value, ordinal + 1 equals size, so
        // the index becomes 0.
        val next = speeds[(current.ordinal + 1) % speeds.size]
        // The cached session keeps the new speed, so the next tap continues from it.
        session?.speed = next.speed
        viewModel.setSpeed(next.speed)
        speedView.text = next.speedText
    }

    private fun showExportDialog() {
        val current = session ?: return
        val dialog = ExportTextDialog()
        // The dialog gets the session as a Parcelable argument.
        dialog.arguments = Bundle().apply { putParcelable(ExportTextDialog.BUNDLE_KEY_EXPORT_TEXT_DETAIL, current) }
        dialog.setOnExportTextListener(exportTextListener)
        dialog.show(supportFragmentManager, "shorthand.view.ExportTextDialog")
    }

    /** The share sheet: the transcript's formats go through the same export, the audio to the system share. */
    private fun showShareDialog() {
        val current = session ?: return
        // This single flag fills both of ShareData's last two arguments.
        val transferred = current.transferStatus == TransferStatus2.Transferred
        ShareAudioHelper(this, current, exportTextListener)
                .showShareDialog(ShareData(current, current.cloudSyncStatus.ordinal, current.localStatus, transferred, transferred))
    }

    private val exportTextListener = object : OnExportTextListener {
        // Every format maps through ExportType.from; true is returned at once, and the outcome
        // arrives through export()'s callbacks.
        override fun onExport(format: ExportFormat): Boolean {
            export(ExportType.from(format))
            return true
        }

        /** "Copy all": the transcript goes to the clipboard. */
        override fun onCopyAll(): Boolean {
            // Returns false, copying nothing, while the transcript fragment does not exist yet;
            // the clip's label is the session title.
            val text = fullTextFragment?.getSharePlainText(false) ?: return false
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(session?.title, text))
            return true
        }
    }

    fun export(type: ExportType) {
        // Speaker labels are exported only when the fragment's isNeedShowSpeaker() is true;
        // without a fragment they are left out.
        val showSpeaker = fullTextFragment?.isNeedShowSpeaker() ?: false
        viewModel.exportTextToDoc(type, showSpeaker, { file ->
            AppHost.shareFile(this, file)
        }, { errorMsg ->
            TextToast.show(errorMsg)
        })
    }

    private fun showAiManager() {
        val current = session ?: return
        val dialog = AiManagerDialog.newInstance()
        // record may still be null here; the last argument says whether offline ASR data exists.
        AiManagerDialog.putAiManagerArguments(dialog, record, current, offlineAsrList.isNotEmpty())
        dialog.setOnAiManagerListener(aiManagerListener)
        dialog.show(supportFragmentManager, "shorthand.view.AiManagerDialog")
    }

    private val aiManagerListener = object : SwitchListener {
        // speaker model
        override fun onSpeakerModelChanged(checked: Boolean) {
            // The checked state becomes 1 or 0 for the view model and the cached record, and is
            // passed on to the transcript's changeSpeakerSwitch.
            viewModel.setSpeakerModel(if (checked) 1 else 0)
            record?.recommendedSpeakerCnt = if (checked) 1 else 0
            fullTextFragment?.changeSpeakerSwitch(checked)
        }

        // smart play
        override fun onSmartPlayChanged(v: Switch, idx: Long, isChecked: Boolean) {
            // The cached session, record and progress bar change only after the view model's
            // callback, on the UI thread.
            viewModel.updateSmartPlaySwitch(if (isChecked) 1 else 0) {
                runOnUiThread {
                    session?.smartPlaySwitch = if (isChecked) 1 else 0
                    record?.smartPlaySwitch = if (isChecked) 1 else 0
                    progressBar.setIsSmartPlay(isChecked)
                }
            }
        }

        // disfluency removal
        override fun onSmoothChecked(isChecked: Boolean) {
            // On success the result is saved and the transcript's word count is updated on the UI
            // thread; on failure the message is toasted.
            viewModel.disfluency({ wordCount, list ->
                viewModel.saveDisfluency(wordCount, list)
                runOnUiThread { fullTextFragment?.updateWordCount(wordCount) }
            }, { errorMsg ->
                runOnUiThread { TextToast.show(errorMsg) }
            })
        }

        // noise reduction
        override fun onNoiseReduceChanged(isChecked: Boolean, online: Boolean) {
            viewModel.switchAiNoiseReduce(isChecked)
        }
    }

    private fun startTransfer() {
        // Free transfer starts only when offline ASR data exists and is not already queued;
        // otherwise startTrans runs with an empty callback.
        if (offlineAsrList.isNotEmpty() && !viewModel.isInFreeTransferQueue(offlineAsrList)) {
            viewModel.startFreeTransfer(offlineAsrList)
        } else {
            viewModel.startTrans(this, remoteId) {}
        }
    }

    override fun onBackPressed() {
        // Back while editing leaves edit mode without reloading, unlike the cancel button, and
        // keeps the screen open.
        if (fullTextFragment?.isCanEdit() == true) {
            setEditing(false)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's player is released when the activity is destroyed.
        viewModel.releasePlayer()
    }
}
