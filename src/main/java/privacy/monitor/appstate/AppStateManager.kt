/*
 * Connects a foreground-detection library to registered AppStateCallbacks and answers foreground
 * queries. init reads the application and app key from CacheSettings and builds a ForegroundConfig
 * with the logging bridge and the state listener. It then starts ForegroundDetector and registers
 * the manager with AppStateRegistrar. The nested listener receives state changes through the
 * shared companion instance and notifies each callback in registration order.
 */
package privacy.monitor.appstate

import sdk.foreground.detect.core.config.ExceptionListener
import sdk.foreground.detect.core.config.ForegroundConfig
import sdk.foreground.detect.core.config.ForegroundStateListener
import sdk.foreground.detect.core.config.Logger
import sdk.foreground.detect.core.entry.ForegroundDetector
import sdk.foreground.detect.core.observer.StateObserver
import sdk.privacy.method.guard.api.AppStateQuery
import net.milevio.ConfigMarker
import sdk.privacy.method.guard.lifecycle.AppStateRegistrar
import sdk.privacy.method.guard.log.PrivacyLog
import sdk.privacy.method.monitor.base.state.MonitorStateHolder
import sdk.privacy.method.monitor.config.CacheSettings
import java.util.concurrent.CopyOnWriteArrayList

class AppStateManager : AppStateHost, AppStateQuery, ConfigMarker {

    private val logTag: String
        get() = "BumblebeeAppStateManager"

    private var exceptionListener: ExceptionListener? = null

    /**
     * Copy-on-write lets register run while a dispatch is iterating. Each dispatch sees the list
     * as it was when it began. Duplicates are kept, so a callback added twice fires twice.
     */
    private val appStateCallbacks = CopyOnWriteArrayList<AppStateCallback>()

    private class LoggerBridge : Logger {
        override fun e(tag: String, msg: String) {
            PrivacyLog.error(tag, msg)
        }

        override fun d(tag: String, msg: String) {
            PrivacyLog.debug(tag, msg)
        }
    }

    private val loggerBridge = LoggerBridge()

    private class AppStateListener : ForegroundStateListener {
        override fun onStateChange(appState: Int, observer: StateObserver) {
            PrivacyLog.debug(instance.logTag, "appState=$appState, observer=${observer.name}")
            // 1：前台，2：后台
            when (appState) {
                1 -> {
                    instance.appStateCallbacks.forEach {
                        it.onForeground()
                    }
                }
                2 -> instance.appStateCallbacks.forEach {
                    it.onBackground()
                }
                else -> {}
            }
        }
    }

    private val appStateListener = AppStateListener()

    override fun register(callback: AppStateCallback) {
        appStateCallbacks.add(callback)
    }

    override fun init() {
        val application = CacheSettings.getInstance().application
        val config = ForegroundConfig(CacheSettings.getInstance().appKey)
        config.setLogger(loggerBridge)
        config.setStateListener(appStateListener)
        config.setExceptionListener(exceptionListener)
        ForegroundDetector.init(application, config)

        AppStateRegistrar.register(this)

        PrivacyLog.debug(logTag, "INIT")
    }

    override fun isAppOnForeground(): Boolean {
        // Every state except 2 counts as foreground, so an unknown state such as 0 returns true.
        // Each query also pushes the result into MonitorStateHolder.
        val isOnForeground = (ForegroundDetector.getAppStateInfo().state != 2)
        MonitorStateHolder.instance.setForeground(isOnForeground)
        return isOnForeground
    }

    companion object {
        val instance = AppStateManager()
    }
}
