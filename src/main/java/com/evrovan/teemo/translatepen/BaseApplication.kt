/*
 * Application base that, on creation, brings up the app's shared services in a fixed order and
 * keeps a weak-reference list of live activities from lifecycle callbacks. onCreate gives the
 * application to AppProvider first. init then builds the key-value store, starts logging, sets
 * server and encryption settings, starts the cloud client and recording proxy, hands the
 * saved-user load to modifyOrDeleteSessionThread and loads transfers. The activity list backs quit
 * and anyActivityLaunchedExcept, an empty list after a destroy calls killSelf, and subclasses fill
 * in the empty hooks.
 */
package com.evrovan.teemo.translatepen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.multidex.MultiDex
import app.callback.AppCallback
import app.callback.IPayTool
import app.host.AppHost
import com.evrovan.dictation.database.room.MyDatabase
import pingback.PingbackManager
import app.provider.AppInfo
import app.provider.AppProvider
import app.config.ServerConfig
import app.kv.manager.SKVManager
import app.session.dao.DbLogger
import app.session.dao.SyncStatus
import app.log.Logger3
import com.evrovan.log.core.flushLog
import com.evrovan.log.core.initLogger
import com.evrovan.log.core.logInfo
import com.evrovan.log.core.writeLog
import app.cloud.CloudClient
import app.transfer.TransferCenter
import app.manager.ComplianceInitializer
import app.manager.RecordSyncManager
import app.engine.RecordingProxy
import app.util.modifyOrDeleteSessionThread
import com.evrovan.recorder.core.util.FileQueue
import com.thirdparty.base.log.LogPrinter
import java.lang.ref.WeakReference
import java.util.ArrayList

abstract class BaseApplication : Application(), AppCallback, IPayTool {

    /**
     * Weak references, so this list alone does not keep an activity in memory; create adds to it,
     * destroy removes from it, and quit and anyActivityLaunchedExcept read it.
     */
    private val activityList = ArrayList<WeakReference<Activity>>()

    /**
     * Lets migrateData build the key-value store at most once per instance, even if a subclass
     * calls init again.
     */
    private var isInitialized = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    open fun init() {
        registerActivityLifecycle()

        // Has to come before every SKVManager read below, since migrateData is where the store is
        // built.
        migrateData()

        initLogFile()

        DbLogger.enabled = false
        ServerConfig.cloudConfigUrl = ServerConfig.server("https://speech-service.example:443")
        // An existing stored key is copied into the provider; otherwise the provider's current
        // value becomes the stored one.
        if (SKVManager.getInstance().contain("useEncryptWall")) {
            AppProvider.getInstance().setUseEncryptWall(
                SKVManager.getInstance().getBoolean("useEncryptWall"))
        } else {
            SKVManager.getInstance().putBoolean(
                "useEncryptWall",
                AppProvider.getInstance().useEncryptWall
            )
        }

        // Set after the block above, so the provider and the log line below show true whatever was
        // stored, while the stored key keeps its value.
        AppProvider.getInstance().setUseEncryptWall(true)

        ServerConfig.aiTextUrl = ServerConfig.server("http://text-service.example")
        ServerConfig.aiTextFallbackUrl = ServerConfig.server("http://text-service.example")
        Logger3.logDebug(
            "Application",
            "init useEncryptWall=${AppProvider.getInstance().useEncryptWall}, BASE_MIDDLE_URL:${ServerConfig.aiTextUrl}"
        )


        AppInfo.setChannelCode(AppInfo.getSavedChannelCode())

        CloudClient.getInstance().init(this)
        CloudClient.getInstance().setRetryCount(0)

        RecordingProxy.instance.initialize()

        loadUser()
        TransferCenter.getInstance(this).load()

        ComplianceInitializer.init(this)
    }

    private fun initLogFile() {
        initLogger(this, 3)
        LogPrinter.setEnabled(false)
        // forwards the library's log output into the app log
        LogPrinter.setCallback { tag, msg ->
            writeLog(this, msg, tag, 8)
        }
        FileQueue.getInstance().apply {
            initContext(this@BaseApplication)
            init(this@BaseApplication)
        }
    }

    private fun loadUser() {
        // The stored login user is read in LoginUserCleaner, handed to modifyOrDeleteSessionThread
        // rather than run in place; the sync starts after it, on the same thread.
        modifyOrDeleteSessionThread("loadUser") {
            LoginUserCleaner()
            RecordSyncManager.instance.start()
        }
    }

    /**
     * Does not delete the user row: it copies the stored login user's ids into PingbackManager and
     * AppProvider and prunes that user's deleted sessions; with no stored user nothing happens.
     */
    private object LoginUserCleaner : Function0<Unit> {
        override fun invoke() {
            clearLoginUser()
        }

