/*
 * Holds process-wide app state in one shared instance from the companion object: the injected
 * Application, user identity, a weak reference to the top activity, and the foreground and
 * encrypt-wall flags. injectApplication must run before app, context or rootDirectory are read,
 * since reading a lateinit property that is not set throws UninitializedPropertyAccessException.
 * updateUserInfo keeps sgId and the Tracker's user id in step.
 */
package app.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import analytics.core.Tracker
import java.io.File
import java.lang.ref.WeakReference

class AppProvider {

    /**
     *真正的上下文
     * */
    lateinit var application: Application
        private set

    val app: Application
        get() = application
    /**
     * 活动上下文
     */
    private var topActivityRef: WeakReference<Activity>? = null
    /**
     *获取sgid
     * */
    var sgId: String? = null

    @JvmField
    var userId: String = "default"
    /**
     * 是否走战国加密墙
     * */
    var useEncryptWall = false
        private set
    /**
     * 是否登录
     * */
    val isLogin
        get() = sgId != null

    fun setUseEncryptWall(useEncryptWall: Boolean) {
        this.useEncryptWall = useEncryptWall
    }

    fun setNetType(netType: String) {
    }

    /**
     * A null userId falls back to "default". A null sgid makes isLogin false and also clears
     * Tracker.userId.
     */
    fun updateUserInfo(userId: String?, sgid: String?) {
        this.userId = userId ?: "default"
        this.sgId = sgid
        Tracker.userId = sgid
    }


    val context: Context
        get() = application.applicationContext
    /**
     * 获取top活动页面
     */
    fun getTopActivity(): Activity? {
        return topActivityRef?.get()
    }

    /**
     * A weak reference lets a finished activity be garbage collected, after which getTopActivity
     * returns null.
     */
    fun setTopActivity(activity: Activity?) {
        topActivityRef = WeakReference(activity)
    }

    /**
     * 应用的根目录
     */

    private lateinit var rootDirectoryOrNull: File

    /** Name of the cache folder under the root directory. */
    @JvmField
    val cacheDirName = "cache"


    /**
     * The first read caches application.filesDir, so a later injectApplication call does not
     * change the returned directory.
     */
    val rootDirectory: File
        get() {
            // double-checked lazy initialisation
            if (!::rootDirectoryOrNull.isInitialized) {
                synchronized(this) {
                    if (!::rootDirectoryOrNull.isInitialized) {
                        rootDirectoryOrNull = application.filesDir
                    }
                }
            }
            return rootDirectoryOrNull
        }

    /**
    应用上下文是否是前台展示
     * */
    var appIsForeground = false
        private set
    fun setAppIsForeground(foreground :Boolean){
        appIsForeground = foreground
    }

    fun injectApplication(application:Application) {
        this.application = application
    }

    /**
     * The JvmName rename keeps the property getter from clashing with getInstance() on the JVM,
     * and both return the same object.
     */
    companion object {
        // Callers use both AppProvider.instance and AppProvider.getInstance().
        @get:JvmName("instanceValue")
        val instance = AppProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
