/*
 * Starts a share of a ShareInfo from the current top activity. When neither of two checked
 * packages is installed, it tags the URL and sends plain text through the system chooser.
 * Otherwise it shows BottomShareDialog, and the picked type reaches a listener through
 * ShareTypeListener.
 */
package app.share3

import android.app.Activity
import android.content.Intent
import app.dialog.edittitle.BottomShareDialog
import app.log.Logger3
import app.provider.AppInfo
import app.provider.AppProvider
import app.provider.ImageDecoder2
import com.evrovan.dictation.business.R
import java.lang.ref.WeakReference

class ShareUtil {
    interface IBottomShareWithInfoListener {
        fun onClickItem(weakActivity: WeakReference<Activity>, info: ShareInfo,
                    type: BottomShareDialog.ShareType)
    }

    companion object {
        /**
         * Keyed by ShareInfo.title, so registering the same title again replaces the earlier
         * listener; no code here removes entries.
         */
        val shareListeners = HashMap<String, IBottomShareWithInfoListener>()

        fun addShareListener(title:String, listener: IBottomShareWithInfoListener) {
            shareListeners[title] = listener
        }

        fun share(weakActivity: WeakReference<Activity>, info:ShareInfo,
                  listener: IBottomShareWithInfoListener? = null) {
            // The activity comes from AppProvider, not from weakActivity, which is only passed on
            // to listeners; with no top activity the call does nothing.
            val activity = AppProvider.getInstance().getTopActivity()
            activity ?.let {
                val openW = AppInfo.isAppInstalled(activity, "com.tencent.mm")
                val openQQ = AppInfo.isAppInstalled(activity, "com.tencent.mobileqq")
                if (!openW && !openQQ) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val params = mutableMapOf<String, String>()
                    params["ts1"] = "${System.currentTimeMillis()}"
                    params["channel"] = "system"
                    // info.url is overwritten, so the caller's ShareInfo keeps the tagged URL
                    // after the call.
                    info.url = ImageDecoder2.buildUrlWithParams(info.url, params, false)
                    Logger3.logWarning("ShareUtil", "system channel shareUrl:${info.url}")
                    // The text is the title, a comma, then the description and URL joined with no
                    // separator.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, info.title+ ","+info.desc+info.url)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(
                            Intent.createChooser(
                                    shareIntent,
                                    activity.getString(R.string.label_share)
                            )
                    )
                    return
                }
                // openW and openQQ are passed in so the dialog can match its options to what is
                // installed.
                val sheetDialog = BottomShareDialog(
                        activity, ShareTypeListener(info, listener, weakActivity), openW, openQQ)
                sheetDialog.show()
            }
        }
    }
}
