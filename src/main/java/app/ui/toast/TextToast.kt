/*
 * Shows short toast messages, optionally with an icon and at a chosen gravity. Building an
 * instance cancels the toast kept in the companion's shared field and stores a fresh one, so a new
 * message replaces the previous one. When MediaUtils.isAndroidR() is true, only the text goes
 * through MediaUtils.showToast; otherwise a custom layout carries the text and icon. The companion
 * helpers resolve string resources from AppProvider's application and run both construction and
 * display inside ThreadUtils.runOnMainThread.
 */
package app.ui.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.device.DisplayUtils
import app.provider.AppProvider
import app.provider.MediaUtils
import app.util.thread.ThreadUtils
import com.evrovan.dictation.ui.R

class TextToast(context: Context?) {
    private val mContext: Context

    init {
        if (context == null) {
            throw IllegalArgumentException("Params error. context cannot be null.")
        }

        // The application context is kept, so the toast holds no reference to a caller's Activity.
        mContext = context.applicationContext

        // The previous toast is cancelled before being replaced in the shared field.
        toast?.let {
            it.cancel()
            toast = null
        }

        toast = Toast(mContext)
    }

    fun show(text: String, bottomOffsetDp: Float, gravity: Int, iconId: Int) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        // In this branch gravity, offset and iconId are all ignored.
        if (MediaUtils.isAndroidR()) {
            MediaUtils.showToast(mContext, text, Toast.LENGTH_SHORT)
        } else {
            val layoutInflater = LayoutInflater.from(mContext)
            // Inflated with a null root because the view is attached to the toast, not to a parent
            // layout.
            val view = layoutInflater.inflate(R.layout.toast_general, null)

            view.findViewById<TextView>(R.id.toast_text)!!.text = text
            val iconView = view.findViewById<ImageView>(R.id.iv_toast_icon)!!
            // An iconId of 0 means no icon, and the ImageView is hidden; any other id is set as
            // the ImageView's background.
            if (iconId == 0) {
                iconView.visibility = View.GONE
            } else {
                iconView.background = mContext.getDrawable(iconId)
            }

            toast?.let {
                // Only BOTTOM uses bottomOffsetDp, converted from dp to pixels; every other
                // gravity is shown with zero offsets.
                if (gravity == Gravity.BOTTOM) {
                    it.setGravity(
                        Gravity.BOTTOM,
                        0,
                        DisplayUtils.dpToPx(mContext, bottomOffsetDp)
                    ) // 设置距离底部的间距
                } else {
                    it.setGravity(gravity, 0, 0)
                }
                it.duration = Toast.LENGTH_SHORT
                it.view = view
                it.show()
            }
        }
    }

    /**
     * Passes a 90 dp offset, which only matters when gravity is BOTTOM; with the default CENTER it
     * is unused.
     */
    fun show(text: String, gravity: Int = Gravity.CENTER, iconId: Int = 0) {
        this.show(text, 90f, gravity, iconId)
    }

    companion object {
        /**
         * Shared by all instances; each constructor overwrites it.
         */
        private var toast: Toast? = null
        private val mainHandler = Handler(Looper.getMainLooper())

        fun show(msg: String) {
            ThreadUtils.runOnMainThread {
                TextToast(
                    AppProvider.instance.application.applicationContext
                ).show(msg)
            }
        }

        fun showOnBottom(msg: String) {
            showOnBottom(msg, 90f)
        }

        fun show(resId: Int) {
            show(
                AppProvider.instance.application.getString(resId)
            )
        }

        fun showOnBottom(resId: Int) {
            showOnBottom(resId, 90f)
        }


        fun showOnBottom(resId: Int, bottomOffsetDp: Float) {
            showOnBottom(
                AppProvider.instance.application.getString(resId),
                bottomOffsetDp
            )
        }

        fun showOnBottom(msg: String, bottomOffsetDp: Float) {
            show(msg, bottomOffsetDp, Gravity.BOTTOM)
        }

        /**
         * Told apart from the Int-gravity overload below by the Float type of bottomOffsetDp.
         */
        fun show(
            msg: String,
            bottomOffsetDp: Float,
            gravity: Int = Gravity.CENTER,
            iconId: Int = 0
        ) {
            ThreadUtils.runOnMainThread {
                TextToast(
                    AppProvider.instance.application
                ).show(msg, bottomOffsetDp, gravity, iconId)
            }
        }

        fun show(msg: String, gravity: Int, iconId: Int = 0) {
            ThreadUtils.runOnMainThread {
                TextToast(
                    AppProvider.instance.application
                ).show(msg, gravity, iconId)
            }
        }
    }

}
