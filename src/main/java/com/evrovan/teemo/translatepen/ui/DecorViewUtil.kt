package com.evrovan.teemo.translatepen.ui

import android.app.Activity
import android.view.View

/**
 * Drops what keeps a destroyed activity's window alive: the window background's callback to the
 * decor view.
 */
object DecorViewUtil {
    @JvmStatic
    fun release(activity: Activity, decorView: View) {
        decorView.background?.callback = null
    }
}
