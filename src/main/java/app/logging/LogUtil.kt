package app.logging

import app.kv.manager.SKVManager

/**
 * Whether the app log may be uploaded; switched on when the user agrees to the protocol.
 */
object LogUtil {
    private const val KEY_UPLOAD_ENABLE = "log_upload_enable"

    @JvmStatic
    fun setUploadEnable(enable: Boolean) {
        SKVManager.getInstance().putBoolean(KEY_UPLOAD_ENABLE, enable)
    }

    @JvmStatic
    fun isUploadEnable(): Boolean = SKVManager.getInstance().getBoolean(KEY_UPLOAD_ENABLE, false)
}
