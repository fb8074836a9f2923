/*
 * Static facade that forwards app-level actions to the Application object. It does so only when
 * the Application implements AppCallback, or IPayTool for payment. Otherwise each call does
 * nothing and never invokes the given listener or callbacks. It also supplies web page URLs, each
 * passed through resolveUrl on every read. appKey, versionName and importUrl switch on
 * isPluginMode. launchActivity asks the application for the intent, then starts it from the top
 * activity when one exists.
 */
package app.host

import android.app.Activity
import android.content.Intent
import app.callback.AppCallback
import app.config.ServerConfig
import app.callback.Callback
import app.callback.IPayTool
import app.provider.AppInfo
import app.provider.AppProvider
import app.share3.ShareInfo
import java.io.File

object AppHost {
    /**
     * Each forwarding method looks the application up anew on every call; nothing is cached here.
     */
    fun doLogout() {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.logout()
        }
    }

    fun openHome() {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.openHomePage()
        }
    }

    /**
     * launch(clearTop) reaches this with no intent and no "from" extra.
     */
    fun launchActivity(
        clearTop: Boolean = false,
        intent: Intent? = null,
        from: String? = null
    ) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {

            // The returned intent, not the argument, receives the extra and flags below.
            val launchIntent = app.buildIntent(intent)
            if (from != null) {
                launchIntent.putExtra("from", from)
            }
            // Only added on request; otherwise the existing back stack is left as is.
            if (clearTop) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Starting from the top activity keeps the new screen in that task.
            val activity = AppProvider.getInstance().getTopActivity()
            if (activity != null) {
                activity.startActivity(launchIntent)
            } else {
                val appContext = AppProvider.getInstance().application
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(launchIntent)
            }
        }
    }
    /**
     * Forwards to AppCallback.openPage, whereas openPage below forwards to AppCallback.openUrl.
     */
    fun showAgreement(activity: Activity, content: String) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.openPage(activity, content)
        }
    }


    /**
     * Every URL getter below goes through here, so the server setting (ServerConfig) applies in one
     * place.
     */
    fun resolveUrl(url: String): String {
        return ServerConfig.server(url)
    }

    fun launch(clearTop: Boolean) {
        launchActivity(clearTop);
    }

    fun handleEvent(event: Int) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.handleEvent(event)
        }
    }

    /**
     * The listener goes only to the application; if it is not an AppCallback the listener is never
     * called.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        listener: Callback
    ) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.handleActivityResult(requestCode, resultCode, data, listener)
        }
    }

    fun share(activity: Activity, info: ShareInfo, listener: Callback) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.share(activity, info, listener)
        }
    }

    /**
     * Despite its name this goes to AppCallback.openUrl, not openPage.
     */
    fun openPage(activity: Activity, content: String) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.openUrl(activity, content)
        }
    }
    fun startIntent(activity: Activity, intent: Intent) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.startIntent(activity, intent)
        }
    }

    /**
     * 带标题分享
     * @param activity Activity 上下文
     * @param info ShareInfo 分享内容信息
     * @param title String 标题
     * @param isMini Boolean 分享到小程序
     * @param listener Callback 分享回调
     */
    fun shareWithTitle(activity: Activity, info: ShareInfo, title: String, isMini: Boolean, listener: Callback) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.shareWithTitle(activity, info, title, isMini, listener)
        }
    }


    /**
     * True exactly when AppInfo.isDebug() is true; this one flag selects appKey, versionName and
     * importUrl.
     */
    fun isPluginMode(): Boolean {
        return AppInfo.isDebug()
    }

    /**
     * Computed on each read, so it follows isPluginMode at that moment.
     */
    val appKey: String
        get() {
            return if (isPluginMode()) {
                "sogou_ime_sdk_android"
            } else {
                "app_android"
            }
        }

    val versionName: String
        get() {
            return if (isPluginMode()) {
                "1.14.1"
            } else {
                "1.15.0"
            }
        }

    /**
     * 分享文件
     * @param activity Activity 上下文
     * @param file File 要分享的文件
     */
    fun shareFile(activity: Activity, file: File) {
        val app = AppProvider.getInstance().application
        if (app is AppCallback) {
            app.shareFile(activity, file)
        }
    }

    /**
     * Each URL getter calls resolveUrl on every read, so no resolved value is stored.
     */
    val termsIndexUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/aitext-protocol/index.html")
        }
    val protocolUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/aitext-protocol/protocol.html")
        }
    val privacyPolicyUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/aitext-protocol/privacy_policy_condensed_version.html")
        }
    val personalInfoUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/aitext-protocol/list_of_personal_information_collected.html")
        }
    val inviteWeekUrl: String
        get() {
            return AppHost.resolveUrl("http://aitext.shouji.evrovan.com/h5apps/invite2021/weekInvite.html?tk=undefined&campaign=invite_new_card")
        }
    val inviteUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/h5apps/invite2021/index.html")
        }
    val helpUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/h5apps/user/help.html")
        }
    val importUrl: String
        get() {
            // Plugin mode uses a different help address; the StringBuilder just returns the same
            // literal.
            if (isPluginMode()) {
                val pluginUrl = StringBuilder("https://static.speech.evrovan.com/rec-app-help/android/?key=1").toString()
                return AppHost.resolveUrl(pluginUrl)
            }
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/h5apps/user/import.html")
        }

    val logoutProtocolUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/recharge_trans/protocolLogout")
        }
    val buyUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/recharge_trans/buy2?tab=1")
        }
    val rechargeDetailUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/recharge_trans/detail4")
        }

    val rechargeDetail3Url: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/recharge_trans/detail3")
        }

    val invoiceUrl: String
        get() {
            return AppHost.resolveUrl("http://aitext.shouji.evrovan.com/recharge_trans/invoice")
        }
    val beianUrl: String
        get() {
            return AppHost.resolveUrl("https://beian.miit.gov.cn/")
        }
    val thirdPartyInfoUrl: String
        get() {
            return AppHost.resolveUrl("https://aitext.shouji.evrovan.com/aitext-protocol/privacy_policy_ext_third_collect_info.html")
        }

    val childrenPrivacyUrl: String
        get() {
            return AppHost.resolveUrl("https://shouji.evrovan.com/wap/htmls/privacy_guide_children.html")
        }

    /**
     * Checks IPayTool rather than AppCallback; if the application lacks it, neither success nor
     * fail ever runs.
     */
    fun pay(
        activity: Activity,
        orderInfo: Map<String, Any>,
        success: () -> Unit,
        fail: (code: Int, description: String) -> Unit
    ) {
        val app = AppProvider.getInstance().application
        if (app is IPayTool) {
            app.pay(activity, orderInfo, success, fail)
        }
    }

}
