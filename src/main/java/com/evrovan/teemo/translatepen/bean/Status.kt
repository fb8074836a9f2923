/*
 * Holds the status block that every backend response carries. Gson maps it, and Parcelable lets it
 * travel with parcelled data. The code and the message are written and read back in that order.
 */
package com.evrovan.teemo.translatepen.bean

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 服务端响应状态，code 为 "SUCCESS" 表示成功 */
@Keep
data class Status(
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
            // A null code or message reads back as an empty string, so both non-null properties
            // hold a value after unparcelling.
            override fun createFromParcel(source: Parcel): Status = Status(source.readString() ?: "", source.readString() ?: "")
            override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
        }
    }
}

/** 只带状态的通用响应 */
@Keep
data class ResponseData(@SerializedName("status") val status: Status)
