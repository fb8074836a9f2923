/*
 * Dialog that hides the soft keyboard attached to anchorView when dismissed, and on demand through
 * hideKeyboard() while showing; with no anchorView set, neither call touches the keyboard.
 */
package app.dialog.edittitle

import android.view.View

import app.ui.dialog.CustomDialog
import g.k.c.a.time.SoftInputUtil.ActivityHelper

/**
 * 关闭时，隐藏键盘的弹窗
 */
class HideKeyboardDialog protected constructor() : CustomDialog(null) {

    /**
     * 键盘所依附的 [View]
     */
    var anchorView: View? = null

    override fun dismiss() {
        anchorView?.let {
            ActivityHelper
                .hideKeyboard(it, context)
        }
        super.dismiss()
    }

    fun hideKeyboard() {
        anchorView?.let {
            if (isShowing) {
                ActivityHelper
                    .hideKeyboard(it, context)
            }
        }
    }

}
