/*
 * Whether a transfer cannot be sped up, can be, or is speeding up now.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

/** 转写加速状态 */
@Keep
enum class SpeedUpTransferState {
    STS_CANNOT_SPEED_UP,
    STS_CAN_SPEED_UP,
    STS_SPEEDING_UP_NOW
}
