/*
 * Builds a dialog with a single "know" button that closes it, showing either a title alone or a
 * title with content. The setters store values and return the builder for chaining. build()
 * creates a new CustomDialog on each call, picks the layout from whether content is empty, fills
 * in the texts, and wires the button to dismiss.
 */
package app.dialog.edittitle

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import com.evrovan.dictation.business.R
import com.evrovan.dictation.ui.view.SogouCustomButton

/**
 * Desc: 只有知道按钮的弹窗, 支持一行标题或标题+内容
 *
 */
class CommonKnowDialogBuilder(private val context: Context) {

    /**
     * Defaults: a blank title, empty content (which selects the title-only layout), and a
     * cancelable dialog.
     */
    private var title = ""
    private var content: CharSequence = ""
    private var cancelable = true

    fun setTitle(title: String) = this.apply {
        this.title = title
    }

    fun setContent(content: CharSequence) = this.apply {
        this.content = content
    }

    fun setCancelable(cancelable: Boolean) = this.apply {
        this.cancelable = cancelable
    }

    fun build(): CustomDialog {
        val dialog = CustomDialog(context)
        // TextUtils.isEmpty is true for null or zero-length text. For example, "" picks
        // dialog_common_know, while any text of one or more characters picks the layout with a
        // content field.
        val view = if (TextUtils.isEmpty(content))
            LayoutInflater.from(context).inflate(R.layout.dialog_common_know, null)
        else {
            LayoutInflater.from(context).inflate(R.layout.dialog_common_know_with_title, null).apply {
                findViewById<View>(R.id.tv_dialog_content).let {
                    (it as TextView).text = content
                }
            }
        }

        view.apply {
            findViewById<SogouCustomButton>(R.id.button_dialog_know).let {
                it!!.setOnClickListener(ThrottledClickListener(DismissOnClickListener(dialog)))
            }

            // Both layouts must contain tv_dialog_title, because the title is set whichever layout
            // was inflated.
            findViewById<TextView>(R.id.tv_dialog_title).let {
                it!!.text = title
            }

            // Uses RelativeLayout params with CENTER_IN_PARENT, which center the view only when
            // its parent is a RelativeLayout.
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        }

        return dialog.apply {
            setCustomView(view)
            // The qualified this reads the builder's flag instead of resolving against the dialog
            // receiver of apply.
            setCancelable(this@CommonKnowDialogBuilder.cancelable)
        }
    }

    /**
     * Holds the dialog it closes, so each listener belongs to the one dialog created in build().
     */
    class DismissOnClickListener(private val dialog: CustomDialog): View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
