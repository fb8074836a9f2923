package app.speech.preload

import android.content.Context
import app.subscription.TaskRunner
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler

/**
 * Installs the offline packages the app ships in its assets, off the main thread, once the user
 * has agreed to the protocol.
 */
object SpeechPreloader {
    @JvmStatic
    fun preload(context: Context) {
        TaskRunner.submit(object : AsyncAction {
            override fun call() {
                HybridPreloader.preloadAssets(context)
            }
        }).subscribeOn(IoScheduler.getInstance()).start()
    }
}
