/*
 * A bottom-anchored dialog with AI options for one session: speaker separation, smart play, noise
 * reduction and a smooth action. The caller stores a record, a session and a flag with
 * putAiManagerArguments and registers a SwitchListener. onCreateView then reads them and wires the
 * controls one of two ways, depending on whether the session is transferred. Each control checks
 * transfer status, local download state, language support, network and summary. A failed check
 * reverts the control and shows a toast; a passed one reports to the listener and often dismisses.
 * Noise reduction also observes the model download percentage and a download listener, and both
 * are removed in onDestroyView.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Switch
import android.widget.TextView

import com.evrovan.dictation.database.room.LocalStatus
import com.evrovan.dictation.database.room.Record
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R

import kotlinx.android.synthetic.main.dialog_shorthand_aimanager.view.*

import app.provider.NetworkUtils
import app.session.dao.TransferStatus2
import pingback.PingbackManager
import app.ui.listener.ThrottledClickListener
import app.log.log
import app.pay.model.DataRepository
import app.manager.DenoiseHelper
import app.manager.NSModelDownloadListener
import app.manager.UserManager
import app.util.TimeUtil2
import app.ui.toast.TextToast
import app.shorthand.callback.SwitchListener

/**
 * Instances from newInstance() carry no arguments, so putAiManagerArguments must be called on the
 * same fragment before it is shown.
 */
