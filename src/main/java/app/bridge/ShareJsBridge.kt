/*
 * Handles the web page's "share" bridge command and only logs every other command. A tap within
 * 1000 ms of the last accepted one is dropped. An accepted tap sends a click pingback and builds a
 * ShareInfo from the message JSON, falling back to a label string for a blank title or
 * description. It then hands the ShareInfo to ShareManager with a weak reference to the hosting
 * activity. When the title equals the invite title, the URL's "tk" token is reported once per
 * distinct value. Two instance fields carry this state between calls.
 */
package app.bridge

import android.net.Uri
import android.os.SystemClock
import app.jsbridge.JsMessageListener
import app.log.Logger3
import pingback.PingbackManager
import app.provider.StringUtils
import app.share3.ShareInfo
import app.share3.ShareUtil as ShareManager
import app.ui.toast.TextToast
import app.web.WebActivityHost
import com.evrovan.dictation.business.R
import com.evrovan.dictation.ui.webview.WebViewActivity
import java.lang.ref.WeakReference
import org.json.JSONObject

class ShareJsBridge : JsMessageListener {
    companion object {
        private const val TAG = "ShareJsBridge"
    }

    /**
     * Last invite token reported; a repeat of the same token sends nothing, and a new token
     * replaces it.
     */
    private var mLastReportToken: String? = null
    /**
     * Uptime of the last accepted share tap, starting at 0; drives the 1000 ms debounce.
     */
    private var mLastClickShareStamp: Long = 0

    override fun handleMessage(cmd: String, obj: JSONObject?, wvHolder: WebActivityHost) {
        Logger3.logWarning(TAG, "jsBridge cmd:" + cmd + ", obj:" + obj)
        if ("share" == cmd) {

            val now = SystemClock.uptimeMillis()
            // Example: accepted at 5000, tap at 5600 gives 600 < 1000 and returns without updating
            // the stamp, so a tap at 6000 (diff 1000) passes.
            if (now - mLastClickShareStamp < 1000) {
                return
            }
            // Sent for every accepted tap before the content is checked, so a null obj still
            // reports a click and then shows the failure toast.
            PingbackManager.getInstance().report2("H5_click", mapOf("tab_1" to "4"))
            mLastClickShareStamp = SystemClock.uptimeMillis()
            var shareInfo: ShareInfo? = null
            if (null != obj) {
                // optString yields an empty string for a missing key instead of throwing, so
                // absent fields reach the fallbacks below.
                val title = obj.optString("title")
                val description = obj.optString("description")
                val imageUrl = obj.optString("image")
                val shareUrl = obj.optString("url")

                var shareTitle = if (StringUtils.isEmpty(title)) wvHolder.context.getString(
                    R.string.label_share
                ) else title
                var shareTextContent = if (StringUtils.isEmpty(description)) wvHolder.context.getString(
                    R.string.label_share
                ) else description
                // The description fills both the text-content and fourth ShareInfo slots.
                shareInfo =
                    ShareInfo(shareTitle, shareTextContent, shareUrl, shareTextContent, imageUrl)
            }
            // Null only when the message carried no JSON object.
            if (null != shareInfo) {
                // The host must be a WebViewActivity or this cast throws; the weak reference keeps
                // ShareManager from holding the activity.
                ShareManager.share(
                    WeakReference(wvHolder as WebViewActivity),
                    shareInfo
                )
                // Compares the final title, so a fallback title never matches unless the two
                // strings are equal.
                if (shareInfo.title == wvHolder.context.getString(R.string.share_invite_title)) {
                    val token = Uri.parse(shareInfo.url).getQueryParameter("tk")
                    // Example: shares with tokens A, A, B report A then B.
                    if (token != null && this.mLastReportToken != token) {
                        this.mLastReportToken = token
                        PingbackManager.getInstance().report2("invite_token", mapOf("token" to token))
                    }
                }
            } else {
                TextToast.show(R.string.share_failed)
            }
        }
    }
}
