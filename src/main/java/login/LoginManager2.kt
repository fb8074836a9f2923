/*
 * Runs phone login through the passport SDK and the follow-up work after a successful sign-in.
 * loginPassport builds the SDK's user entity and UI config, registers a lifecycle listener that
 * tracks the SDK's LoginV2Activity, and starts phone login with a PassportLoginListener. On
 * success the login is synced through RecordSyncManager; once the synced user arrives, the
 * entrance is reported, data kept under "default" moves to the new user id, a once-login flag is
 * stored, and file then speaker migrations run before gift cards are checked. GiftCardCallback
 * then closes the login screen, shows a toast or gift dialog, and may forward to a redirect
 * intent. The object's shared fields link these steps, so injectApplication must be called before
 * loginPassport, unregisterLifecycleCallbacks or logout2.
 */
package login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.banner.GiftCardManager
import app.device.DeviceUtil
import app.host.AppHost
import app.log.Logger2
import app.log.Logger3
import app.manager.RecordSyncManager
import app.manager.UserListener
import app.migrate.BaseMigrateHelper
import app.migrate.FileMigrateHelper
import app.migrate.SpeakerMigration
import app.pay.model.PaymentUser
import app.pay.model.UserListenerRegistry
import app.kv.manager.SKVManager
import app.provider.AppProvider
import app.ui.toast.TextToast
import app.util.zip.FileIOUtils
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.User
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.passportsdk.IResponseUIListener
import com.evrovan.passportsdk.LoginManagerFactory
import com.evrovan.passportsdk.PassportLoginManager
import com.evrovan.passportsdk.activity.LoginV2Activity
import com.evrovan.passportsdk.entity.UiConfig
import com.evrovan.passportsdk.entity.UnionPhoneEntity
import com.evrovan.passportsdk.entity.UserEntity
import com.evrovan.passportsdk.i.IUrlClickListener
import com.evrovan.teemo.translatepen.bean.PassportLoginData
import com.evrovan.text.business.main.GiftCard
import org.json.JSONObject
import pingback.PingbackManager
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale

/**
 * Singleton that keeps login state between the SDK callbacks; as a UserListenerRegistry it answers
 * pay listeners with the current user.
 */
object LoginManager2 : UserListenerRegistry {
    /**
     * Set only by injectApplication; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application
    /**
     * Weakly held so this singleton does not keep the SDK login screen alive; cleared when that
     * screen is destroyed.
     */
    private var passportLoginActivity: WeakReference<Activity>? = null
    /**
     * Intent of the activity that started login, kept so clearImportIntent can reset its redirect
     * flag later.
     */
    private var currentActivityIntent: Intent? = null
    /**
     * Bound to the main looper so gift card results, whatever thread they arrive on, touch views
     * and start activities on the UI thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Handed to the SDK UI config so agreement and policy links open in the app's own
     * WebViewActivity, passing the SDK's type along.
     */
    class UrlClickListener(private val activity: Activity) : IUrlClickListener {
        override fun onUrlClick(url: String, type: String?) {
            WebViewActivity.start(activity, type, url, true)
        }
    }

