/*
 * Passes the share type picked in the bottom dialog to the listener given at construction, or else
 * to the one ShareUtil.shareListeners holds under the info's title; with neither, nothing happens.
 */
package app.share3

import android.app.Activity
import app.dialog.edittitle.BottomShareDialog
import java.lang.ref.WeakReference

class ShareTypeListener(val info:ShareInfo,
                        val listener: ShareUtil.IBottomShareWithInfoListener?,
                        val weakActivity: WeakReference<Activity>) : BottomShareDialog.ShareListener {
    override fun onShareTypeSelected(type: BottomShareDialog.ShareType) {
        listener?.onClickItem(weakActivity, info, type)
                ?: ShareUtil.shareListeners[info.title]?.onClickItem(weakActivity, info, type)
    }
}
