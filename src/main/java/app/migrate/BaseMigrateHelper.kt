/*
 * Runs a one-time data migration guarded by a boolean flag stored in SKVManager under the
 * subclass's getMMKVKey. tryMigrate builds the subclass and checks the flag. If the flag is set,
 * it calls finish at once; otherwise it runs migrateIfNecessary. migrateIfNecessary shows a
 * loading dialog, runs doMigrate on the IO scheduler, then on the main thread dismisses the dialog
 * and calls finish. finish runs on success and on error. The flag is written only when doMigrate
 * returns true, so a false result makes the next tryMigrate run the migration again.
 */
package app.migrate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.ui.loading.LoadingDialog
import app.kv.manager.SKVManager
import app.log.Logger3
import app.subscription.SObservable
import app.subscription.Subscriber
import app.subscription.scheduler.IoScheduler
import java.lang.ref.WeakReference

abstract class BaseMigrateHelper {
    companion object {
        /**
         * newInstance needs an accessible no-argument constructor. Each call makes a fresh helper,
         * so dialog and activity state never carry over between calls.
         */
        fun <T: BaseMigrateHelper> tryMigrate(clazz: Class<T>, activity: Activity, finish: () -> Unit) {
            val migrate = clazz.newInstance()
            val migrateFinish = migrate.isMigrateFinish()
            Logger3.logWarning(migrate.getLogTag(), "tryMigrate migrateFinish=${migrateFinish}" )
            if (!migrateFinish) {
                migrate.migrateIfNecessary(activity) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private var mLoadingDialog: LoadingDialog? = null
    private var mActivity: WeakReference<Activity>? = null

    /**
     * The default returns true, so a subclass that does not override it only marks the key as
     * finished.
     */
    open fun doMigrate(context: Context) : Boolean {
        return true
    }

    /**
     * Runs on the IO thread; the flag is stored only on success, which keeps failed migrations
     * retryable.
     */
    private fun migrate(context: Context) {
        if (doMigrate(context)) {
            SKVManager.getInstance().putBoolean(getMMKVKey(), true)
        }
    }

    fun isMigrateFinish() : Boolean {
        return SKVManager.getInstance().getBoolean(getMMKVKey(), false)
    }

    /**
     * The activity is stored before showLoadingDialog because that method reads it. The migration
     * gets the application context, so background work does not hold the activity.
     */
    fun migrateIfNecessary(activity : Activity, finish: () -> Unit) {
        this.mActivity = WeakReference(activity)
        showLoadingDialog()
        val context = activity.applicationContext
        val m = createObservableMigration(context)
        val observable = SObservable.create(m)
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
        // The OnSubscribe never calls onCompleted, so teardown lives in onNext and onError.
        observable.subscribe(object : Subscriber<Unit>() {
            override fun onError(e: Throwable?) {
                Logger3.logStackTrace(e)
                dismissLoadingDialog()
                finish()
            }

            override fun onNext(value: Unit?) {
                Logger3.logWarning(getLogTag(), "migrateIfNecessary onNext $value")
                dismissLoadingDialog()
                finish()
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * If the activity has already been collected, no dialog is shown, but the migration still
     * runs.
     */
    private fun showLoadingDialog() {
        this.mActivity?.get()?.let {
            it.runOnUiThread {
                if (mLoadingDialog == null) {
                    mLoadingDialog = LoadingDialog(it, true)
                }
                mLoadingDialog?.apply {
                    setLooping(true)
                    playAnimation("lottie/lottie_center_dialog_logo.json")
                    setAutoDismissDelay(0)
                    show()
                }
            }
        }
    }

    private fun createObservableMigration(context: Context): SObservable.OnSubscribe<Unit> {
        return object : SObservable.OnSubscribe<Unit> {
            override fun call(subscriber: Subscriber<in Unit>) {
                migrate(context)
                subscriber.onNext(Unit)
            }
        }
    }

    /**
     * The posted runnable touches only mLoadingDialog, so clearing mActivity right after does not
     * stop the dismiss. A second call finds mActivity null and does nothing.
     */
    private fun dismissLoadingDialog() {
        this.mActivity?.get()?.runOnUiThread(object : Runnable {
            override fun run() {
                mLoadingDialog?.dismiss()
                mLoadingDialog = null
            }
        })
        this.mActivity = null
    }


    /**
     * The key is the finished flag itself, so it must differ between migrations that should run
     * independently.
     */
    abstract fun getMMKVKey(): String

    abstract fun getLogTag(): String

}
