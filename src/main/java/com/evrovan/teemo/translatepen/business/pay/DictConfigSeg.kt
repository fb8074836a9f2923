package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One segment of the word-segmentation dictionary config (DictConfig.wordseg); written and read in
 * the order of its fields.
 */
class DictConfigSeg(@SerializedName("name") val name: String, @SerializedName("url") val url: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DictConfigSeg> {
        override fun createFromParcel(source: Parcel): DictConfigSeg {
            return DictConfigSeg(source.readString() ?: "", source.readString() ?: "")
        }

        override fun newArray(size: Int): Array<DictConfigSeg?> {
            return arrayOfNulls(size)
        }
    }
}
