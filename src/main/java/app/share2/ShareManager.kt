/*
 * Builds share requests for QQ, Weibo and WeChat through the passport SDK's share factory, and
 * sends plain text to QQ through an explicit Android intent. Callers use one process-wide instance
 * from getInstance. The init block fills the three app-id objects, and the factory is created
 * lazily from the constructor's context. Each share method fills an SDK share object, falls back
 * to a resource description when the caller gave none, and passes a ShareResponseListener that
 * relays results to the app callback.
 */
package app.share2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper

import com.evrovan.passportsdk.IResponseUIListener
import com.evrovan.passportsdk.share.ShareManagerFactory
import com.evrovan.passportsdk.share.ShareManagerFactory.ProviderType
import com.evrovan.passportsdk.share.entity.AppidObject
import com.evrovan.passportsdk.share.entity.QQShareObject
import com.evrovan.passportsdk.share.entity.WeChatShareObject
import com.evrovan.passportsdk.share.entity.WeiboShareObject
import com.evrovan.passportsdk.share.manager.IShareManager.ShareType

import app.R
import app.callback.Callback as IResponseListener
import app.host.AppHost
import app.log.Logger3
import app.provider.AppProvider
import app.provider.StringUtils
import app.support.IoUtils
import app.share3.ShareInfo
import app.util.ResUtils
import app.util.thread

import java.io.ByteArrayOutputStream
import java.net.URL

import org.json.JSONObject

class ShareManager(context: Context) {

    /**
     * App-id settings for each platform, set once in init and passed with the matching
     * ProviderType to every createShareManager call.
     */
    private val qq: AppidObject
    private val wechat: AppidObject
    private val weibo: AppidObject

    /**
     * Built on the first share call from the constructor's context; contexts passed to later
     * getInstance calls are never used here.
     */
    private val shareFactory by lazy { ShareManagerFactory.getInstance(context) }

    /**
     * Fills the format string with the app name; this is the fallback description outside plugin
     * mode.
     */
    private fun getShareText(): String {
        return ResUtils.format(R.string.format_content_share_text, ResUtils.getString(R.string.app_name))
    }

    fun shareQQ(activity: Activity, info: ShareInfo, listener: IResponseListener) {
        val shareObject = QQShareObject()
        shareObject.shareType = ShareType.SHARE_TO_QQ_TYPE_IMAGE_TEXT//分享类型
        shareObject.activity = activity
        shareObject.title = info.title
        // An empty or missing summary falls back to share_html_desc in plugin mode and to
        // getShareText otherwise; a non-empty summary is sent unchanged.
        shareObject.summary = if (StringUtils.isEmpty(info.summary)) {
            if (AppHost.isPluginMode()) {
                ResUtils.getString(R.string.share_html_desc)
            } else {
                getShareText()//分享描述
            }
        } else {
            info.summary//分享描述
        }
        shareObject.targetUrl = info.targetUrl//跳转链接
        shareObject.imageUrl = info.imageUrl//图片链接

        // A provider manager is requested for every share, and the wrapper forwards the SDK's
        // success or failure to the caller.
        shareFactory.createShareManager(qq, ProviderType.QQ)
            .share(shareObject, ShareResponseListener(listener))
    }

    //微博分享
    fun shareWeibo(activity: Activity, info: ShareInfo, image: Bitmap?, listener: IResponseListener) {
        val shareObject = WeiboShareObject()
        shareObject.activity = activity
        shareObject.text = info.content
        shareObject.webpageUrl = info.targetUrl
        shareObject.image = image
        shareFactory.createShareManager(weibo, ProviderType.WEIBO)
            .share(shareObject, ShareResponseListener(listener))
    }

    //发送分享文字
    fun shareTextWeChat(content: String) {
        val shareObject = WeChatShareObject()
        shareObject.shareType = ShareType.SHARE_TO_WECHAT_TYPE_TEXT//分享类型
        // Fixed to false here, while shareWechat passes the caller's quan flag straight through.
        shareObject.scene = false
        shareObject.text = content//分享文字
        shareObject.description = getShareText()//分享描述
        // Passing null gives a wrapper that drops both results, so callers of this method get no
        // feedback.
        shareFactory.createShareManager(wechat, ProviderType.WECHAT)
            .share(shareObject, ShareResponseListener(null))
    }

