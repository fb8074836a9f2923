/*
 * Shows a centered dialog about a right, for three cases: a free trial is available, the trial has
 * ended, or the membership has ended. Every button press and the back key are forwarded to the
 * hosting activity. The companion finds or creates a single instance under one tag and stores the
 * right type, the description and the CheckSate name in the arguments bundle. onCreate reads the
 * type, and onCreateView inflates the layout and maps the stored state to one of three show
 * methods that set texts and wire buttons. onStart sizes and centers the window and routes the
 * back key. The activity must implement OnRightCheckButtonClickedListener, because every handler
 * casts activity to it.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.util.ViewUtil

import app.ui.listener.ThrottledClickListener

class RightCheckDialogFragment : DialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, rightType: String, rightDesc: String, visibleState: RightCheckHelper.CheckSate) {
            // Lookup and show use the same tag, so a second call finds the instance already
            // registered and only replaces its arguments instead of adding another dialog.
            var dialog = fragmentManager.findFragmentByTag("fragment_tag_right_check_dialog_fragment")
                    as RightCheckDialogFragment?
            if (dialog == null) {
                dialog = createFragment(
                        rightType,
                        rightDesc,
                        visibleState
                )
            } else {
                // reuse the existing dialog with the new arguments
                putArguments(dialog, rightType, rightDesc, visibleState)
            }

            dialog.show(fragmentManager, "fragment_tag_right_check_dialog_fragment")
        }

        /**
         * Only a fragment that is still added is dismissed; dismissAllowingStateLoss lets this run
         * even after the host has saved its state.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag("fragment_tag_right_check_dialog_fragment")?.takeIf { it.isAdded }?.also {
                (it as RightCheckDialogFragment).dismissAllowingStateLoss()
            }
        }

        fun createFragment(rightType: String, rightDesc: String, state: RightCheckHelper.CheckSate): RightCheckDialogFragment {
            val dialog = RightCheckDialogFragment()
            putArguments(dialog, rightType, rightDesc, state)
            return dialog
        }

        /**
         * The state is stored by enum name and turned back into a constant with valueOf in
         * onCreateView, e.g. VipEnd becomes "VipEnd" and then VipEnd again. A name that matches no
         * constant makes valueOf throw.
         */
        fun putArguments(fragment: Fragment, rightType: String, rightDesc: String, state: RightCheckHelper.CheckSate) {
            fragment.arguments = Bundle().apply {
                putString("bundle_key_right_type", rightType)
                putString("bundle_key_right_desc", rightDesc)
                putString("bundle_key_right_state", state.name)
            }
        }
    }

    /**
     * Each callback receives the rightType read from the arguments, so the activity knows which
     * right the dialog was shown for.
     */
    interface OnRightCheckButtonClickedListener {
        fun onCloseClicked(rightType: String)
        fun onFreeTrialClicked(rightType: String)
        fun onNotNowClicked(rightType: String)
        fun onGetMembershipClicked(rightType: String)
    }

    /**
     * Set in onCreate, which runs before onCreateView, so every click handler created later can
     * read it.
     */
    private lateinit var rightType: String

    /**
     * These view references are filled in onCreateView and cleared in onDestroyView; the show
     * methods reach them through ?. and do nothing for a view that is missing.
     */
    private var topImage: ImageView? = null
    private var positiveBtn: TextView? = null
    private var negativeBtn: TextView? = null
    private var title: TextView? = null
    private var content: TextView? = null
    private var smallPositiveBtn: TextView? = null

    private lateinit var state: RightCheckHelper.CheckSate

    /**
     * The when covers all three CheckSate constants. HasTrialOpportunity shows the small
     * free-trial button and hides the negative one, and both end states do the reverse.
     */
    private fun setState(state: RightCheckHelper.CheckSate) {
        when (state) {
            RightCheckHelper.CheckSate.HasTrialOpportunity -> showHasTrialOpportunity()
            RightCheckHelper.CheckSate.VipEnd -> showVipEnd()
            RightCheckHelper.CheckSate.TrialEnd -> showTrialEnd()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent because the dialog window, not a container, hosts the view.
        val contentView = inflater.inflate(R.layout.fragment_chat_simul_interest_dialog, null)
        // The close button is looked up as optional, so a layout without it simply has no close
        // handler.
        contentView.findViewById<View?>(R.id.close_btn)?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            (activity as OnRightCheckButtonClickedListener).onCloseClicked(rightType)
        }))
        topImage = contentView.findViewById(R.id.iv_top_icon)
        positiveBtn = contentView.findViewById(R.id.main_positive_btn)
        negativeBtn = contentView.findViewById(R.id.negative_btn)
        title = contentView.findViewById(R.id.title)
        content = contentView.findViewById(R.id.content) as TextView?
        smallPositiveBtn = contentView.findViewById(R.id.small_positive_btn)
        // Widens the touch area of the small button by 10f, presumably so it is easier to tap than
        // its drawn size.
        smallPositiveBtn?.also { _smallPositiveBtn ->
            ViewUtil.expandTouchArea(_smallPositiveBtn, 10f)
        }

        // The state comes from the arguments on every view creation, so arguments replaced by show
        // before the view is created decide which case is drawn.
        val state = arguments!!.getString("bundle_key_right_state")
        this.state = RightCheckHelper.CheckSate.valueOf(state)
        setState(this.state)
        return contentView
    }

    /**
     * Dropping the references stops the fragment from holding the destroyed view hierarchy until
     * the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        topImage = null
        positiveBtn = null
        negativeBtn = null
        title = null
        content = null
        smallPositiveBtn = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it happens in onCreate:
        // no title bar, plus the CenterDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)

        rightType = arguments!!.getString("bundle_key_right_type")
    }

    override fun onStart() {
        super.onStart()
        dialog?.also { dialog ->
            dialog.setCancelable(true)
            // The dialog stays cancelable, but a tap outside it does not dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            // Key-down of back returns false and is passed on. Key-up notifies onCloseClicked and
            // returns true, so the dialog's own back handling does not also run for that release
            // and closing is left to the activity.
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        (activity as OnRightCheckButtonClickedListener).onCloseClicked(rightType)
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
            // Window attributes are read, changed and written back, because changing the copy
            // alone does not affect the window; the result wraps the content and is centered.
            dialog.window?.also { window ->
                window.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val params = window.attributes
                params.gravity = Gravity.CENTER
                window.attributes = params
            }
        }
    }

    /**
     * The description is put into a format string, e.g. a description "X" fills the placeholder of
     * seven_days_free_content_format.
     */
    private fun showHasTrialOpportunity() {
        topImage?.also { topImage ->
            topImage.setImageResource(R.drawable.ic_crown_free)
        }
        title?.also { title ->
            title.text = getString(R.string.seven_days_free)
        }
        content?.also { content ->
            content.text = String.format(
                getString(R.string.seven_days_free_content_format),
                arguments!!.getString("bundle_key_right_desc")
            )
        }
        positiveBtn?.also { positiveBtn ->
            positiveBtn.text = getString(R.string.get_membership)
            positiveBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                (activity as OnRightCheckButtonClickedListener).onGetMembershipClicked(rightType)
            }))
        }
        // INVISIBLE rather than GONE keeps the negative button's space, so the layout does not
        // shift between states.
        negativeBtn?.also { negativeBtn ->
            negativeBtn.visibility = View.INVISIBLE
        }
        smallPositiveBtn?.also { smallPositiveBtn ->
            smallPositiveBtn.visibility = View.VISIBLE
        }
        smallPositiveBtn?.also { smallPositiveBtn ->
            smallPositiveBtn.text = getString(R.string.free_trial)
            smallPositiveBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                (activity as OnRightCheckButtonClickedListener).onFreeTrialClicked(rightType)
            }))
        }
    }

    /**
     * Same buttons as showVipEnd; only the title and the content format string differ, and both
     * end states use the timesup icon.
     */
    private fun showTrialEnd() {
        topImage?.also { topImage ->
            topImage.setImageResource(R.drawable.ic_crown_timesup)
        }
        title?.also { title ->
            title.text = getString(R.string.free_trial_end)
        }
        content?.also { content ->
            content.text = String.format(
                getString(R.string.seven_days_free_end_content_format),
                arguments!!.getString("bundle_key_right_desc")
            )
        }
        positiveBtn?.also { positiveBtn ->
            positiveBtn.text = getString(R.string.get_membership)
            positiveBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                (activity as OnRightCheckButtonClickedListener).onGetMembershipClicked(rightType)
            }))
        }
        smallPositiveBtn?.also { smallPositiveBtn ->
            smallPositiveBtn.visibility = View.INVISIBLE
        }
        negativeBtn?.also { negativeBtn ->
            negativeBtn.visibility = View.VISIBLE
        }
        negativeBtn?.also { negativeBtn ->
            negativeBtn.text = getString(R.string.not_now)
            negativeBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                (activity as OnRightCheckButtonClickedListener).onNotNowClicked(rightType)
            }))
        }
    }

    /**
     * Hides the small button and shows a "not now" negative button that reports onNotNowClicked,
     * while the positive button still offers membership.
     */
    private fun showVipEnd() {
        topImage?.also { topImage ->
            topImage.setImageResource(R.drawable.ic_crown_timesup)
        }
        title?.also { title ->
            title.text = getString(R.string.membership_end)
        }
        content?.also { content ->
            content.text = String.format(
                getString(R.string.open_vip_content_format),
                arguments!!.getString("bundle_key_right_desc")
            )
        }
        positiveBtn?.also { positiveBtn ->
            positiveBtn.text = getString(R.string.get_membership)
            positiveBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                (activity as OnRightCheckButtonClickedListener).onGetMembershipClicked(rightType)
            }))
        }
        smallPositiveBtn?.also { smallPositiveBtn ->
            smallPositiveBtn.visibility = View.INVISIBLE
        }
        negativeBtn?.also { negativeBtn ->
            negativeBtn.visibility = View.VISIBLE
        }
        negativeBtn?.also { negativeBtn ->
            negativeBtn.text = getString(R.string.not_now)
            negativeBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                (activity as OnRightCheckButtonClickedListener).onNotNowClicked(rightType)
            }))
        }
    }
}