    /**
     * Receives the SDK login result; loginFrom feeds the entrance report and from decides which
     * gift card dialog shows afterwards.
     */
    class PassportLoginListener(private val loginFrom: Int, private val activity: Activity, private val from: GiftCardManager.DialogShowFrom) : IResponseUIListener {
        override fun onSuccess(jsonObject: JSONObject) {
            var type = ""
            // has() is checked first because JSONObject.get throws on a missing key; an absent
            // type stays an empty string.
            if(jsonObject.has("type") && jsonObject.get("type") != null) {
                type = jsonObject.getString("type").lowercase(Locale.getDefault())
            }

            // optString gives an empty string for a missing key, so these fields are never null
            // when passed to PassportLoginData.
            val pstSgid = jsonObject.optString("sgid")
            val userId = jsonObject.optString("userid")
            val uniqueName = jsonObject.optString("uniqname")
            val unionId = jsonObject.optString("sgunionid")
            var largeAvatar = ""
            if(jsonObject.has("large_avatar")) {
                largeAvatar = jsonObject.optString("large_avatar")
            }

            val data = PassportLoginData(type, pstSgid, userId, uniqueName, unionId, largeAvatar)

            // Without sgunionid the whole post-login chain is skipped and the login screen stays
            // open.
            if (jsonObject.has("sgunionid") && jsonObject.get("sgunionid") != null) {
                PingbackManager.getInstance().setSgUnionId(unionId)
                // The rest of the work waits for the synced User, so the ids used below come from
                // the sync result rather than the raw JSON.
                RecordSyncManager.instance.syncLogin(data, object : UserListener {
                    override fun onUserUpdate(user: User) {
                        report(loginFrom)
                        // Must run before KEY_ONCE_LOGIN is set two lines down; migrateUserData
                        // returns early once that flag is true, so data moves only on the first
                        // login on this device.
                        migrateUserData(user.userId)
                        AppProvider.instance.updateUserInfo(user.userId, user.pstSgid)
                        SKVManager.getInstance().putBoolean("KEY_ONCE_LOGIN", true)
                        RecordSyncManager.instance.refresh()
                        // Nested callbacks keep the order: file migration finishes, then speaker
                        // migration, and only then is the gift card check started.
                        BaseMigrateHelper.tryMigrate(FileMigrateHelper::class.java, activity) {
                            BaseMigrateHelper.tryMigrate(SpeakerMigration::class.java, activity) {
                                checkGiftCard(activity, from)
                            }
                        }
                    }

                    override fun onStatus(msg: String, code: String) {
                    }
                })
            }
        }

        /**
         * Failures are only logged; no toast is shown and the lifecycle callbacks stay registered
         * until the login screen is destroyed.
         */
        override fun onFail(errCode: Int, errMsg: String?) {
            Logger3.logInfo("LoginManager", "@@@@@@@@@@onFail|" + errCode + "|" + errMsg)
        }
    }

    /**
     * Callback for GiftCardManager.checkGiftCard; a null list takes the plain login-success toast
     * branch, an empty list chooses by from.
     */
    class GiftCardCallback(private val activity: Activity, private val from: GiftCardManager.DialogShowFrom) : ((List<GiftCard>?) -> Unit) {
        override fun invoke(giftCards: List<GiftCard>?) {
            mMainHandler.post {
                // Closes the SDK login screen if it is still alive, since the UI config keeps it
                // open after a successful login.
                passportLoginActivity?.get()?.finish()
                // Null-safe because the activity's intent may be absent; a missing extra counts as
                // false.
                val redirectToFileReceiver = activity.intent?.getBooleanExtra("extra_redirect_to_file_receiver", false)?: false
                if(giftCards == null) {
                    TextToast.show(R.string.login_sucess)
                } else if(giftCards.isEmpty()) {
                    if(from == GiftCardManager.DialogShowFrom.FIRST_RECORD
                        || from == GiftCardManager.DialogShowFrom.CLICK_BANNER) {
                        TextToast.show(R.string.gift_card_none)
                    } else {
                        TextToast.show(R.string.login_sucess)
                    }
                } else {
                    // The first card with type gift_new_user decides the branch; a list without
                    // one shows every card as CHECK_INVITE.
                    val giftCard = giftCards.find { it.type == "gift_new_user" }
                    if(giftCard == null) {
                        // The last argument is false when a redirect follows, so the dialog is
                        // shown without the behaviour that flag turns on.
                        GiftCardManager.instance.showGiftDialog(activity, GiftCardManager.DialogShowFrom.CHECK_INVITE, giftCards, !redirectToFileReceiver)
                    } else {
                        if(from == GiftCardManager.DialogShowFrom.FIRST_RECORD) {
                            GiftCardManager.instance.showReceiveDialog(activity)
                        } else {
                            GiftCardManager.instance.showGiftDialog(activity, from, giftCards, !redirectToFileReceiver)
                        }
                    }
                }

                // The 300 ms delay gives the dialog or toast above a moment before the redirect
                // target is started.
                if (redirectToFileReceiver) {
                    mMainHandler.postDelayed({
                        val redirectIntent: Intent? = activity.intent.getParcelableExtra("extra_redirect_to_file_receiver_intent")
                        activity.startActivity(redirectIntent)
                        Logger2.logWithTag(LoginManager2, "loginServer", "switchToTarget: redirectIntent : ${activity.intent}")
                    }, 300L)
                }
            }
        }
    }

