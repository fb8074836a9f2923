/*
 * Shows a full-width, bottom-anchored dialog where the user types a speaker name or taps an
 * existing one, then passes back a Speaker and a replace-all flag. putSpeakerArguments packs the
 * inputs, with the speaker list as JSON. onCreateView unpacks them before initView builds the
 * views, so the arguments must be set before the view is created. On confirm, getResult either
 * reuses a matching Speaker or makes a new one, and the result goes to the listener registered
 * through setSpeakerNameConfirmListener. The replace-all choice is saved in SKVManager, and both
 * the confirm-enable check and the report parameters read it.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.evrovan.base.view.ScrollviewSupportMaxHeight
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker

import app.provider.AppProvider
import app.provider.JsonUtils
import app.kit.common.base.display.dpToPx
import app.kv.manager.SKVManager
import app.log.Logger2
import app.ui.listener.ThrottledClickListener
import pingback.PingbackManager
import g.k.c.a.time.SoftInputUtil.ActivityHelper as KeyboardHelper

class EditSpeakerDialogFragment : DialogFragment() {

    companion object {
        private const val BUNDLE_KEY_SPEAKER_LIST = "bundle_key_speaker_list"
        private const val BUNDLE_KEY_CURRENT_SPEAKER = "bundle_key_current_speaker"
        private const val BUNDLE_KEY_CURRENT_SPEAKER_COUNT = "bundle_key_current_speaker_count"
        private const val BUNDLE_KEY_FROM_EDIT = "bundle_key_from_edit"
        private const val KEY_REPLACE_ALL_SPEAKER_NAME = "key_replace_all_speaker_name"
        /**
         * Cap used by checkConfirmButtonEnabled: once the list holds 50 or more speakers, a new
         * name is refused unless replace-all is on or currentSpeakerCount is at most 1.
         */
        private const val MAX_SPEAKER_COUNT = 50

        fun newInstance(): EditSpeakerDialogFragment {
            return EditSpeakerDialogFragment()
        }

        /**
         * Nothing is stored when fragment is null. The list travels as a JSON string and is read
         * back in onCreateView through SpeakerListTypeToken.
         */
        fun putSpeakerArguments(fragment: Fragment?, currentSpeaker: String, currentSpeakerCount: Int,
                                speakerList: ArrayList<Speaker>, fromEdit: Boolean) {
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_SPEAKER_LIST, JsonUtils.toJson(speakerList))
            bundle.putString(BUNDLE_KEY_CURRENT_SPEAKER, currentSpeaker)
            bundle.putInt(BUNDLE_KEY_CURRENT_SPEAKER_COUNT, currentSpeakerCount)
            bundle.putBoolean(BUNDLE_KEY_FROM_EDIT, fromEdit)
            fragment?.arguments = bundle
        }
    }

    private var fromEdit: Boolean = false

    private var currentSpeaker: String = ""
    /**
     * Read only by checkConfirmButtonEnabled, where a value of 1 or less lets confirm through even
     * when the list is at its cap.
     */
    private var currentSpeakerCount: Int = 0

    private var contentView: View? = null
    private var editSpeaker: EditText? = null
    private var replaceAllButton: RadioButton? = null
    private var confirmButton: SogouCustomButton? = null

    private var speakerList: ArrayList<Speaker>? = null
    private var speakerNameConfirmListener: SpeakerNameConfirmListener? = null
    /**
     * Shared by onResume, which posts the delayed keyboard request, and onPause, which clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Hides the keyboard inside Dialog.dismiss, so every route that closes the dialog through
        // dismiss also hides it.
        val dialog = object : Dialog(activity!!, R.style.Dialog_FullScreen) {
            override fun dismiss() {
                KeyboardHelper.hideKeyboard(editSpeaker, AppProvider.getInstance().application)
                super.dismiss()
            }
        }
        dialog.setCancelable(true)
        // Acts only on the first back-key UP event, so one press dismisses once. Returning true
        // consumes it, and all other keys and DOWN events fall through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP &&
                    event.repeatCount == 0) {
                this@EditSpeakerDialogFragment.dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments, speakerList stays null. No chips are added, and the enable check
        // leaves the button state unchanged.
        arguments?.let {
            currentSpeaker = it.getString(BUNDLE_KEY_CURRENT_SPEAKER, "")
            currentSpeakerCount = it.getInt(BUNDLE_KEY_CURRENT_SPEAKER_COUNT, 0)
            speakerList = JsonUtils.fromJson<ArrayList<Speaker>>(it.getString(BUNDLE_KEY_SPEAKER_LIST), SpeakerListTypeToken().type)
            fromEdit = it.getBoolean(BUNDLE_KEY_FROM_EDIT)
        }

        // Inflated with no parent, so the layout's root size is not applied from a container.
        // onStart sets the window width instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_edit_speaker, null)
        contentView?.let { view ->
            initView(view)
        }

        return contentView
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending keyboard runnable so it cannot run while the fragment is paused.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // After 300 ms, the keyboard opens only if the activity is not finishing and the field
        // actually takes focus.
        mainHandler.postDelayed({
            editSpeaker?.let { ed ->
                activity?.let { act ->
                    if (act.isFinishing.not() && ed.requestFocus()) {
                        KeyboardHelper.showKeyboard(ed, AppProvider.getInstance().context)
                    }
                }
            }
        }, 300L)
    }

    override fun onStart() {
        super.onStart()

        // The window exists only after the dialog is created, so its width and gravity are set
        // here rather than in onCreateDialog.
        dialog.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM

            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(view: View) {
        replaceAllButton = view.findViewById(R.id.rb_replace_all)

        confirmButton = view.findViewById(R.id.btn_speaker_confirm)
        // Throttled against repeated taps. The report is sent before the name is resolved.
        // getResult returns null only when the edit field was not found, and the dialog is
        // dismissed either way.
        confirmButton?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().report("sp_add", reportParams)
            val speaker = getResult()
            if (speaker != null) {
                speakerNameConfirmListener?.onSpeakerNameConfirmed(speaker, replaceAllButton?.isChecked == true)
            }

            this@EditSpeakerDialogFragment.dismiss()
        }))

        // Caps the field at 10 characters for both typed and set text.
        val lengthFilter = InputFilter.LengthFilter(10)

        editSpeaker = view.findViewById<EditText>(R.id.et_edit_speaker)?.apply {
            filters = arrayOf(lengthFilter)
            setText(currentSpeaker)
            setSelection(currentSpeaker.length)
            // Added after setText, so the initial text does not run the enable check.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkConfirmButtonEnabled(s, replaceAllButton?.isChecked == true)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        view.findViewById<FlexboxLayout>(R.id.fl_speaker)?.run {
            // Adds one tappable chip per speaker, in list order.
            speakerList?.forEach { speaker ->
                addView(createSpeaker(speaker.name))
            }
        }
        context?.let {
            view.findViewById<ScrollviewSupportMaxHeight>(R.id.scrollview_edit_speaker)?.setMaxHeight(
                    it.dpToPx(116f))
        }

        // Restores the saved choice before the listeners are attached, so setting isChecked here
        // does not write it back. Each listener acts only when its button becomes checked and
        // ignores unchecking.
        val replaceAll = SKVManager.getInstance().getBoolean(KEY_REPLACE_ALL_SPEAKER_NAME, false)
        view.findViewById<RadioButton>(R.id.rb_replace_all)?.run {
            isChecked = replaceAll
            // The label embeds the current speaker name.
            text = getString(R.string.edit_speaker_replace_all, currentSpeaker)

            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    SKVManager.getInstance().putBoolean(KEY_REPLACE_ALL_SPEAKER_NAME, true)
                    checkConfirmButtonEnabled(editSpeaker?.text, true)
                }
            }
        }
        view.findViewById<RadioButton>(R.id.rb_replace_only)?.run {
            isChecked = !replaceAll
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    SKVManager.getInstance().putBoolean(KEY_REPLACE_ALL_SPEAKER_NAME, false)
                    checkConfirmButtonEnabled(editSpeaker?.text, false)
                }
            }
        }
    }

    /**
     * Enables confirm for any non-empty name unless that would add a speaker beyond the cap. For
     * example, with 50 speakers, a new name "A", replace-only selected and currentSpeakerCount 2,
     * the button is disabled. With currentSpeakerCount 1, or with "A" already in the list, it is
     * enabled.
     */
    private fun checkConfirmButtonEnabled(s: Editable?, replaceAll: Boolean) {
        confirmButton?.let { button ->
            if (s == null || s.isEmpty()) {
                button.isEnabled = false
            } else {
                speakerList?.let { list ->
                    val existingSpeaker = list.firstOrNull { it.name == s.toString() }
                    button.isEnabled = list.size < MAX_SPEAKER_COUNT || existingSpeaker != null || replaceAll ||
                            this@EditSpeakerDialogFragment.currentSpeakerCount <= 1
                }
            }
        }
    }

    /**
     * Each chip copies its name into the edit field and moves the cursor to the end. This fires
     * the text watcher and so re-runs the enable check. Size and padding are set only while the
     * fragment has a context.
     */
    private fun createSpeaker(speakerText: String): TextView = ButtonView(AppProvider.getInstance().application.applicationContext)
            .apply {
                setBackgroundResource(R.drawable.bg_select_speaker)
                text = speakerText
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.parseColor("#555555"))
                gravity = Gravity.CENTER
                setOnClickListener {
                    editSpeaker?.setText(text)
                    editSpeaker?.setSelection(text.length)
                }

                this@EditSpeakerDialogFragment.context?.run {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            dpToPx(32f))
                    val padding14 = dpToPx(14f)
                    val padding7 = dpToPx(7f)
                    setPadding(padding14, padding7, padding14, padding7)
                }
            }

    /**
     * Rebuilt on each read: source is "2" when opened from edit, otherwise "1". set_type is "2"
     * when replace-all is saved, otherwise "1".
     */
    private val reportParams: Map<String, String>
        get() {
            val map = HashMap<String, String>(2)
            map["source"] = if (fromEdit) "2" else "1"
            map["set_type"] = if (SKVManager.getInstance().getBoolean(KEY_REPLACE_ALL_SPEAKER_NAME, false)) "2" else "1"
            return map
        }

    /**
     * Returns the first speaker whose name matches the typed text. Otherwise it returns a new
     * Speaker with the highest id plus one. For example, with ids 1 and 3 named "A" and "B",
     * typing "B" returns the existing id 3, and typing "C" gives id 4. A null or empty list gives
     * id 1.
     */
    private fun getResult(): Speaker? {
        val edit = editSpeaker
        Logger2.log(this, "editSpeaker - EditSpeakerDialogFragment getResult editSpeaker:${edit?.text}, mSpeakerList:$speakerList")
        if (edit == null) {
            return null
        } else {
            var maxTag = 0
            speakerList?.let { speakers ->
                for (speaker in speakers) {
                    if (speaker.name == edit.text.toString()) {
                        Logger2.log(this, "editSpeaker - EditSpeakerDialogFragment getResult exist Speaker:$speaker, editSpeaker:${edit.text}, " +
                                "mSpeakerList:$speakerList")
                        return speaker
                    } else {
                        if (speaker.id > maxTag) {
                            maxTag = speaker.id
                        }
                    }
                }
            }

            Logger2.log(this, "editSpeaker - EditSpeakerDialogFragment getResult new maxTag:$maxTag, editSpeaker:${edit.text}, mSpeakerList:$speakerList")
            return Speaker(id = maxTag + 1, name = edit.text.toString())
        }
    }

    /**
     * The listener is held only in this field and is not kept in the arguments.
     */
    fun setSpeakerNameConfirmListener(listener: SpeakerNameConfirmListener) {
        this.speakerNameConfirmListener = listener
    }

    /**
     * Receives the resolved speaker and whether the replace-all option was checked at confirm
     * time.
     */
    interface SpeakerNameConfirmListener {
        fun onSpeakerNameConfirmed(speaker: Speaker, replaceAll: Boolean)
    }
}
