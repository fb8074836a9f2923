/*
 * Shows a full-width share sheet anchored to the bottom of the screen, offering only the share
 * targets whose apps are installed according to the constructor flags. The init block builds the
 * content view first, then sizes and positions the window. A single throttled click listener
 * serves every button. It first checks for a connected network, then reports the chosen ShareType
 * to the ShareListener and closes the dialog.
 */
package app.dialog.edittitle

import android.app.Activity
import android.app.Dialog
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.provider.NetworkUtils
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import com.evrovan.dictation.business.R
import com.evrovan.dictation.ui.view.ButtonView

/**
 * Description:底部的分享弹窗
 */
class BottomShareDialog(context: Activity, private val listener: ShareListener, private val weChatInstalled: Boolean, private val qqInstalled: Boolean) : Dialog(context, R.style.CommonDialog) {

    init {
        setContentView(createContentView())

        window?.apply {
            // The attributes object is changed in place and then handed back through
            // setAttributes, because the window only applies the new width, height and gravity
            // once they are set again.
            val attributes = attributes

            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.BOTTOM

            setAttributes(attributes)
            setWindowAnimations(R.style.BottomToTopAnim)
        }
    }

    private fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_invite_share, null)

        val btnWeChat = contentView.findViewById<ButtonView>(R.id.button_wechat)
        val btnMoments = contentView.findViewById<ButtonView>(R.id.button_moments)
        val btnQQ = contentView.findViewById<ButtonView>(R.id.button_qq)
        val vDivid = contentView.findViewById<View>(R.id.v_divid)

        // WeChat and Moments share the WeChat flag, so the two buttons are always hidden or shown
        // together.
        if (!weChatInstalled) {
            btnWeChat!!.visibility = View.GONE
            btnMoments!!.visibility = View.GONE

            if (qqInstalled) {
                // With only QQ left, the divider's top is attached to the bottom of the QQ button
                // so that it follows the one visible share button.
                val layoutParams = vDivid!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = R.id.button_qq
            }
        }

        if (!qqInstalled) {
            btnQQ!!.visibility = View.GONE
        }

        // Every view below uses this one listener and tells its target apart by view id. When no
        // network is connected, a toast is shown and the click returns early, so the dialog stays
        // open and the listener is not called.
        val listener = ThrottledClickListener(View.OnClickListener {
            if (!NetworkUtils.hasConnectedNetwork(this.context)) {
                TextToast.show(R.string.bottom_share_network_not_available_retry)
                return@OnClickListener
            }

            // Each share button calls the listener before dismiss(), so the callback runs while
            // the dialog is still showing.
            when (it.id) {
                R.id.button_wechat -> {
                    this.listener.onShareTypeSelected(ShareType.WECHAT)
                    dismiss()
                }
                R.id.button_moments -> {
                    this.listener.onShareTypeSelected(ShareType.MOMENTS)
                    dismiss()
                }
                R.id.button_qq -> {
                    this.listener.onShareTypeSelected(ShareType.QQ)
                    dismiss()
                }
                R.id.tv_cancel -> dismiss()
                else -> {
                    // Ignore
                }
            }
        })

        btnWeChat!!.setOnClickListener(listener)
        btnMoments!!.setOnClickListener(listener)
        btnQQ!!.setOnClickListener(listener)
        contentView.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(listener)

        return contentView
    }

    /**
     * Called at most once per dialog, because every share branch dismisses the dialog right after
     * calling it.
     */
    interface ShareListener {
        fun onShareTypeSelected(shareType: ShareType)
    }

    enum class ShareType {
        WECHAT,
        MOMENTS,
        QQ
    }
}
