/*
 * Gives the app's activities shared behaviour: the theme is applied in onWillCreate, a network
 * listener is registered in onDidCreate and removed in onDestroy, and the root content view gets a
 * status-bar top margin in onPostCreate. On creation and on each network change, a connected
 * network triggers a request for the denoise model while its archive is not marked downloaded. The
 * edit-title dialog reports through one listener that forwards to the open save or cancel hooks.
 */
package com.evrovan.teemo.translatepen.business

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import app.host.AppHost
import app.dialog.edittitle.EditTitleDialogFragment as EditTitleDialog
import app.provider.NetworkUtils
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.ui.AbstractActivity
import app.log.logD
import app.log.log
import com.evrovan.teemo.translatepen.R
import app.manager.DenoiseHelper
import app.manager.UserManager
import app.manager.NetworkMonitor
import com.evrovan.teemo.translatepen.ui.DecorViewUtil
import app.device.ScreenMetrics
import com.evrovan.base.view.CommonDialog

abstract class BaseActivity : AbstractActivity() {

    open val themeId: Int
        get() = R.style.AppTheme

   /**
    * The connectivity hook runs on every change, whether or not a network is connected, while the
    * denoise check runs only when one is.
    */
   private val networkListener = object : NetworkMonitor.NetworkChangeListener {
        override fun onNetworkChanged(state: NetworkMonitor.NetworkType?) {
            if (NetworkUtils.hasConnectedNetwork(applicationContext)) {
                checkDenoiseModel()
            }
            this@BaseActivity.onReceiveConnectivityAction()
        }
    }

    /**
     * Requests the model only while the download flag for denoise.zip is false, so it can be
     * called on creation and on each reconnect.
     */
    private fun checkDenoiseModel() {

        //检查denoise.zip是否存在
        if (!UserManager.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip")) {
            DenoiseHelper.getInstance().getNSModel()
        }
    }

        fun dismissDialogs() {
        }

    open fun saveTitle(sessionId: Long, title: String) {
    }

    open fun saveTitleAndLocation(sessionId: Long, title: String, address: String) {}

    open fun cancelEditTitle() {}

    /**
     * A null address selects saveTitle, and any non-null address, even an empty one, goes to
     * saveTitleAndLocation. The session value is the remoteId given to the dialog in
     * editTitleOperate.
     */
    private val editTitleResultListener = object : EditTitleDialog.OnEditTitleResultListener {
        override fun onResult(session: Long, title: String, address: String?) {
            logD("editTitle result title=$title")
            if (address == null) {
                saveTitle(session, title)
            } else {
                saveTitleAndLocation(session, title, address)
            }
        }

        override fun onCancel() {
            cancelEditTitle()
        }
    }

    class DismissDialogListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dialog: CommonDialog, inputText: String) {
            dialog.dismiss()
        }
    }

    open fun onReceiveConnectivityAction() {}

    open fun needAddStatusBarHeightForTopView(): Boolean {
        return true;
    }

    /**
     * The top view's layout params must be MarginLayoutParams or the cast throws; the margin is
     * replaced with the status bar height, not added to it.
     */
    private fun addStatusBarHeightForTopView(topView: View) {
        if (!needAddStatusBarHeightForTopView()) return;
        var params = (topView.layoutParams as ViewGroup.MarginLayoutParams);
        params.topMargin = ScreenMetrics.getStatusBarHeight(this);
    }

    fun editTitleOperate(session: Session) {
        // An existing dialog under the same tag is removed in the transaction that shows the new
        // one, so a repeated call replaces it rather than stacking a second copy.
        val transaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag("editTitleDialog")
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.addToBackStack(null)
        // Only the first 20 characters of the title are offered for editing
        val length = if (session.title.length <= 20) session.title.length else 20
        // For a 25-character title this keeps characters 0 to 19, while a title of 20 or fewer
        // characters, including an empty one, passes whole.
        val title = session.title.subSequence(0, length).toString()
        val dialog = EditTitleDialog.newInstance(session.remoteId, title, session.address)
        dialog.setOnEditTitleResultListener(editTitleResultListener)
        dialog.show(transaction, "editTitleDialog")
    }

    fun showKnowDialog(title: String) {
        val builder = CommonDialog.Builder(this)
        builder.setTitle(title)
        builder.setPositiveButton(getString(R.string.know), DismissDialogListener())
        builder.create().show()
    }

    /**
     * The decor view is released before super.onDestroy, and the network listener is removed last.
     */
    override fun onDestroy() {
        DecorViewUtil.release(this, window.decorView)
        logD(javaClass.simpleName + " onDestroy")
        super.onDestroy()
        dismissDialogs()
        NetworkMonitor.getInstance(this).removeListener(networkListener)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Child 0 of android.R.id.content is the layout set by setContentView, so a subclass must
        // have set its content before this runs.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        addStatusBarHeightForTopView(rootView)
    }

    override fun onWillCreate() {
        log(javaClass.simpleName + " onCreate")
        setTheme(themeId)
    }

    /**
     * Besides registering for later changes, the denoise check also runs once right away when a
     * network is already connected.
     */
    override fun onDidCreate(savedInstanceState: Bundle?) {
        NetworkMonitor.getInstance(this).addListener(networkListener)
        if (NetworkUtils.hasConnectedNetwork(applicationContext)) {
            checkDenoiseModel()
        }
    }

    // Brings the input method's task to the front, or opens its home screen if no such task is running
    private fun moveImeTaskToFront() {
        log("moveImeTaskToFront")
        val manager = getSystemService("activity") as ActivityManager
        // Index 0 is the front task, so only tasks further back are moved. The loop does not stop
        // at the first match.
        val recentTasks = manager.getRunningTasks(Int.MAX_VALUE)
        var found = false
        for (i in 0 until recentTasks.size) {
            if (recentTasks[i].baseActivity.toShortString().contains("com.sohu.inputmethod.sogou")) {
                log("moveImeTaskToFront [" + i + "] " + recentTasks[i].baseActivity.toShortString())
                // A match at index 0 is already in front, so it is not moved but still counts as
                // found, which suppresses the launch below.
                if (i != 0) {
                    manager.moveTaskToFront(recentTasks[i].id, ActivityManager.MOVE_TASK_WITH_HOME)
                }
                found = true
            }
        }
        log("moveImeTaskToFront found=$found")
        if (!found) {
            // With no matching task, the input method's home activity is started in a new task,
            // with selected_tab set to 10.
            val intent = Intent()
            intent.setClassName("com.sohu.inputmethod.sogou", "com.sohu.inputmethod.sogou.SogouIMEHomeActivity")
            intent.putExtra("selected_tab", 10)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * As the task root, the activity removes its whole task instead of only finishing, and in
     * plugin mode the input method is then brought forward. Otherwise finish returns to the
     * activity beneath it.
     */
    fun rootCheckFinish() {
        log(javaClass.simpleName + " - rootCheckFinish isTaskRoot:" + isTaskRoot)
        if (isTaskRoot) {
            finishAndRemoveTask()
            if (AppHost.isPluginMode()) {
                moveImeTaskToFront()
            }
        } else {
            finish()
        }
    }

}
