package app.kit.common.base.display

import android.content.Context
import app.device.DisplayUtils

/**
 * Dp to whole pixels by this context's density, rounded to the nearest pixel.
 */
fun Context.dpToPx(dp: Float): Int = DisplayUtils.dpToPx(this, dp)
