package lib.core.ui.display.util

import android.content.Context
import app.device.DisplayUtils
import app.device.ScreenMetrics

/**
 * Dp to whole pixels by the system density, rounded to the nearest pixel.
 */
fun dpToPx(dp: Float): Int = (DisplayUtils.dpToPxFloat(dp) + 0.5f).toInt()

fun getScreenHeight(context: Context): Int = ScreenMetrics.getScreenHeight(context)

fun getScreenWidth(context: Context): Int = ScreenMetrics.getScreenWidth(context)
