/*
 * Base activity that, while resumed, watches the shared dialog-event LiveData of
 * FileReceiverManager: an error event of type 1 opens the import-fail dialog, type 2 shows a
 * cancel toast and may finish the activity, and any other event shows the file-receiver dialog.
 * Observation is added in onResume and removed in onPause, which also dismisses the current
 * dialog. Three open hooks let subclasses decide whether the activity finishes and whether an
 * import counts as internal.
 */
package com.evrovan.teemo.translatepen.business.filetrans.base

import android.arch.lifecycle.Observer
import app.ui.toast.TextToast
import app.log.Logger3
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.teemo.translatepen.R
import dialogevent.BaseDialogEvent
import dialogevent.ErrorDialogEvent
import com.evrovan.teemo.translatepen.business.filetrans.helper.FragmentHelper
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.FileReceiverDialogFragment
import app.filetrans.importer.FileReceiverManager
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.importfail.ImportFailDialogFragment

/**
 * 导入外部文件
 */
abstract class BaseActivityWithFileReceiverAware : BaseActivity() {

    /**
     * Holds the fragment from the last show call so onPause can dismiss it and the cancel branch
     * can read its finish flag; it is not cleared afterwards.
     */
    private var fileReceiverDialogFragment: FileReceiverDialogFragment? = null

    private val dialogStateObserver = Observer<BaseDialogEvent> {
        Logger3.logWarning(TAG, "import BaseActivityWithFileReceiverAware DialogState: $it")
        if (it is ErrorDialogEvent) {
            when (it.errorType) {
                1 -> {
                    //import error
                    ImportFailDialogFragment.showDialog(
                        supportFragmentManager,
                        it.failedList as ArrayList<String>,
                        isInternalImport()
                    )
                }
                2 -> {
                    //import 取消导入
                    //toast
                    if (it.totalCount > 1) {
                        // With more than one file the count comes from failedList, e.g. totalCount
                        // 3 with two entries in failedList formats the text with 2; a single file
                        // gets the plain cancel text.
                        TextToast.showOnBottom(
                            resources.getString(
                                R.string.import_cancel_count,
                                it.failedList?.size
                            )
                        )
                    } else {
                        TextToast.showOnBottom(resources.getString(R.string.import_cancel))
                    }
                    // If no dialog has been shown yet the ?. call yields null, which is not true,
                    // so the activity stays open.
                    if (fileReceiverDialogFragment?.mFinishActivityWhenDismiss == true) {
                        finish()
                    }
                }
            }
        } else {
            showFileReceiverTopDialogFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger3.logWarning(TAG, "import BaseActivityWithFileReceiverAware onPause")
        if (fileReceiverDialogFragment != null) {
            Logger3.logWarning(TAG, "import onPause: dismiss")
            fileReceiverDialogFragment!!.dismiss()
        }
        // Because the observer is added anew on each resume, LiveData delivers its latest stored
        // event to it again every time.
        FileReceiverManager.getInstance().dialogEventMutableLiveData
            .removeObserver(dialogStateObserver)
    }

    override fun onResume() {
        super.onResume()
        FileReceiverManager.getInstance().dialogEventMutableLiveData
            .observe(this, dialogStateObserver)
    }

    private fun createFileReceiverDialogFragment(): FileReceiverDialogFragment {
        return FragmentHelper.getOrCreate(
            supportFragmentManager,
            FileReceiverDialogFragment.getTag(),
            FileReceiverDialogFactory()
        )
    }

    protected fun showFileReceiverTopDialogFragment() {
        val fileReceiverDialogFragment = createFileReceiverDialogFragment()
        this.fileReceiverDialogFragment = fileReceiverDialogFragment
        // Set on every call so a reused fragment picks up the current hook value.
        fileReceiverDialogFragment.mFinishActivityWhenDismiss =
            getFinishActivityWhenFileReceiverDialogFragmentDismiss()
        // Calling show() on an already added fragment throws, so repeated events reuse the open
        // dialog.
        if (!fileReceiverDialogFragment.isAdded) {
            Logger3.logWarning(TAG, "showFileReceiverTopDialogFragment")
            fileReceiverDialogFragment.show(supportFragmentManager, FileReceiverDialogFragment.getTag())
        }
    }

    open fun getFinishActivityWhenFileReceiverDialogFragmentDismiss(): Boolean {
        return false
    }

    open fun getFinishActivityWhenImportFailDialogFragmentDismiss(): Boolean {
        return true
    }

    open fun isInternalImport(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "BaseActivityWithFileReceiverAware"
    }
}
