/*
 * Only TEC_NONE and TEC_UNKNOWN exist, so no finer cause is told apart.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

/** 云端转写失败原因 */
@Keep
enum class TransErrorCode {
    TEC_NONE,
    TEC_UNKNOWN
}
