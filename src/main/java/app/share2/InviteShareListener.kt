/*
 * Handles taps in the bottom share dialog for invite sharing. Each tap adds the current time and
 * the chosen channel to the share URL, logs it, sends a click pingback and passes the share to the
 * host. WeChat and Moments both use the titled share call and differ only in its boolean argument,
 * while QQ uses the plain share call. Any other channel type gets the stamped URL but no share.
 * Share results go to a callback that ignores them.
 */
package app.share2

import android.app.Activity
import app.R
import app.callback.Callback
import app.dialog.edittitle.BottomShareDialog
import app.host.AppHost
import app.log.Logger3
import pingback.PingbackManager
import app.provider.UriUtils
import app.share3.ShareInfo
import app.share3.ShareUtil
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale

class InviteShareListener : ShareUtil.IBottomShareWithInfoListener {

    private val shareCallback = ShareCallbackStub()

    override fun onClickItem(
        weakActivity: WeakReference<Activity>,
        info: ShareInfo,
        type: BottomShareDialog.ShareType
    ) {
        // If the activity has already been collected, nothing happens, not even the URL change.
        val activity = weakActivity.get() ?: return
        
        val params = HashMap<String, String>().apply {
            put("ts1", System.currentTimeMillis().toString())
            // The channel is the enum name lowercased with the root locale, so WECHAT becomes
            // "wechat" whatever the device language.
            put("channel", type.name.lowercase(Locale.ROOT))
        }
        // The new URL is written back into info, so the parameters reach the share calls below
        // through the same object.
        info.url =  UriUtils.buildUrlWithParams(info.url, params, false)
        Logger3.logWarning("InviteShareBottomListenerImpl", "native channel shareUrl:${info.url}")
        when (type) {
            BottomShareDialog.ShareType.WECHAT -> {
                // The tab_1 value tells channels apart in the pingback: 1 for WeChat, 3 for
                // Moments, 2 for QQ.
                PingbackManager.getInstance().report2("H5_click", mapOf("tab_1" to "1"))
                val title = activity.getString(R.string.label_share)
                // Only the boolean argument differs from the Moments branch, which passes true.
                AppHost.shareWithTitle(activity, info, title, false, shareCallback)
            }
            BottomShareDialog.ShareType.MOMENTS -> {
                PingbackManager.getInstance().report2("H5_click", mapOf("tab_1" to "3"))
                val title = activity.getString(R.string.label_share)
                AppHost.shareWithTitle(activity, info, title, true, shareCallback)
            }
            BottomShareDialog.ShareType.QQ -> {
                PingbackManager.getInstance().report2("H5_click", mapOf("tab_1" to "2"))
                AppHost.share(activity, info, shareCallback)
            }
            else -> {}
        }
    }

    private class ShareCallbackStub : Callback {
        override fun onSuccess(json: JSONObject?) {

        }

        override fun onFail(code: Int, message: String?) {

        }
    }
}