    /**
     * Stores the Application used to register and unregister lifecycle callbacks and to build the
     * logout manager.
     */
    fun injectApplication(application: Application) {
        mApplication = application
    }

    /**
     * The pay calls' user: the signed-in user on this device, or null while nobody is signed in.
     */
    override fun addUserListener(listener: app.pay.model.UserListener) {
        // Calls the listener once, right away, and does not keep it, so later sign-ins or
        // sign-outs are not pushed to it.
        val sgId = AppProvider.instance.sgId
        listener.onUserChanged(if (sgId == null) null else PaymentUser(AppProvider.instance.userId, sgId, DeviceUtil.getDeviceId(AppProvider.instance.context), "", ""))
    }

    /**
     * Starts the asynchronous gift card lookup; the result lands in GiftCardCallback on the main
     * thread.
     */
    fun checkGiftCard(activity: Activity, from: GiftCardManager.DialogShowFrom) {
        GiftCardManager.instance.checkGiftCard(GiftCardCallback(activity, from))
    }

    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Matches by simple class name, so any activity class named LoginV2Activity counts as
            // the login screen.
            if(activity.javaClass.simpleName == LoginV2Activity::class.java.simpleName){
                Logger3.logWarning("LoginManager", "onActivityCreated activity=$activity")
                passportLoginActivity = WeakReference(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Destroying the login screen ends the flow: the weak ref is dropped, the redirect
            // flag is reset and this listener removes itself.
            if(activity.javaClass.simpleName == LoginV2Activity::class.java.simpleName){
                Logger3.logWarning("LoginManager", "onActivityDestroyed activity=$activity")
                passportLoginActivity = null
                clearImportIntent()
                unregisterLifecycleCallbacks()
            }
        }
    }

    /**
     * One shared instance, so the same object registered in loginPassport is the one unregistered
     * later.
     */
    private val mActivityLifecycleCallbacks = ActivityLifecycleListener()

    fun unregisterLifecycleCallbacks() {
        mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
    }

    /**
     * Defaults: loginFrom -1 produces no report, from NORMAL, and the top activity is used when
     * none is given.
     */
    fun loginPassport(loginFrom:Int = -1, from: GiftCardManager.DialogShowFrom = GiftCardManager.DialogShowFrom.NORMAL, currentActivity: Activity? = null) {
        val activity: Activity? = currentActivity ?: AppProvider.instance.getTopActivity()
        Logger3.logWarning("LoginManager", "import loginPassport "+activity)
        // With no activity nothing is registered and login does not start.
        activity?:return
        currentActivityIntent = activity.intent
        // Registered before the SDK opens its screen so onActivityCreated can capture
        // LoginV2Activity.
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)

        val unionPhoneEntity = UnionPhoneEntity()
        unionPhoneEntity.setCmccAppId("YOUR_CMCC_APP_ID")
        unionPhoneEntity.setCmccAppKey("YOUR_CMCC_APP_KEY")
        unionPhoneEntity.setUnicomAppId("YOUR_UNICOM_APP_ID")
        unionPhoneEntity.setUnicomAppSecret("YOUR_UNICOM_APP_SECRET")
        unionPhoneEntity.setTelecomAppId("YOUR_TELECOM_APP_ID")
        unionPhoneEntity.setTelecomAppSecret("YOUR_TELECOM_APP_SECRET")
        unionPhoneEntity.setLoginStyle(0)
        unionPhoneEntity.setNoPhoneScripQuit(true)

        // Carries the client credentials, the one-tap phone settings and, below, the UI config and
        // agreement links into the SDK.
        val userEntity = UserEntity()
        userEntity.clientId = "YOUR_CLIENT_ID"
        userEntity.clientSecret = "YOUR_CLIENT_SECRET"
        userEntity.unionPhoneEntity = unionPhoneEntity

