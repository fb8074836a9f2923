package com.evrovan.text

import android.app.Activity
import android.content.Intent
import analytics.core.Tracker
import app.callback.Callback
import app.engine.DefaultEngineFactory
import app.engine.RecordingProxy
import app.http.client.HttpClient
import app.manager.NetworkMonitor
import app.manager.OrderApiClient
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.pay.model.DataRepository
import app.pay.model.PayDialogAction
import app.pay.model.PaymentManager
import app.pay.model.TransferOrderApiClient
import app.provider.AppInfo
import app.provider.AppProvider
import app.report.ActivityTracker
import app.report.ExceptionManager
import app.share3.FileShare
import app.share3.ShareInfo
import app.speech.SpeechEngineFactory
import app.speech.SpeechProxyFactory
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.pay.sdk.PayCallback
import com.evrovan.pay.sdk.PayManager
import com.evrovan.plus.net.HttpDNS
import com.evrovan.teemo.translatepen.BaseApplication
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity
import com.evrovan.text.business.main.MainActivity
import evronia.EvroniaManager
import app.util.async
import login.LoginManager2
import pingback.PingbackManager
import privacy.monitor.appstate.AppStateManager
import privacy.monitor.appstate.DefaultAppStateCallback
import java.io.File

/**
 * The application the manifest names. AppHost reaches the app's own screens and managers through
 * it: the home list, login, share, web pages and pay.
 */
open class TextApplication : BaseApplication(), PayDialogAction {

    override fun init() {
        super.init()
        // Nothing else starts these: recordings get the speech engine, and the network receiver
        // is registered once for every observer.
        DefaultEngineFactory.factory = SpeechProxyFactory(SpeechEngineFactory())
        NetworkMonitor.getInstance(this)
        LoginManager2.injectApplication(this)
        // Transcription orders and the shop: the signed-in user, the pre-pay upload, the record
        // browser, the backend's order APIs and the pay tools.
        PaymentManager.init(this, LoginManager2, RecordSyncManager.instance, this, TransferOrderApiClient(), OrderApiClient(),
                listOf(RecordSyncManager.ActivityPaymentChannel(getString(R.string.pay_tool_name_wechat), R.drawable.pay_tool_wechat, "WECHAT")))
        DataRepository.loadLanguage()
        // Requests stay blocked until the user has agreed to the protocol (EntranceActivity).
        HttpClient.getInstance().setNetworkEnabled(UserManager.getSharedInstance().getUserAgreeProtocol() != 0)
        // A phone recording cut off by a killed process is closed and saved.
        RecordingProxy.fixInterruptedPhoneRecording {}
        // Statistics: the pingback SDK starts off the main thread and hands the tracker its app
        // key, the channel and the device's cached q36; crashes are caught and those of earlier runs
        // sent; the app state is watched once the compliance monitor is set up (BaseApplication.init).
        async {
            PingbackManager.getInstance().init(this, AppInfo.getChannelCode(this), AppInfo.isDebug())
            Tracker.appId = PingbackManager.getInstance().appKey
            Tracker.channel = AppInfo.getChannelCode(this)
            Tracker.q36Token = EvroniaManager.getInstance().getCachedEvronia36()
        }
        ExceptionManager.getInstance(this).tryReport(System.currentTimeMillis())
        // the statistics' host resolver, which network changes reset
        HttpDNS.init(this)
        AppStateManager.instance.register(DefaultAppStateCallback())
        AppStateManager.instance.init()
    }

    /**
     * The statistics' sessions and pages follow every activity's resume and pause.
     */
    override fun sogouPlusOnResume(activity: Activity) {
        ActivityTracker.getInstance(this).onResume(activity, System.currentTimeMillis())
        ActivityTracker.getInstance(this).onActive(activity, System.currentTimeMillis())
    }

    override fun sogouPlusOnPause(activity: Activity) {
        ActivityTracker.getInstance(this).onPause(activity, System.currentTimeMillis())
    }

    /**
     * The home list. A given intent is passed on as the redirect the home list opens.
     */
    override fun buildIntent(intent: Intent?): Intent {
        val home = Intent(this, MainActivity::class.java)
        if (intent != null) {
            home.putExtra("extra_redirect_to_file_receiver", true)
            home.putExtra("extra_redirect_to_file_receiver_intent", intent)
        }
        return home
    }

    /**
     * Leaves the app for the phone's home screen.
     */
    override fun openHomePage() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Events 2, 3, 9, 10, 11 ask for a login before an action, 12 follows a lost login: each opens
     * the login.
     */
    override fun handleEvent(event: Int) {
        when (event) {
            2, 3, 9, 10, 11, 12 -> LoginManager2.loginPassport(event)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: Callback) {
        if (resultCode == Activity.RESULT_OK) {
            listener.onSuccess(null)
        } else {
            listener.onFail(resultCode, null)
        }
    }

    override fun handleResult(requestCode: Int, data: Intent?) {
    }

    /**
     * Opens the redirect an outside intent carries, as the home list does.
     */
    override fun startIntent(activity: Activity, intent: Intent) {
        if (intent.getBooleanExtra("extra_redirect_to_file_receiver", false)) {
            activity.startActivity(buildIntent(intent.getParcelableExtra("extra_redirect_to_file_receiver_intent")))
        }
    }

    override fun share(activity: Activity, info: ShareInfo, listener: Callback) {
        shareWithTitle(activity, info, info.title, false, listener)
    }

    override fun shareWithTitle(activity: Activity, info: ShareInfo, title: String, isMini: Boolean, listener: Callback) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, info.title + "," + info.desc + info.url)
        activity.startActivity(Intent.createChooser(intent, title))
        listener.onSuccess(null)
    }

    override fun shareFile(activity: Activity, file: File) {
        activity.startActivity(FileShare.createShareIntent(activity, file, file.name))
    }

    override fun openPage(activity: Activity, content: String) {
        WebViewActivity.start(activity, null, content, true)
    }

    /**
     * Pages that need the user's consent are available once the protocol was agreed.
     */
    override fun isAvailable(activity: Activity): Boolean {
        return UserManager.getSharedInstance().getUserAgreeProtocol() != 0
    }

    override fun openUrl(activity: Activity, content: String) {
        WebViewActivity.start(activity, null, content, true)
    }

    /**
     * Opens the session of a cloud record in its detail screen; notFound when this phone has none.
     */
    override fun openRecord(activity: Activity, cloudId: String, notFound: () -> Unit) {
        async {
            val sgId = AppProvider.instance.sgId ?: ""
            val record = RecordSyncManager.instance.recordDao.getByRecordId(sgId, cloudId)
            val session = record?.let { RecordSyncManager.instance.sessionDao.getSessionByRId(sgId, it.remoteId) }
            if (session == null) notFound() else activity.startActivity(ShorthandDetailActivity.createIntent(activity, session))
        }
    }

    override fun logout() {
        LoginManager2.logout2()
    }

    /**
     * Pays the order through the pay SDK; status 0 is paid, anything else fails with its text.
     */
    override fun pay(activity: Activity, orderInfo: Map<String, Any>, success: () -> Unit, error: (code: Int, description: String) -> Unit) {
        PayManager.getInstance(activity).payWithThirdPayOrder(activity, orderInfo, object : PayCallback {
            override fun onResult(status: Int, desc: String?, params: Map<String, *>?) {
                if (status == 0) success() else error(status, desc ?: "")
            }

            override fun showDialog() {
            }

            override fun dismissDialog() {
            }
        })
    }
}
