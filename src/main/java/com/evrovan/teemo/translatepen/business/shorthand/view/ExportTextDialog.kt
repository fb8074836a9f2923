/*
 * Full-screen dialog fragment that lets the user export a note as TXT, Word or SRT. Each option
 * passes its ExportFormat to the listener registered with setOnExportTextListener, disables its
 * own view and dismisses. Tapping the backdrop runs the cancel button's click. When no listener is
 * set, choosing an option only closes the dialog.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.os.Bundle
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R

import app.ui.listener.ThrottledClickListener
import app.shorthand.callback.OnExportTextListener
import app.shorthand.callback.ExportFormat

/**
 * 快速笔记导出文本文件弹窗
 */
class ExportTextDialog : DialogFragment() {
    private var listener: OnExportTextListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists when onCreateView runs. Zero padding and MATCH_PARENT size
        // make the window fill the screen, and windowAnimations 0 turns off its open and close
        // animations.
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.windowAnimations = 0
        // Passing null as the parent drops the root's XML layout params.
        val v = inflater.inflate(R.layout.dialog_export_text, null)

        // If arguments are set, they must hold a Session under BUNDLE_KEY_EXPORT_TEXT_DETAIL,
        // because the cast rejects null and other types.
        val data = arguments?.let { it.getParcelable<Parcelable>(BUNDLE_KEY_EXPORT_TEXT_DETAIL) as Session }
        v.findViewById<TextView>(R.id.tv_export_cancle)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
            v.findViewById<TextView>(R.id.tv_export_cancle)!!.isEnabled = false
        }))
        v.findViewById<ConstraintLayout>(R.id.cl_root_viewer)!!.setOnClickListener(ThrottledClickListener(RootViewerClickListener(v)))

        // The listener runs first, then the row is disabled so a second tap during dismissal
        // cannot trigger another export.
        v.findViewById<ConstraintLayout>(R.id.cl_export_txt)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            listener?.onExport(ExportFormat.TXT)
            v.findViewById<ConstraintLayout>(R.id.cl_export_txt)!!.isEnabled = false
            dismiss()
        }))
        v.findViewById<ConstraintLayout>(R.id.cl_export_word)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            listener?.onExport(ExportFormat.WORD)
            v.findViewById<ConstraintLayout>(R.id.cl_export_word)!!.isEnabled = false
            dismiss()
        }))
        v.findViewById<ConstraintLayout>(R.id.cl_export_srt)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            listener?.onExport(ExportFormat.SRT)
            v.findViewById<ConstraintLayout>(R.id.cl_export_srt)!!.isEnabled = false
            dismiss()
        }))

        return v
    }

    /**
     * Routes backdrop taps through the cancel button's own handler, then disables the backdrop
     * against repeated taps.
     */
    private class RootViewerClickListener(private val v: View) : View.OnClickListener {
        override fun onClick(view: View) {
            v.findViewById<TextView>(R.id.tv_export_cancle)!!.performClick()
            v.findViewById<ConstraintLayout>(R.id.cl_root_viewer)!!.isEnabled = false
        }
    }

    fun setOnExportTextListener(listener: OnExportTextListener) {
        this.listener = listener
    }

    companion object {
        const val BUNDLE_KEY_EXPORT_TEXT_DETAIL = "bundle_key_export_text"
    }
}
