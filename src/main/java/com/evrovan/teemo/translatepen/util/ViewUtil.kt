package com.evrovan.teemo.translatepen.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.device.DisplayUtils

object ViewUtil {

    /**
     * Widens the area that takes the view's touches by dp on each side, through its parent's
     * TouchDelegate, once the view is laid out.
     */
    fun expandTouchArea(view: View, dp: Float) {
        val parent = view.parent as? View ?: return
        parent.post {
            val extra = DisplayUtils.dpToPxInt(dp.toInt())
            val rect = Rect()
            view.getHitRect(rect)
            rect.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