        private fun clearLoginUser() {
            val user =
                MyDatabase.getInstance(AppProvider.getInstance().application).userDao().getLoginUser()

            if (user != null) {
                PingbackManager.getInstance().sgUnionId = user.sgunionid
                AppProvider.getInstance().updateUserInfo(user.userId, user.pstSgid)

                // start session delete task when user is valid; a session whose cloud record is
                // still kept waits for the sync to delete that record
                if (!user.userId.isNullOrEmpty()){
                    val db = MyDatabase.getInstance(AppProvider.getInstance().application)
                    // Example: two sessions in Delete state with remote ids A and B, where a
                    // record still exists only for B; only the session for A is removed.
                    db.sessionDao().getSessionsByStatus(user.userId, SyncStatus.Delete)
                        .filter { db.recordDao().getRecordByRemoteId(user.userId, it.remoteId) == null }
                        .forEach { db.sessionDao().remove(it) }
                }
            }
        }
    }

    private fun migrateData() {
        if (!isInitialized) {
            SKVManager.Builder.getInstance().apply {
                injectContext(this@BaseApplication)
                setSpMigrationArguments(listOf("User","recording", "translaterpen_unique_id_config", "payment_preferences"))
                build()
            }
            isInitialized = true
        }
    }

    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(object :
            ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                logInfo("onActivityCreated activity=$activity")
                // Matches by identity, so a repeated create callback for the same object adds no
                // second entry; cleared references are passed over.
                var find =false
                activityList.forEach() {
                    it.get()?.let {
                        if (it==activity){
                            find=true
                        }
                    }
                }
                if (!find){
                    logInfo("onActivityCreated add activity=$activity")
                    activityList.add(WeakReference(activity))
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                logInfo("onActivityDestroyed activity=$activity")
                // Walks from the end so a removal cannot shift an index still to be visited; every
                // entry for this activity is removed.
                var index = activityList.size
                while (index > 0){
                    index--
                    val weak = activityList[index]
                    if(weak.get() == activity) {
                        logInfo("onActivityDestroyed remove activity=$activity")
                        activityList.remove(weak)
                    }
                }

                // Once no entries remain, killSelf runs; its body here is empty, so what follows
                // is up to a subclass.
                if (activityList.isEmpty()) {
                    logInfo("onActivityDestroyed activityList empty")
                    killSelf()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                logInfo("import onActivityPaused activity=$activity")
                // Cleared on each pause and set again on resume, so between the two AppProvider
                // reports no top activity; in plugin mode the subclass hook is skipped.
                AppProvider.getInstance().setTopActivity(null)

                if (AppHost.isPluginMode()) {
                    return
                }
                sogouPlusOnPause(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                logInfo("import onActivityResumed activity=$activity")
                AppProvider.getInstance().setTopActivity(activity)

                if (AppHost.isPluginMode()) {
                    return
                }
                sogouPlusOnResume(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                activityOnStart()
            }

            override fun onActivityStopped(activity: Activity) {
                activityOnStop()

                flushLog()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

        })
    }

    /**
     * Injects application to AppProvider.
     */
    override fun onCreate() {

        // Must come before init, because init reads the application back from AppProvider, for
        // example in LoginUserCleaner.
        AppProvider.getInstance().injectApplication(this)

        init()

        super.onCreate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        flushLog()
    }

    override fun quit() {
        // Finishes tracked activities newest first without removing entries; each finish leads to
        // onActivityDestroyed, which removes them and calls killSelf once the list is empty.
        val iterator = activityList.listIterator(activityList.size)
        while (iterator.hasPrevious()){
            val activity = iterator.previous().get()
            if(activity != null) {
                logInfo("onActivityDestroyed remove activity=$activity")
                activity.finish()
            }
        }
    }

    override fun anyActivityLaunchedExcept(activity: Activity): Boolean {
        val preTag="import"
        logInfo(preTag, "activity $activity")

        activityList.forEach {
            // True when some other tracked activity's package starts with the given activity's
            // application package, e.g. com.a.plugin against com.a; an entry equal to the argument
            // is skipped.
            val preActivity = it.get()?.packageName!!
            val nowActivity: String = activity.applicationContext?.packageName!!
            if (preActivity.startsWith(nowActivity) && it.get() != activity) {
                logInfo(preTag, "activity $it")
                return true
            }
        }
        return false
    }

    /**
     * Empty hooks: start and stop run for every activity, pause and resume only outside plugin
     * mode.
     */
    open fun activityOnStart() {
    }

    open fun activityOnStop() {
    }

    open fun killSelf() {
    }

    open fun sogouPlusOnPause(activity: Activity) {

    }

    open fun sogouPlusOnResume(activity: Activity) {
    }
}