        //ui定制
        val uiConfig = UiConfig.Builder()
            .setSmsCodeLength(5) //验证码长度
            .setPolicyDisplayDialog(false) //是否将短信登录的政策内容展示在弹出框中
            .setV2LoginSuccessExit(false) //登录成功后是否退出登录页面
            .setRegisterV2MailAble(false) //是否开启邮箱
            .setFindPswType(1) //找回密码方式
            .setPolicyCheckBoxSelect(false) //政策checkbox是否默认选中
            .setSmsLoginPageTitleTxt(" ") //短信登录页面的标题文案
            .setSmsCheckCodePageTitleTxt(" ") //输入短信验证码的标题
            .setAreaSelectAble(false)
            .setSlogan(activity.applicationContext.getString(R.string.phone_sologan))
            .setV2LoginFailNote(false)
            .setUrlClickListener(UrlClickListener(activity))
            .build()

        userEntity.setUiConfig(uiConfig)
        userEntity.passportUrlAgreement = AppHost.protocolUrl
        userEntity.passportUrlPrivatePolicy = AppHost.privacyPolicyUrl

        // The application context is passed to the SDK, while the listener keeps the activity for
        // dialogs and migrations.
        val loginManagerFactory = LoginManagerFactory.getInstance(activity.applicationContext)
        val loginUiController = loginManagerFactory.createUnionLoginUiController(activity.applicationContext, userEntity)
        loginUiController.startPhoneLogin(activity.applicationContext, PassportLoginListener(loginFrom, activity, from), 0)
    }

    /**
     * Resets extra_redirect_to_file_receiver on the saved intent so the redirect is not read again
     * from it; nothing happens if login never started.
     */
    fun clearImportIntent(){
        val intent = currentActivityIntent?:return
        val redirectToFileReceiver = intent.getBooleanExtra("extra_redirect_to_file_receiver", false)
        if(redirectToFileReceiver){
            intent.putExtra("extra_redirect_to_file_receiver", false)
        }
    }

    /**
     * Moves rows and the storage folder keyed by "default" to newUserId, only while KEY_ONCE_LOGIN
     * is still false.
     */
    fun migrateUserData(newUserId: String) {
        val isLogged = SKVManager.getInstance().getBoolean("KEY_ONCE_LOGIN", false)
        if (isLogged) return
        val context = AppProvider.instance.context
        // Each DAO reassigns the rows it owns from "default" to the new id; all nine run in turn
        // on the calling thread.
        MyDatabase.getInstance(context).sessionDao().migrateSession("default", newUserId)
        MyDatabase.getInstance(context).recordDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).sentenceDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).summaryDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).outlineDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).outlineSentenceDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).fileTaskDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).offlineAsrDataDao().migrate("default", newUserId)
        MyDatabase.getInstance(context).searchEntityDao().migrate("default", newUserId)

        val oldFile = File(AppProvider.instance.rootDirectory, "default")
        val newFile = File(AppProvider.instance.rootDirectory, newUserId)
        // Renames rootDirectory/default to rootDirectory/newUserId; the result is only logged, so
        // a failed move does not stop login.
        val isFileMoved = FileIOUtils.renameFile(oldFile.absolutePath, newFile.absolutePath)

        Logger2.log(this, "migrateUserData [default -> $newUserId]:${isFileMoved} , oldPath:${oldFile.absolutePath}, newPath:${newFile.absolutePath}")
    }

    /**
     * Signs out through the passport SDK's manager built from the stored Application.
     */
    fun logout2() {
        PassportLoginManager.getInstance(mApplication, "YOUR_CLIENT_ID", "YOUR_CLIENT_ID").logout()
    }

    /**
     * Maps entrance 1 to 11 to its decimal string, for example 7 becomes "7"; any other value,
     * such as the default -1, gives an empty string.
     */
    fun report(entrance: Int) {
        val value = when(entrance) {
        1 -> "1"
        2 -> "2"
        3 -> "3"
        4 -> "4"
        5 -> "5"
        6 -> "6"
        7 -> "7"
        8 -> "8"
        9 -> "9"
        10 -> "10"
        11 -> "11"
            else -> ""
    }

        // Empty means an unknown entrance, so no login pingback is sent.
        if (TextUtils.isEmpty(value)) return
        val hashMap = HashMap<String, String>()
        hashMap["entrance"] = value
        PingbackManager.getInstance().report2("login", hashMap)
    }
}
