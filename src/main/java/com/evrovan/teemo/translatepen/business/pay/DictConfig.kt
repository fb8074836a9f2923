/*
 * Holds a list of DictConfigSeg entries and a version string, read from JSON under the Gson names
 * wordseg and ver, and passes through a Parcel. writeToParcel writes the count, then each segment,
 * then the version, and createFromParcel reads them back in that same order, so the two methods
 * must change together.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DictConfig (@SerializedName("wordseg") val wordseg:List<DictConfigSeg>, @SerializedName("ver")val ver:String): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wordseg.size)
        for (item in wordseg) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(ver)
    }

    companion object CREATOR:Parcelable.Creator<DictConfig> {
        override fun createFromParcel(source: Parcel): DictConfig {
            val segCount = source.readInt()
            val segList = ArrayList<DictConfigSeg>(segCount)
            for (i in 0 until segCount) {
                segList.add(DictConfigSeg.CREATOR.createFromParcel(source))
            }
            // The version must be present; the !! throws when readString returns null.
            val version = source.readString()!!
            return DictConfig(segList, version)
        }

        override fun newArray(size: Int): Array<DictConfig?> {
            return arrayOfNulls<DictConfig> (size)
        }

    }


}
