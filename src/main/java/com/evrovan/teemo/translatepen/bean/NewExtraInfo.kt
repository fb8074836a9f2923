package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 录音的扩展信息（JSON 存在 Record.newExtraInfo） */
@Keep
data class NewExtraInfo(@SerializedName("record_type") val recordType: AudioType?,
                        @SerializedName("record_model") val recordModel: String? = null,
                        @SerializedName("address") val address: Any? = null)