class AiManagerDialog : DialogFragment() {
    /**
     * Null until setOnAiManagerListener is called; every callback goes through a safe call, so
     * changes made while it is unset are not reported.
     */
    private var listener: SwitchListener? = null
    /**
     * Null when no record argument was stored; the transferred path then leaves the speaker,
     * smooth and smart play controls without listeners.
     */
    private var record: Record? = null
    /**
     * Set only from the session argument in onCreateView. putAiManagerArguments() must have stored
     * a session before the view is built, or the first read of session throws.
     */
    private lateinit var session: Session
    /**
     * Set by initNoiseSuppression and used later by the download callbacks and the denoise
     * observer.
     */
    private var statusTextView: TextView? = null
    private var noiseSwitch: Switch? = null
    /**
     * Lets the download listener run its UI updates on the main thread, whatever thread calls it.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    
    companion object {
        var logTag = "com.evrovan.teemo.translatepen.business.shorthand.view.AimanagerDialog"
        
        fun newInstance(): AiManagerDialog {
            return AiManagerDialog()
        }
        
        // The keys must match the ones onCreateView reads. This replaces any bundle the fragment
        // already had, and a null fragment stores nothing.
        fun putAiManagerArguments(fragment : Fragment?,record: Record?,session: Session,needFreeTransfer:Boolean){
            val bundle = Bundle()
            bundle.putSerializable("bundle_key_record_manager",record)
            bundle.putParcelable("bundle_key_ainamagerdialog_session",session)
            bundle.putBoolean("bundle_key_ainamagerdialog_need_free_transfer",needFreeTransfer)
            fragment?.arguments = bundle
        }
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must come before super.onActivityCreated, which sets the dialog's content view; Android
        // rejects requestFeature once content has been set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width and pins it to the bottom, with a transparent background so
        // only the inflated layout is visible.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.BottomToTopAnim)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_shorthand_aimanager, null)
        // The cast throws if another Serializable type was stored under this key.
        arguments?.getSerializable("bundle_key_record_manager")?.let { record = it as Record }
        // Stays false when no session argument exists, which selects the untransferred wiring.
        var isTransferred = false
        arguments?.getParcelable<Session>("bundle_key_ainamagerdialog_session")?.let {
            session = it
            isTransferred = session.transferStatus == TransferStatus2.Transferred
        }
        // A missing key reads as false, so both rows stay visible; true hides both the speaker and
        // smooth rows.
        arguments?.getBoolean("bundle_key_ainamagerdialog_need_free_transfer")?.let {
            view.layout_speaker.visibility = if (it) View.GONE else View.VISIBLE
            view.layout_smooth.visibility = if (!it) View.VISIBLE else View.GONE
        }

        // Only a Transferred session gets the record-based wiring; every other status, including
        // Realtime, takes the session-only path.
        if (isTransferred){
            initWithRecordView(view)
        } else {
            initWithoutRecordView(view)
        }
        // Noise reduction is wired the same way on both paths and also registers the download
        // listener.
        initNoiseSuppression(view)
        view.tv_aimanager_cancle.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
        }))
        return view
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the fragment as lifecycle owner delivers updates only while it is
        // started; onDestroyView also removes the observer.
        DenoiseHelper.getInstance().getDownloadNSModelPercents().observe(this, mDenoiseObserver)
    }
    
    /**
     * A value of 100 leaves the status text alone. Any other non-null value is shown as progress,
     * but only while the session's denoise switch is 1 and a network is connected.
     */
    private val mDenoiseObserver = Observer<Int> {
        if (it != null && it == 100) {
        } else if (session.denoiseSwitch == 1) {
            if (NetworkUtils.hasConnectedNetwork(context)) {
               it?.let {
                   showDenoiseProgress(it)
               }
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        DenoiseHelper.getInstance().getDownloadNSModelPercents().removeObservers(this)
        // Pairs with addNSModelDownloadListener in initNoiseSuppression, which runs on each onCreateView.
        DenoiseHelper.getInstance().removeNSModelDownloadListener(mDownloadListener)
    }
    
    
    /**
     * Success restores the description text and closes the dialog. Reset shows the failure text
     * and unchecks the noise switch.
     */
    private val mDownloadListener = object : NSModelDownloadListener {
        override fun onDownloadSuccess() {
            mUIHandler.post {
                setDenoiseDesc()
                dismiss()
            }
        }
        
        override fun onDownloadReset() {
            mUIHandler.post {
                setDenoiseFailed()
            }
        }
    }
    
    /**
     * The text is set before unchecking. If the switch was on, unchecking fires its listener with
     * false; that listener sees the failure text, so it skips dismissing and reports
     * onNoiseReduceChanged(false, true).
     */
    private fun setDenoiseFailed() {
        statusTextView?.text = TimeUtil2.getStringWithEmptyArg(R.string.share_denoise_fail)
        statusTextView?.setTextColor(resources.getColor(R.color._ff2a1c))
        noiseSwitch?.isChecked = false
    }
    
    private fun setDenoiseDesc() {
        statusTextView?.text = TimeUtil2.getStringWithEmptyArg(R.string.record_noise_reduce_desc)
        statusTextView?.setTextColor(resources.getColor(R.color._999999))
    }
    
    private fun showDenoiseProgress(percent: Int) {
        // For example, a percent of 42 fills the string's placeholder with "42". The color is
        // applied only while a context is attached.
        statusTextView?.text = TimeUtil2.getFormattedString(R.string.share_denoise_doing,percent.toString())
        context?.let {
            statusTextView?.setTextColor(ContextCompat.getColor(it,R.color._5454ff))
        }
    }
    
    private fun showToast(tips : String) {
        TextToast.show(tips, 160f, Gravity.BOTTOM, 0)
    }

    private fun initWithRecordView(view: View) {
        val working = record ?: return
        // These initial values are set before any listener is attached, so they trigger no
        // callbacks. The speaker value is overwritten by initSpeakerUIWithRecord with
        // recommendedSpeakerCnt > 0.
        view.switch_speak.isChecked = working.currentSpeaker != 1
        // Smart play shows as on only if the record's switch is 1 and the session is fully
        // downloaded; a record switch of 1 with a partial download shows it off.
        var switchPlay = working.smartPlaySwitch == 1 && session.localStatus == LocalStatus.FullDownloaded.ordinal
        view.switch_smart_play.isChecked = switchPlay
        log("switchPlay : isChecked = ${view.switch_smart_play.isChecked} ,empty = ${working.summary.isNotEmpty()}, smartPlay = ${working.smartPlaySwitch}, local = ${session.localStatus}")
        initSpeakerUIWithRecord(view, record!!)
        initSmoothUIWithRecord(view,record!!)
        initSmartPlayUIWithRecord(view,record!!)
        view.tv_aimanager_cancle.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
        }))
    }
    
    /**
     * Session-only wiring: the speaker starts off, and smart play starts from the session's own
     * switch and local status.
     */
    private fun initWithoutRecordView(view: View) {
        view.switch_speak.isChecked = false
        var switchPlay = session.smartPlaySwitch == 1 && session.localStatus == LocalStatus.FullDownloaded.ordinal
        view.switch_smart_play.isChecked = switchPlay
        log("without record switchPlay : isChecked = ${view.switch_smart_play.isChecked} , smartPlay = ${session.smartPlaySwitch}, local = ${session.localStatus}")
        view.switch_smart_play.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && session.localStatus != LocalStatus.FullDownloaded.ordinal) {
                // Unchecking re-enters this listener with isChecked false, which passes every
                // check and reaches onSmartPlayChanged with false.
                view.switch_smart_play.isChecked = false
                showToast(getString(R.string.shorthand_detail_ai_not_local))
                return@setOnCheckedChangeListener
            } else {
                // A status other than Transferred with duration 300001 sets the limit. A
                // Transferred session ignores duration, and a null duration counts as 0.
                var transferLimit = false
                if (session.transferStatus != TransferStatus2.Transferred) {
                    val duration = session.duration ?: 0
                    if (duration > 300000) {
                        transferLimit = true
                    }
                }
                // Any status not listed here passes this check unless transferLimit is set. Next,
                // an empty summary blocks turning smart play on.
                if (isChecked && (session.transferStatus == TransferStatus2.AudioOnly || session.transferStatus == TransferStatus2.Transferring || session.transferStatus == TransferStatus2.Create || session.transferStatus == TransferStatus2.Failed || transferLimit)) {
                    view.switch_smart_play.isChecked = false
                    showToast(getString(R.string.shorthand_detail_ai_manger_not_transfer))
                    return@setOnCheckedChangeListener
                } else if (isChecked && session.summary.isEmpty()){
                    view.switch_smart_play.isChecked = false
                    showToast(getString(R.string.shorthand_detail_ai_unavailable))
                    return@setOnCheckedChangeListener
                }
            }
            // Reached on both checking and unchecking, with the session's remoteId, because no
            // record exists on this path.
            listener?.onSmartPlayChanged(view.switch_smart_play,session.remoteId,isChecked)
        }
        
        // The language check is skipped when the session language is empty. If every check passes,
        // the dialog only dismisses; no listener method is called.
        view.switch_speak.setOnCheckedChangeListener { buttonView, isChecked ->
            if (session.language.isNotEmpty() && !DataRepository.isSpeakerSupported(session.language)) {
                view.switch_speak.isChecked = !isChecked
                showToast(getString(R.string.minor_language_not_support))
                return@setOnCheckedChangeListener
            }
            if (!NetworkUtils.hasConnectedNetwork(context)) {
                view.switch_speak.isChecked = !isChecked
                showToast(getString(R.string.shorthand_net_error))
                return@setOnCheckedChangeListener
            }
            if (isChecked && session.transferStatus != TransferStatus2.Transferred) {
                view.switch_speak.isChecked = false
                showToast(getString(R.string.shorthand_detail_ai_manger_not_transfer))
                return@setOnCheckedChangeListener
            }
            dismiss()
        }
        // Unlike the record path, only Transferred is accepted and no listener is called on
        // success.
        view.btn_smooth.setOnClickListener {
            if (session.language.isNotEmpty() && !DataRepository.isSmoothSupported(session.language)) {
                showToast(getString(R.string.minor_language_not_support))
                return@setOnClickListener
            }
            if (!NetworkUtils.hasConnectedNetwork(context)) {
                showToast(getString(R.string.shorthand_net_error))
                return@setOnClickListener
            }
            if (session.transferStatus != TransferStatus2.Transferred) {
                showToast(getString(R.string.shorthand_detail_ai_manger_not_transfer))
                return@setOnClickListener
            }
            dismiss()
        }
    }

    /**
     * The checks run in this order: transfer status and limit, then summary, then local download.
     * It reports the record's remoteId, not the session's.
     */
    private fun initSmartPlayUIWithRecord(view: View, record: Record) {
        view.switch_smart_play.setOnCheckedChangeListener { buttonView, isChecked ->
            PingbackManager.getInstance().reportTabClick("54")
            var transferLimit = false
            if (session.transferStatus != TransferStatus2.Transferred) {
                val duration = session.duration ?: 0
                if (duration > 300000) {
                    transferLimit = true
                }
            }
            if (isChecked && (session.transferStatus == TransferStatus2.AudioOnly || session.transferStatus == TransferStatus2.Transferring || session.transferStatus == TransferStatus2.Create || session.transferStatus == TransferStatus2.Failed || transferLimit)) {
                view.switch_smart_play.isChecked = false
                showToast(getString(R.string.shorthand_detail_ai_manger_not_transfer))
                return@setOnCheckedChangeListener
            } else if (isChecked && session.summary.isEmpty()){
                view.switch_smart_play.isChecked = false
                showToast(getString(R.string.shorthand_detail_ai_unavailable))
                return@setOnCheckedChangeListener
            } else {
                if (isChecked && session.localStatus != LocalStatus.FullDownloaded.ordinal) {
                    view.switch_smart_play.isChecked = false
                    showToast(getString(R.string.shorthand_detail_ai_not_local))
                    return@setOnCheckedChangeListener
                }
            }
            listener?.onSmartPlayChanged(view.switch_smart_play,record.remoteId,isChecked)
        }
    }
    
    /**
     * The initial checked state comes from session.denoiseSwitch and is set before the listener is
     * attached, so it causes no callback.
     */
    private fun initNoiseSuppression(view: View) {
        statusTextView = view.findViewById(R.id.tv_ns_status)
        noiseSwitch = view.findViewById(R.id.switch_noise_reduce)
        view.findViewById<Switch>(R.id.switch_noise_reduce)!!.isChecked = session.denoiseSwitch == 1
        view.findViewById<Switch>(R.id.switch_noise_reduce)!!.setOnCheckedChangeListener(
            { buttonView, isChecked ->
                PingbackManager.getInstance().reportTabClick("53")
                if (isChecked && session.localStatus != LocalStatus.FullDownloaded.ordinal) {
                    view.switch_noise_reduce.isChecked = false
                    showToast(getString(R.string.shorthand_detail_ai_not_local))
                    return@setOnCheckedChangeListener
                } else {
                    // Network is required only when the model file is not yet downloaded.
                    if (isChecked && !UserManager.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip") && !NetworkUtils.hasConnectedNetwork(context)) {
                        view.switch_noise_reduce.isChecked = false
                        showToast(getString(R.string.shorthand_net_error))
                        return@setOnCheckedChangeListener
                    }
                }
                // If the model is present, any change dismisses. Without it, checking keeps the
                // dialog open to show download progress. Unchecking dismisses unless the status
                // shows the failure text.
                val hasDenoiseModel = UserManager.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip")
                if (hasDenoiseModel) {
                    dismiss()
                } else {
                    if (!isChecked && statusTextView?.text  != TimeUtil2.getStringWithEmptyArg(R.string.share_denoise_fail)) {
                            dismiss()
                    }
                }
                if (isChecked){
                    DenoiseHelper.getInstance().getDownloadNSModelPercents().value?.let {
                        showDenoiseProgress(it)
                    }
                }
                // Updates the Session object held by this fragment, which the denoise observer
                // reads for later progress updates.
                session.denoiseSwitch = if (isChecked) 1 else 0
                // The second argument is true only when turning off while the failure text is
                // shown.
                listener?.onNoiseReduceChanged(isChecked ,!isChecked && statusTextView?.text == TimeUtil2.getStringWithEmptyArg(R.string.share_denoise_fail))
            })
        // Called on every onCreateView; onDestroyView removes it.
        DenoiseHelper.getInstance().addNSModelDownloadListener(mDownloadListener)
    }
    
    /**
     * Must be set for changes to reach the caller.
     */
    fun setOnAiManagerListener(listener: SwitchListener) {
        this.listener = listener
    }
    
    /**
     * Checks support against record.transferLanguage, with no empty-language shortcut. Turning it
     * off still goes through the language and network checks.
     */
    private fun initSpeakerUIWithRecord(view: View , record: Record) {
        log("getSpeakerData : speakerCnt = ${record.currentSpeaker} ,objectKey = ${record.objectKey}")
        view.switch_speak.isChecked = record.recommendedSpeakerCnt > 0
        view.switch_speak.setOnCheckedChangeListener { buttonView, isChecked ->
            PingbackManager.getInstance().reportTabClick("52")
            val languageSupported = DataRepository.isSpeakerSupported(record.transferLanguage)
            if (!languageSupported) {
                view.switch_speak.isChecked = !isChecked
                showToast(getString(R.string.minor_language_not_support))
                return@setOnCheckedChangeListener
            }
            if (!NetworkUtils.hasConnectedNetwork(context)) {
                view.switch_speak.isChecked = !isChecked
                showToast(getString(R.string.shorthand_net_error))
                return@setOnCheckedChangeListener
            }
            if (isChecked && session.transferStatus != TransferStatus2.Transferred) {
                view.switch_speak.isChecked = false
                showToast(getString(R.string.shorthand_detail_ai_manger_not_transfer))
                return@setOnCheckedChangeListener
            } else if (isChecked && session.summary.isEmpty()){
                view.switch_speak.isChecked = false
                showToast(getString(R.string.shorthand_detail_ai_unavailable))
                return@setOnCheckedChangeListener
            }
            // Reports both on and off, then dismisses.
            listener?.onSpeakerModelChanged(isChecked)
            dismiss()
        }
    }
    
    /**
     * Accepts Transferred or Realtime sessions with a non-empty summary, and always reports true
     * to onSmoothChecked.
     */
    private fun initSmoothUIWithRecord(view: View,record: Record){
        view.btn_smooth.setOnClickListener {
            PingbackManager.getInstance().reportTabClick("46")
            if (!DataRepository.isSmoothSupported(record.transferLanguage)) {
                showToast(getString(R.string.minor_language_not_support))
                return@setOnClickListener
            }
            if (!NetworkUtils.hasConnectedNetwork(context)) {
                showToast(getString(R.string.shorthand_net_error))
                return@setOnClickListener
            }
            if (session.transferStatus != TransferStatus2.Transferred && session.transferStatus != TransferStatus2.Realtime) {
                showToast(getString(R.string.shorthand_detail_ai_manger_not_transfer))
                return@setOnClickListener
            }
            if (session.summary.isEmpty()) {
                showToast(getString(R.string.shorthand_detail_ai_unavailable))
                return@setOnClickListener
            }
            listener?.onSmoothChecked(true)
            dismiss()
        }
    }

}
