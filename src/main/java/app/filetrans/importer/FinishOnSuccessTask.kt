/*
 * Closes the importing activity on the main thread after a finished import, and calls
 * AppHost.launchActivity(true) when the activity is not its task's root or asks for that.
 */
package app.filetrans.importer

import android.app.Activity
import app.host.AppHost
import app.log.i
import com.evrovan.teemo.translatepen.business.filetrans.base.BaseActivityWithFileReceiverAware

class FinishOnSuccessTask(private val activity: Activity, private val manager: FileReceiverManager):
    Runnable {
    override fun run() {
        activity.finish()
        i(manager,"import handleSuccess finish")
        // The cast runs only when the activity is the task root, so a root activity here must be a
        // BaseActivityWithFileReceiverAware.
        if(!activity.isTaskRoot || (activity as BaseActivityWithFileReceiverAware).getFinishActivityWhenImportFailDialogFragmentDismiss()){
            AppHost.launchActivity(true)
        }
    }
}
