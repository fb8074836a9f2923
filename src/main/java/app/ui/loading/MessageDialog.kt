/*
 * Builds and shows a configurable prompt dialog. Builder collects texts, visibility flags, colors
 * and listeners, and build() inflates one of two layouts chosen by DialogStyle, then shows, hides
 * or fills each view from those fields. The confirm, cancel and know views hand the dialog and a
 * text back to the caller's OnConfirmListener, and the callers decide whether to dismiss, since
 * the handlers here never do. The select toggle keeps writing Builder.checked after build returns,
 * so every dialog built from one Builder shares that state. build() needs an Activity context
 * because it sizes the window from the Activity's WindowManager.
 */
package app.ui.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evrovan.teemo.translatepen.R

import app.filequeue.dip2px
import app.filequeue.hide
import app.filequeue.show
import app.filequeue.showSoftKeyboard
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import app.ui.listener.ThrottledClickListener
import app.device.DisplayUtils
import app.util.TimeUtil2
import app.util.ToastUtils

/**
 * Dialog built by Builder; dismiss() notifies the optional dismiss listener and, for an Activity
 * context, ActivityHelper.hideActivitySoftInput before closing.
 */
class MessageDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Copied from the Builder in build(); when null, dismiss() only hides the keyboard and closes.
     */
    private var dismissListener: OnDismissListener? = null

    /**
     * Calls the listener first, even if the dialog is not showing. It then unwraps the context,
     * because a Dialog created with a theme holds a ContextThemeWrapper rather than the Activity
     * itself.
     */
    override fun dismiss() {
        dismissListener?.dismiss()
        var base: Context? = context
        // Stops at the first Activity or at a context that is not a wrapper; for example,
        // ContextThemeWrapper(Activity) takes exactly one step.
        while (base is ContextWrapper && base !is Activity) {
            base = base.baseContext
        }
        // If the chain ends in a non-Activity context, or null, hiding the keyboard is skipped.
        base.let {
            if (it is Activity) {
                ActivityHelper.hideActivitySoftInput(it)
            }
        }
        super.dismiss()
    }

    /**
     * Returns early while already showing, so super.show() runs only from the hidden state.
     */
    override fun show() {
        if (isShowing) {
            return
        }
        super.show()
    }

    /**
     * Invoked from dismiss() before the dialog closes, including dismissals from the back key or
     * an outside touch.
     */
    interface OnDismissListener {
        fun dismiss()
    }

    /**
     * Receives the new checked state after each tap on the select view.
     */
    interface OnCheckedListener {
        fun onChecked(isChecked: Boolean)
    }

    /**
     * content is the input's text, or "" from the know button when the input is hidden.
     */
    interface OnConfirmListener {
        fun onConfirm(dialog: MessageDialog, content: String)
    }

    /**
     * The Builder stores value as an Int. TITLE_IMAGE selects the image layout, keeps an empty
     * title view and enables the hint and image.
     */
    enum class DialogStyle(val value: Int) {
        DEFAULT(0),
        TITLE_IMAGE(1)
    }

    class Builder(private val context: Context) {

        private var title: String = ""
        /**
         * 0 means keep the layout's color; setTitle resets it to 0.
         */
        private var titleColor: Int = 0
        private var contentText: String = ""
        private var positiveButtonText: String = ""
        private var negativeButtonText: String = ""
        private var selectText: String = ""
        private var inputTxt: String = ""
        private var inputVisible: Boolean = false
        private var cancelable: Boolean = true
        /**
         * Flipped by the select view's click handler and passed to OnCheckedListener.
         */
        private var checked: Boolean = false
        private var contentVisible: Boolean = false
        private var contentHintVisible: Boolean = false
        private var knowButtonVisible: Boolean = false
        private var selectVisible: Boolean = false
        private var knowButtonText: String = ""
        private var contentHint: String = ""
        private var knowButtonColor: Int = 0
        /**
         * 0 disables the truncation in the input's TextWatcher.
         */
        private var maxLength: Int = 0
        private var dialogStyle: Int = DialogStyle.DEFAULT.value
        private var positiveListener: OnConfirmListener? = null
        private var negativeListener: OnConfirmListener? = null
        private var knowListener: OnConfirmListener? = null
        private var selectDeleteListener: OnCheckedListener? = null
        private var dismissListener: OnDismissListener? = null
        /**
         * 0 leaves whatever image the layout defines.
         */
        private var imageResId: Int = 0

        /**
         * Also clears any title color, so the layout's color applies.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            titleColor = 0
            return this
        }

        fun setPositiveButton(text: String, listener: OnConfirmListener): Builder {
            positiveButtonText = text
            positiveListener = listener
            return this
        }

        /**
         * Switches the dialog to a single know view in place of the cancel/confirm bar, and resets
         * the know color to the layout's own.
         */
        fun setKnowButton(content: String, listener: OnConfirmListener): Builder {
            knowButtonColor = 0
            knowButtonVisible = true
            knowButtonText = content
            knowListener = listener
            return this
        }

        fun setNegativeButton(text: String, listener: OnConfirmListener): Builder {
            negativeButtonText = text
            negativeListener = listener
            return this
        }

        fun build(): MessageDialog {
            //noinspection InflateParams
            val dialog = MessageDialog(context, R.style.CommonDialog)
            // Every id looked up below must exist in both layouts, or the matching !! throws.
            val dialogView = if (dialogStyle == DialogStyle.TITLE_IMAGE.value) {
                LayoutInflater.from(context).inflate(R.layout.dialog_common_title_img, null)
            } else {
                LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
            }

            dialog.addContentView(dialogView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.dismissListener = dismissListener

            val dialogTitleTxt = dialogView.findViewById<TextView>(R.id.tv_dialog_title)!!
            val cancelV = dialogView.findViewById<TextView>(R.id.tv_dialog_cancel)!!
            val contentTxt = dialogView.findViewById<TextView>(R.id.tv_dialog_content)!!
            val confirmV = dialogView.findViewById<TextView>(R.id.tv_dialog_confirm)!!
            val inputV = dialogView.findViewById<EditText>(R.id.et_dialog_input)!!
            val lineV = dialogView.findViewById<View>(R.id.tc_dialog_line)!!
            val clBottom = dialogView.findViewById<RelativeLayout>(R.id.cl_dialog_bottom)!!
            val selectTxt = dialogView.findViewById<TextView>(R.id.tv_dialog_select)!!
            val clSelect = dialogView.findViewById<ConstraintLayout>(R.id.cl_dialog_select)!!
            val knowTxt = dialogView.findViewById<TextView>(R.id.tv_dialog_know)!!
            val lnKnowView = dialogView.findViewById<ConstraintLayout>(R.id.dialog_toknow)!!
            val tvContentHint = dialogView.findViewById<TextView>(R.id.tv_dialog_hint)!!
            val ivTitleImage = dialogView.findViewById<ImageView>(R.id.iv_title_img)!!

            // title
            if (title.isEmpty() && dialogStyle == DialogStyle.DEFAULT.value) {
                dialogTitleTxt.hide()
                var layoutParams = contentTxt.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = DisplayUtils.dpToPx(context, 20f)
            } else {
                dialogTitleTxt.text = title
                if (titleColor != 0) {
                    dialogTitleTxt.setTextColor(titleColor)
                }
            }

            inputV.setVisibility(if (inputVisible) View.VISIBLE else View.GONE)

            // button
            if (TextUtils.isEmpty(negativeButtonText)) {
                cancelV.setVisibility(View.GONE)
                lineV.setVisibility(View.GONE)
            } else if (TextUtils.isEmpty(positiveButtonText)) {
                confirmV.setVisibility(View.GONE)
                lineV.setVisibility(View.GONE)
            }
            // The know view replaces the whole bottom bar, so the positive and negative buttons
            // are not shown.
            if (knowButtonVisible) {
                clBottom.hide()
                lnKnowView.show()
                knowTxt.text = knowButtonText
                if (knowButtonColor != 0) {
                    knowTxt.setTextColor(knowButtonColor)
                }
            }

            // select
            selectTxt.setOnClickListener(ThrottledClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Flips the state first, so the drawable and the listener both see the new
                    // value.
                    checked = !checked
                    val drawable: Drawable = if (dialogStyle == DialogStyle.DEFAULT.value) {
                        if (checked) context.resources.getDrawable(R.drawable.btn_home_check_selected)
                        else context.resources.getDrawable(R.drawable.btn_home_check_normal)
                    } else {
                        if (checked) context.resources.getDrawable(R.drawable.ic_rect_selectable_checked)
                        else context.resources.getDrawable(R.drawable.ic_rect_selectable_unchecked)
                    }
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set here or the icon may not appear.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    selectTxt.setCompoundDrawables(drawable, null, null, null)
                    selectDeleteListener?.onChecked(checked)
                }
            }))

            // onClickListener
            if (knowListener != null) {
                // No listener means the know view gets no click handler at all.
                lnKnowView.setOnClickListener(ThrottledClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // When hidden, the input's text is not passed; the listener gets ""
                        // instead.
                        if (inputVisible) {
                            knowListener!!.onConfirm(dialog, inputV.text.toString())
                        } else {
                            knowListener!!.onConfirm(dialog, "")
                        }
                    }
                }))
            }

            // if select vis
            if (selectVisible) {
                // An empty selectText keeps the layout's default label.
                if (!TextUtils.isEmpty(selectText)) {
                    selectTxt.text = selectText
                }
                clSelect.show()
            }

            // When content is not set, the title gets a 20dp bottom margin to make up for the
            // hidden body.
            if (contentVisible) {
                contentTxt.show()
                contentTxt.text = contentText
            } else {
                contentTxt.hide()
                (dialogTitleTxt.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = context.dip2px(20f)
            }

            // The hint and image are applied only for TITLE_IMAGE and are ignored in DEFAULT.
            if (contentHintVisible && dialogStyle == DialogStyle.TITLE_IMAGE.value) {
                tvContentHint.show()
                tvContentHint.text = contentHint
            }

            if (imageResId != 0 && dialogStyle == DialogStyle.TITLE_IMAGE.value) {
                ivTitleImage.setImageResource(imageResId)
            }

            // Texts are set even for hidden buttons.
            cancelV.text = negativeButtonText
            confirmV.text = positiveButtonText
            // Passes the EditText's current text whether or not it is visible, unlike the know
            // button.
            if (positiveListener != null) {
                confirmV.setOnClickListener(ThrottledClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        positiveListener!!.onConfirm(dialog, inputV.text.toString())
                    }
                }))
            }

            if (negativeListener != null) {
                cancelV.setOnClickListener(ThrottledClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        negativeListener!!.onConfirm(dialog, inputV.text.toString())
                    }
                }))
            }

            // Reads the visibility set above, so this block runs only when inputVisible is true.
            if (inputV.visibility == View.VISIBLE) {
                // With a LengthFilter on the field, setText keeps only the allowed prefix of
                // inputTxt.
                inputV.setText(inputTxt)

                val mFilters = inputV.filters
                mFilters?.size

                // keep the cursor within the length filter's limit, if one is set
                if (inputV.filters != null && inputV.filters.isNotEmpty()) {
                    // Assumes the first filter is a LengthFilter. The cursor is clamped because
                    // setSelection past the end throws: 30 characters with max 20 puts the cursor
                    // at 20.
                    val maxLength = (inputV.filters[0] as InputFilter.LengthFilter).max
                    inputV.setSelection(minOf(inputTxt.length, maxLength))
                } else {
                    // With no filters the whole text is kept, so the cursor goes to its end.
                    inputV.setSelection(inputTxt.length)
                }

                inputV.showSoftKeyboard(500)

                inputV.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Confirm is enabled only while the text is non-empty. Before the first
                        // edit it keeps its layout state.
                        confirmV.setEnabled((s != null && s.length != 0))
                        confirmV.setTextColor(Color.parseColor(if (s == null || s.isEmpty()) "#908F9D" else "#FF7B11"))
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // This reads the Builder's maxLength, because the local maxLength above is
                        // out of scope here. With maxLength 10, pasting to 12 characters keeps the
                        // first 10, puts the cursor at 10 and shows a toast.
                        if (maxLength != 0) {
                            val length = s?.toString()?.length ?: 0
                            if (length > this@Builder.maxLength) {
                                // setText calls onTextChanged again with exactly maxLength
                                // characters, which does not exceed the limit, so the truncation
                                // does not repeat.
                                inputV.setText(s!!.subSequence(0, this@Builder.maxLength).toString())
                                inputV.setSelection(this@Builder.maxLength)
                                ToastUtils.showCenteredToast(context, TimeUtil2.getStringWithEmptyArg(R.string.input_length_limit))
                            }
                        }
                    }

                })
            }
            dialog.setContentView(dialogView)

            val window = dialog.getWindow()
            // Throws ClassCastException unless the Builder was given an Activity.
            val wm = (context as Activity).windowManager
            val display = wm.defaultDisplay
            val lp = window!!.attributes
            // The width is 90% of the display, so a 1080px-wide display gives a 972px dialog.
            lp.width = (display.width * 0.9).toInt()
            window.attributes = lp
            // When false, the back key does not dismiss the dialog.
            dialog.setCancelable(cancelable)
            return dialog
        }

        /**
         * Defaults to true.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Also makes the content view visible. Without this call it stays hidden and the title
         * gets the extra bottom margin.
         */
        fun setContent(content: String): Builder {
            contentVisible = true
            contentText = content
            return this
        }
    }
}
