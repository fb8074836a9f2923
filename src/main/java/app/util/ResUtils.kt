package app.util

import app.provider.AppProvider

/**
 * Strings of the app's resources, read through the application context.
 */
object ResUtils {

    fun getString(resId: Int): String = AppProvider.instance.context.getString(resId)

    fun format(resId: Int, vararg args: Any?): String = AppProvider.instance.context.getString(resId, *args)
}
