/*
 * Gson reads and writes these statuses as the strings "0" to "2", while fromCode maps integer
 * codes.
 */
package com.evrovan.dictation.database.room

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TransAccelerateStatus {
    @SerializedName("0")
    NotNeeded,

    @SerializedName("1")
    NeedAccelerate,

    @SerializedName("2")
    Accelerated;

    companion object {
        /**
         * Any code other than 1 or 2, such as 0, -1 or 5, falls back to NotNeeded.
         */
        fun fromCode(code: Int): TransAccelerateStatus {
            return when (code) {
                1 -> NeedAccelerate
                2 -> Accelerated
                else -> NotNeeded
            }
        }
    }
}
