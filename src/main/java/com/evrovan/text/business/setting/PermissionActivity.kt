/*
 * Shows whether the recording, camera and storage permissions are granted, and sends the user to
 * the system permission manager when any row is tapped. Labels are refreshed in onResume through
 * PermissionViewModel, so coming back from the permission manager shows the current state.
 */
package com.evrovan.text.business.setting

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import app.permission.PermissionUtils
import app.interaction.UserInteractionTracker
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.text.R
import kotlinx.android.synthetic.main.activity_permission.*
import ui.titlebar.TitleBarConfig

class PermissionActivity : BaseActivity() {

    private var mViewModel: PermissionViewModel? = null

    companion object {
        /**
         * Order matters: initPermissionData reads these by index, using 0 for the record row, 1
         * for camera, and 2 and 3 together for storage.
         */
        private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * One listener is shared by all three rows and opens the same permission manager whichever row
     * was tapped.
     */
    private val mOnClickListener =View.OnClickListener {
        PermissionUtils.openPermissionManager(this)
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        initTitleBar()
    }

    /**
     * Checking here rather than in onDidCreate updates the labels each time the activity returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // Permission Check数据初始化
        initPermissionData()
    }

    private fun initPermissionData() {
        cl_permission_record.setOnClickListener(mOnClickListener)
        cl_permission_camera.setOnClickListener(mOnClickListener)
        cl_permission_storage.setOnClickListener(mOnClickListener)

        // ViewModelProviders returns the same instance for this activity on each resume, so
        // repeated calls do not create new view models.
        mViewModel = ViewModelProviders.of(this).get(PermissionViewModel::class.java)

        if (mViewModel?.checkPermission(this, permissions[0]) == true) {
            tv_setting_permission_record.text = this.getString(R.string.setting_permission_already_open_tips)
        } else {
            tv_setting_permission_record.text = this.getString(R.string.setting_permission_no_open_tips)
        }

        if (mViewModel?.checkPermission(this, permissions[1]) == true) {
            tv_setting_permission_camera.text = this.getString(R.string.setting_permission_already_open_tips)
        } else {
            tv_setting_permission_camera.text = this.getString(R.string.setting_permission_no_open_tips)
        }

        // Storage shows as open only when both the write check and the read check pass.
        if (mViewModel?.checkPermission(this, permissions[2]) == true && mViewModel?.checkPermission(this, permissions[3]) == true) {
            tv_setting_permission_storage.text = this.getString(R.string.setting_permission_already_open_tips)
        } else {
            tv_setting_permission_storage.text = this.getString(R.string.setting_permission_no_open_tips)
        }
    }

    private fun initTitleBar() {
        permission_title_bar.setTitle(getString(R.string.setting_authority_set))
        val backBtn = TitleBarConfig.createBackButton(this)
        // The back button is added only when createBackButton returns non-null.
        backBtn?.let {
            it.clickListener = View.OnClickListener { onBackPressed() }
            permission_title_bar.setLeftItem(backBtn)
        }
    }

    override fun onUserInteraction() {
        // Records the interaction before passing the event on to the base class.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
