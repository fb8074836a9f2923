package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 录音地点，以 JSON 存在 Session.address 中 */
@Keep
data class PoiJson(
        @SerializedName("name") val name: String,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("address") val address: String
)

/** 地点搜索列表中的一项 */
@Keep
data class PoiData(
        @SerializedName("name") val name: String,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("address") val address: String,
        var selected: Boolean = false
)

/** 一页地点搜索结果 */
@Keep
data class PoisearchData(@SerializedName("pois") val pois: ArrayList<PoiData>)
