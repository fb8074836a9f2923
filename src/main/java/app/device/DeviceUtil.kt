package app.device

import android.content.Context

/**
 * Device facts for requests: the id of [DeviceInfo3] and the cached Build values of [DeviceInfo2].
 */
object DeviceUtil {

    fun getDeviceId(context: Context): String = DeviceInfo3.getDeviceId(context)

    fun getDeviceBrand(): String = DeviceInfo2.getBrand()

    fun getDeviceModel(): String = DeviceInfo2.getModel()

    fun getDeviceReleaseVersion(): String = DeviceInfo2.getVersionRelease()
}
