package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 通行证登录结果，登录后随 checkin 发往后台 */
@Keep
data class PassportLoginData(
        @SerializedName("type") val type: String,
        @SerializedName("sgid") val pstSgid: String,
        @SerializedName("userid") val userId: String,
        @SerializedName("uniqname") val uniqueName: String,
        @SerializedName("sgunionid") val unionId: String,
        @SerializedName("large_avatar") val largeAvatar: String
)
