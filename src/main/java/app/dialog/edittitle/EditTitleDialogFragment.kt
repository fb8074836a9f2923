/*
 * Shows a dialog that cannot be cancelled by touching outside or pressing back, for editing a
 * session title, and reports the trimmed title or a cancel to OnEditTitleResultListener. show()
 * drops any dialog already under the same tag, cuts the title to 20 characters and builds the
 * fragment through newInstance, which stores the id, title and address JSON in the arguments.
 * onViewCreated binds the views before initData reads those arguments, because initData writes
 * into the bound input. The keyboard opens on a delay in onResume, the pending open is cleared in
 * onPause, and the keyboard is hidden in dismiss.
 */
package app.dialog.edittitle

import android.app.Activity
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.evrovan.dictation.business.R
import com.evrovan.dictation.ui.view.SogouCustomButton

import app.provider.AppProvider
import app.ui.toast.TextToast
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import g.k.c.a.time.TitleLengthFilter

import kotlin.properties.Delegates

/**
 * 编辑标题的 [DialogFragment]
 */
class EditTitleDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_SESSION_REMOTE_ID = "key_session_remote_id"
        private const val KEY_SESSION_TITLE = "key_session_title"
        private const val KEY_SESSION_ADDRESS = "key_session_address"
        /**
         * Upper bound used both to cut the incoming title in show() and for the TitleLengthFilter
         * on the input.
         */
        private const val SESSION_TITLE_MAX_LENGTH = 20 // 真实最大长度限制
        private const val TAG = "editTitleDialog"

        fun show(activity: Activity, remoteId: Long, sessionTitle: String,
                 poiJson: String, listener: OnEditTitleResultListener) {
            val fragmentManager = activity.fragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Removing an earlier dialog with the same tag in the same transaction keeps at most
            // one of these dialogs showing.
            val prev = fragmentManager.findFragmentByTag(TAG)
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }
            fragmentTransaction.addToBackStack(null)
            // For example, a 25-character title keeps characters 0 to 19, while a 12-character
            // title stays whole because min(20, 12) = 12.
            val titleMaxLength = Math.min(SESSION_TITLE_MAX_LENGTH, sessionTitle.length)
            val newTitle = sessionTitle.subSequence(0, titleMaxLength).toString()
            val fragment = newInstance(remoteId, newTitle, poiJson)
            fragment.setOnEditTitleResultListener(listener)
            fragment.show(fragmentTransaction, TAG)
        }

        fun newInstance(remoteId: Long, sessionTitle: String, poiJson: String): EditTitleDialogFragment {
            val args = Bundle()
            args.putLong(KEY_SESSION_REMOTE_ID, remoteId)
            args.putString(KEY_SESSION_TITLE, sessionTitle)
            args.putString(KEY_SESSION_ADDRESS, poiJson)
            val dialogFragment = EditTitleDialogFragment()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    /**
     * Delegates.notNull throws if this is read before initData assigns it, so the confirm click
     * depends on initData having run.
     */
    private var sessionRemoteId by Delegates.notNull<Long>()
    private lateinit var sessionTitleInput: EditText
    private lateinit var cancelButton: SogouCustomButton
    private lateinit var confirmButton: SogouCustomButton

    /**
     * Bound to the main looper so the delayed keyboard call runs on the UI thread; onPause clears
     * every pending message on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var listener: OnEditTitleResultListener? = null

    /**
     * Input made only of whitespace gets a toast and leaves the dialog open. Otherwise the text is
     * trimmed and each newline becomes a space, so " a\nb " gives "a b", and the listener receives
     * it with a null address.
     */
    private val confirmClickListener = View.OnClickListener {
        val input = sessionTitleInput.text.toString()
        if(input.trim().isEmpty()){
            TextToast.show(R.string.tip_not_allow_all_space)
            return@OnClickListener
        }
        var title = sessionTitleInput.text.toString().trim().replace('\n', ' ') //替换所有回车为空格

        listener?.onResult(sessionRemoteId, title, null)
        dismiss()
    }

    fun setOnEditTitleResultListener(listener: OnEditTitleResultListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let { bindViews(it) }
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists when onCreateView runs, so its window can be styled here; with
        // both cancel flags off, the buttons are the way to close it.
        dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window?.setWindowAnimations(R.style.NoAnimationDialog)
        dialog!!.setCanceledOnTouchOutside(false) // 点击不会消失
        dialog!!.setCancelable(false)
        return inflater?.inflate(R.layout.layout_dialog_edittitle, container)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending keyboard post so it cannot fire after the fragment has paused.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Opens the keyboard on the input 300 ms after each resume rather than at once.
        mainHandler.postDelayed({ ActivityHelper
                .showKeyboard(sessionTitleInput,
                    AppProvider.getInstance().context) }, 300)
    }

    /**
     * Notifies the listener the same way the cancel button does, then dismisses.
     */
    override fun onCancel(di: DialogInterface?) {
        super.onCancel(di)
        listener?.onCancel()
        dismiss()
    }

    override fun dismiss() {
        // Needs sessionTitleInput to be bound, so bindViews must have run before any dismiss.
        ActivityHelper.hideKeyboard(sessionTitleInput, AppProvider.getInstance().application)
        super.dismiss()
    }

    private fun bindViews(view: View) {
        sessionTitleInput = view.findViewById<EditText>(R.id.et_recordinfo_title_input)!!
        // Turning off horizontal scrolling lets a long title wrap onto the two allowed lines.
        sessionTitleInput.setHorizontallyScrolling(false)
        sessionTitleInput.maxLines = 2

        val dialogPositionTipTV = view.findViewById<TextView>(R.id.tv_dialog_position_input)

        cancelButton = view.findViewById<SogouCustomButton>(R.id.tv_recordinfo_cancel)!!
        confirmButton = view.findViewById<SogouCustomButton>(R.id.tv_recordinfo_confirm)!!

        cancelButton.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        confirmButton.setOnClickListener(confirmClickListener)

        // The watcher also sees the setText in initData, so a non-empty preset title enables the
        // confirm button.
        sessionTitleInput.addTextChangedListener(titleWatcher)
    }

    private fun initData() {
        val args = arguments!!
        // A missing id reads as 0, which is treated as invalid and closes the dialog before the
        // input is filled.
        sessionRemoteId = args.getLong(KEY_SESSION_REMOTE_ID, 0)
        if (sessionRemoteId == 0L) {
            dismiss() // 非法的，直接关闭
            return
        }
        val sessionTitle = args.getString(KEY_SESSION_TITLE)
        sessionTitle?.let {
            sessionTitleInput.setText(it)
            sessionTitleInput.setSelection(it.length)
        }

        val context = AppProvider.getInstance().application.applicationContext
        context?.let {
            // Replaces any existing input filters with a single 20-character length filter.
            sessionTitleInput.filters = arrayOf<InputFilter>(TitleLengthFilter(SESSION_TITLE_MAX_LENGTH, it))
        }
    }

    interface OnEditTitleResultListener {
        fun onResult(remoteId: Long, title: String, address: String?)

        fun onCancel()
    }

    private val titleWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // An empty field shows a hint with the 20-character limit and disables confirm, so
            // whitespace-only text is the only blank input that can reach the confirm check.
            if (s == null || s.isEmpty()) {
                sessionTitleInput.hint = getString(R.string.title_limit_num, SESSION_TITLE_MAX_LENGTH)
                confirmButton.setEnabled(false)
            } else {
                sessionTitleInput.hint = ""
                confirmButton.setEnabled(true)
            }
        }
    }
}