    //通过QQ发送分享文本
    fun shareTextQQ(context: Context, content: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)

        // The context may not be an Activity, and Android rejects starting an activity from a
        // non-Activity context without a new task.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Targets the QQ app's JumpActivity directly; if that app is missing, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        shareIntent.component = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        context.startActivity(shareIntent)
    }

    //微信分享
    fun shareWechat(info: ShareInfo, title: String, quan: Boolean, listener: IResponseListener) {
        val shareObject = WeChatShareObject()
        shareObject.shareType = ShareType.SHARE_TO_WECHAT_TYPE_WEBPAGE//分享类型
        shareObject.scene = quan

        shareObject.title = info.title//分享标题
        shareObject.webpageUrl = info.targetUrl//跳转链接

        // Same rule as shareQQ in the opposite order: a non-empty description wins, else the
        // plugin or app fallback text.
        shareObject.description = if (StringUtils.isNotEmpty(info.description)) {
            info.description
        } else {
            if (AppHost.isPluginMode()) {
                ResUtils.getString(R.string.share_html_desc)
            } else {
                getShareText()//分享描述
            }
        }//分享描述
        //不在主线程时交给 thread 执行
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            thread {
                shareObject.thumbByte = getThumbData(info.imageUrl)//略缩图
                shareFactory.createShareManager(wechat, ProviderType.WECHAT)
                    .share(shareObject, ShareResponseListener(listener))
            }
        } else {
            shareObject.thumbByte = getThumbData(info.imageUrl)//略缩图
            shareFactory.createShareManager(wechat, ProviderType.WECHAT)
                .share(shareObject, ShareResponseListener(listener))
        }
    }

    /**
     * Hands the activity result to the SDK's static handler, wrapping listener the same way the
     * share calls do.
     */
    fun onShareActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IResponseListener) {
        ShareManagerFactory.onActivityResultData(requestCode, resultCode, data, ShareResponseListener(listener))
    }

    /**
     * Returns the bytes read from imageUrl, or a full-quality PNG of the launcher icon when the
     * URL is empty or reading throws. The declared return type is non-null.
     */
    private fun getThumbData(imageUrl: String?): ByteArray {
        return try {
            if (StringUtils.isNotEmpty(imageUrl)) {
                // Any exception here, including a malformed URL, is logged and leads to the icon
                // fallback.
                URL(imageUrl).readBytes()
            } else {
                null
            }
        } catch (e: Exception) {
            Logger3.logException(e)
            null
        } ?: let {
            //图片地址为空或下载失败时使用应用图标
            val bos = ByteArrayOutputStream()
            // Plugin mode uses a different launcher drawable for the fallback thumbnail.
            val iconId = if (AppHost.isPluginMode()) {
                R.drawable.custom_xjdk_ic_launcher
            } else {
                R.drawable.ic_launcher_120
            }
            BitmapFactory.decodeResource(AppProvider.getInstance().application.resources, iconId)
                .compress(Bitmap.CompressFormat.PNG, 100, bos)
            val bytes = bos.toByteArray()
            IoUtils.closeQuietly(bos)
            bytes
        }
    }

    class ShareResponseListener(private val listener: IResponseListener?) : IResponseUIListener {

        override fun onFail(errCode: Int, errMsg: String?) {
            listener?.onFail(errCode, errMsg)
        }

        override fun onSuccess(response: JSONObject?) {
            listener?.onSuccess(response)
        }
    }

    companion object {
        @Volatile
        private var instance: ShareManager? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside the lock keeps two threads from both constructing it. Only the
         * first caller's context reaches the constructor.
         */
        fun getInstance(context: Context) = instance ?: synchronized(ShareManager::class.java) {
            instance ?: ShareManager(context).apply { instance = this }
        }
    }


    init {
        qq = AppidObject().apply { appid = "YOUR_QQ_APP_ID" }
        wechat = AppidObject().apply { appid = "YOUR_WECHAT_APP_ID" }
        // Weibo needs a redirect URL and a scope in addition to the app id.
        weibo = AppidObject().apply {
            appid = "YOUR_WEIBO_APP_ID"
            redirectUrl = "https://api.weibo.com/oauth2/default.html"
            scope = "all"
        }
    }

}
