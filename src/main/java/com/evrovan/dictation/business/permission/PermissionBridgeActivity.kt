/*
 * Runs one permission request for a caller and reports the outcome as an activity result. start
 * launches this activity with a serialized PermissionItem. initView shows the item's title and
 * description, and initData passes the item to PermissionUtils. The callbacks map to result codes:
 * 1 for granted, 3 for never ask again, and 2 for denied. Each code is returned through
 * setPermissionResult, which also finishes the activity. One main-thread handler delays showing
 * the panel and is cleared when a dialog appears or the activity is destroyed.
 */
package com.evrovan.dictation.business.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.interaction.UserInteractionTracker
import app.permission.PermissionDialog
import app.permission.PermissionItem
import app.permission.PermissionUtils
import com.evrovan.dictation.business.R
import com.evrovan.dictation.ui.BaseActivity

class PermissionBridgeActivity : BaseActivity() {

    companion object{
        /**
         * The caller receives the outcome in onActivityResult under this requestCode.
         */
        fun start(activity: Activity, data: PermissionItem, requestCode: Int) {
            Intent(activity.applicationContext, PermissionBridgeActivity::class.java).apply {
                putExtra("PERMISSION_DATA_KEY", data)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }
    /**
     * resultCode is always RESULT_OK. The actual outcome is carried as the int extra
     * PERMISSION_RESULT_KEY.
     */
    fun setPermissionResult(result: Int) {
        Intent().apply {
            putExtra("PERMISSION_RESULT_KEY", result)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the delayed panel reveal if it has not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    private var permissionView: View? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    override fun initView() {
        val permissionData = getPermissionData()
        // Missing or wrongly typed data finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (permissionData == null) {
            finish()
            return
        }
        findViewById<TextView>(R.id.tv_permission_title)!!.apply {
            text = permissionData.title
        }
        findViewById<TextView>(R.id.tv_permission_des)!!.apply {
            text = permissionData.description
        }
        // The panel starts hidden and becomes visible after 200 ms, unless onShowDialog or
        // onDestroy clears the handler first.
        permissionView = findViewById(R.id.cst_permission)
        permissionView?.let {
            it.visibility = View.GONE
        }
        handler.postDelayed({
                                permissionView?.let {
                                    it.visibility = View.VISIBLE
                                }
                            }, 200)
    }

    override fun initData() {
        doPermission()
    }

    private fun doPermission() {
        // The data is read from the intent again. If it is null, no request is made and nothing is
        // reported.
        getPermissionData()?.let {
            PermissionUtils.requestPermissionItem(this, it,
                    object : PermissionUtils.PermissionListener {
                        override fun onGranted() {
                            setPermissionResult(1)
                        }

                        override fun onNeverAskAgain() {
                            setPermissionResult(3)
                        }

                        override fun onShowDialog(dialog: PermissionDialog?) {
                            // Cancelling the pending reveal keeps the panel hidden behind the
                            // dialog that showDeniedDialog is about to show.
                            handler.removeCallbacksAndMessages(null)
                            showDeniedDialog(dialog)
                        }
                    })
        }
    }

    //获取权限信息
    private fun getPermissionData(): PermissionItem? {
        // Returns null when there is no intent, the extra is absent, or the extra is not a
        // PermissionItem.
        intent?.let {
            val permissionItem = it.getSerializableExtra("PERMISSION_DATA_KEY")
            permissionItem?.let {
                return if (permissionItem is PermissionItem) {
                    permissionItem
                } else {
                    null
                }
            }
        }
        return null
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.permission_activity_permission_layout)
    }

    private fun showDeniedDialog(dialog: PermissionDialog?) {
        // With no dialog, the denial (2) is reported at once. Otherwise the panel is hidden, and 2
        // is reported only when the dialog is dismissed.
        if (dialog == null) {
            setPermissionResult(2)
            return
        }
        permissionView?.let {
            it.visibility = View.GONE
        }
        dialog.setOnDismissListener {
            setPermissionResult(2)
        }
        dialog.show()
    }
}
