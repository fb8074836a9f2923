/*
 * Uploads packed log files in the background to a stored destination, one run at a time, and tries
 * again whenever a network connection appears. A single lazily created instance registers a
 * network listener when it is built. On connection it queues a one-shot idle handler on the main
 * looper, which reads the stored URL and key, packs logs on the IO scheduler, then starts the
 * upload from the main thread. The uploading flag blocks overlapping runs until a stop path or an
 * upload callback clears it. A finished upload or a 403 error blanks the stored config, so later
 * triggers stop early until it is stored again.
 */
package app.share2

import android.content.Context
import android.os.Looper
import android.support.annotation.MainThread
import app.cloud.UploadCallback
import app.cloud.UploadProgress
import app.kv.manager.SKVManager
import app.log.Logger3
import app.manager.NetworkMonitor
import app.manager.RecordSyncManager
import app.provider.AppProvider
import app.provider.JsonUtils
import app.provider.NetworkUtils
import app.subscription.TaskRunner
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler
import app.util.thread.ThreadUtils

class LogUploadHelper private constructor() {

    /**
     * Marked volatile so a write is visible to any thread that reads it.
     */
    @Volatile
    private var uploading = false

    /**
     * Uses the application context, so the long-lived singleton keeps no activity reference.
     */
    private fun getContext(): Context {
        return AppProvider.instance.application.applicationContext
    }

    // 监听网络回调
    private val networkObserver = object : NetworkMonitor.NetworkChangeListener {
        // The network type argument is ignored; only whether some network is connected decides.
        override fun onNetworkChanged(networkType: NetworkMonitor.NetworkType?) {
            if (NetworkUtils.hasConnectedNetwork(getContext())) {
                scheduleUploadWhenIdle(getContext())
            }
        }
    }

    init {
        // Registration happens on first access of instance, and nothing here removes the listener.
        NetworkMonitor.getInstance(getContext()).addListener(networkObserver)
    }

    @MainThread
    fun scheduleUploadWhenIdle(context: Context) {
        // myQueue belongs to the calling thread, hence the main-thread requirement; the check runs
        // when that queue next goes idle. Three calls before idle queue three handlers, and the
        // uploading flag lets only the first go on.
        Looper.myQueue().addIdleHandler {
            checkAndUploadLog(context)
            // 返回 false 表示只执行一次
            false
        }
    }

    @MainThread
    private fun checkAndUploadLog(context: Context) {
        // The flag is set before the task starts. It is cleared when the task stops early and by
        // the error, finish and remove callbacks.
        if (uploading) {
            Logger3.logWarning("LogShareUtil", "uploadLog - isUploading, return")
            return
        }
        // Set before the background task starts, so any handler queued behind this one returns at
        // the check above.
        uploading = true
        TaskRunner.run(object: AsyncAction {
            override fun call() {
                // 获取上传的 URL 和 Key
                val logUpload = JsonUtils.fromJson<LogUpload>(SKVManager.getInstance().getString("KEY_FEEDBACK_URL"), LogUpload::class.java)
                // A null parse result or an empty url or key ends the run before any log packing.
                if (logUpload == null || logUpload?.url?.isEmpty() == true || logUpload?.key?.isEmpty() == true) {
                    ThreadUtils.runOnMainThread { uploading = false }
                    return
                }

                // 打包日志文件
                val file = LogPacker.packLogs()
                if (file == null) {
                    ThreadUtils.runOnMainThread { uploading = false }
                    return
                }

                // The upload starts from the main thread, the same thread where the flag is read.
                ThreadUtils.runOnMainThread {
                    uploading = true

                    RecordSyncManager.getCloudClient().upload(logUpload.url, logUpload.key, file, object:
                        UploadCallback<String>("feedback") {
                        override fun onStart(task: UploadProgress) {
                            Logger3.logWarning("LogShareUtil", "uploadLog - onStart")
                        }

                        override fun onError(task: UploadProgress) {
                            Logger3.logWarning("LogShareUtil", "uploadLog - onError")
                            ThreadUtils.runOnMainThread {
                                task.error?.message?.let {
                                    // On a 403 message the stored config is blanked, so the next
                                    // trigger stops at the config check. Other errors keep it, so
                                    // the next network change tries the same destination again.
                                    if (it == "response error code:403") {
                                        SKVManager.getInstance().putString("KEY_FEEDBACK_URL", "")
                                    }
                                }
                                uploading = false
                            }
                        }

                        override fun onProgress(task: UploadProgress) {
                        }

                        // Success also blanks the stored config, so a later trigger does not
                        // upload again until a new destination is stored.
                        override fun onFinish(url: String, task: UploadProgress) {
                            Logger3.logWarning("LogShareUtil", "uploadLog - onFinish")
                            ThreadUtils.runOnMainThread {
                                SKVManager.getInstance().putString("KEY_FEEDBACK_URL", "")
                                uploading = false
                            }
                        }

                        // Removal releases the flag but keeps the stored destination.
                        override fun onRemove(task: UploadProgress) {
                            Logger3.logWarning("LogShareUtil", "uploadLog - onRemove")
                            ThreadUtils.runOnMainThread {
                                uploading = false
                            }
                        }
                    })
                }
            }
        }).subscribeOn(IoScheduler.getInstance()).start()

    }

    companion object {
        /**
         * Synchronized lazy creation gives one instance, and so one network listener, even when
         * first reached from several threads.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LogUploadHelper() }
    }
}
