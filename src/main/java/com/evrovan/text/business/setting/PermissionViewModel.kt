/*
 * Decides whether a permission counts as granted: WRITE_EXTERNAL_STORAGE is reported granted
 * outright when MediaUtils.isAndroidMToQ() returns false, and every other case defers to
 * PermissionUtils.hasPermission.
 */
package com.evrovan.text.business.setting

import android.Manifest
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import app.provider.MediaUtils
import app.permission.PermissionUtils

class PermissionViewModel(mApplication: Application) : AndroidViewModel(mApplication) {

    fun checkPermission(activity: PermissionActivity, permission: String): Boolean {
        return if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && !MediaUtils.isAndroidMToQ()) {
            true
        } else {
            PermissionUtils.hasPermission(activity, permission)
        }
    }
}
