/*
 * Full-screen dialog fragment asking whether to save or delete a recording. newInstance stores a
 * flag that onCreate copies into showSaveText, which decides whether the save button reports
 * onSaveAll or onSaveAudio. Every button dismisses first and then calls the listener. The
 * backdrop, the close button and a system cancel all end in onCancel.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.shorthand.listener.OnSaveRecordListener

import app.ui.listener.ThrottledClickListener

/**
 * 快速笔记录音保存/删除弹窗
 */
class SaveRecordDialog : DialogFragment() {
    private var listener: OnSaveRecordListener? = null
    private var showSaveText = true

    /**
     * Called only when the dialog is cancelled, such as by Back. dismiss() does not come here, so
     * the backdrop and close handlers call onCancel themselves.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag stays true. With arguments that lack the key, getBoolean
        // yields false.
        arguments?.let { showSaveText = it.getBoolean(BUNDLE_KEY_SHOW_SAVE_TEXT) }
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Safe calls skip the window sizing if the dialog has no window.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.windowAnimations = 0
        // The container supplies layout params, while attachToRoot false leaves adding the view to
        // the fragment.
        val v = inflater.inflate(R.layout.fragment_save_record_dialog, container, false)
        v.findViewById<ConstraintLayout>(R.id.cl_parent)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
            listener?.onCancel()
        }))
        v.findViewById<SogouCustomButton>(R.id.btn_save_record)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
            // The save button saves audio and text when the save text is shown, else the audio only.
            if (showSaveText) listener?.onSaveAll()
            else listener?.onSaveAudio()
        }))
        v.findViewById<SogouCustomButton>(R.id.btn_delete_record)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
            listener?.onDeleteRecord()
        }))
        v.findViewById<ButtonView>(R.id.bv_close_dialog)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
            listener?.onCancel()
        }))
        return v
    }

    fun setListener(listener: OnSaveRecordListener) {
        this.listener = listener
    }

    companion object {
        const val BUNDLE_KEY_SHOW_SAVE_TEXT = "show_save_text"

        /**
         * needSave false makes the save button call onSaveAudio only, and true makes it call
         * onSaveAll.
         */
        fun newInstance(needSave: Boolean): SaveRecordDialog {
            val fragment = SaveRecordDialog()
            val args = Bundle()
            args.putBoolean(BUNDLE_KEY_SHOW_SAVE_TEXT, needSave)
            fragment.arguments = args
            return fragment
        }
    }
}
