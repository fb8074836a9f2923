/*
 * Holds the extra data attached to a piece of content, read by Gson from the sound_infos, outline
 * and label_cloud JSON keys, and lets it be passed as a Parcel between Android components.
 * writeToParcel writes each list as its size followed by its items, then a 0 or 1 marker and the
 * optional label cloud. ParcelCreator.createFromParcel reads the same fields in the same order, so
 * any change to one method must be mirrored in the other.
 */
package com.evrovan.teemo.translatepen.bean

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ContentExtra(
        @SerializedName("sound_infos") val soundInfos: ArrayList<NonSpeechSoundInfo>,
        @SerializedName("outline") val outline: ArrayList<OutlineItem>,
        @SerializedName("label_cloud") val labelCloud: LabelCloud?
): Parcelable {

    /**
     * Fields are written in declaration order; createFromParcel relies on this exact sequence, and
     * each child is written with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(soundInfos.size)
        soundInfos.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeInt(outline.size)
        outline.forEach {
            it.writeToParcel(dest, 0)
        }
        // The marker tells the reader whether a LabelCloud follows: 0 means null and nothing more
        // is written.
        if (labelCloud != null) {
            dest.writeInt(1)
            labelCloud.writeToParcel(dest,0)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentExtra> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContentExtra> {
        override fun newArray(size: Int): Array<ContentExtra?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ContentExtra {
            val soundInfoCount = parcel.readInt()
            // The count read just before is used as the initial capacity, and exactly that many
            // items are then read.
            val soundInfos = ArrayList<NonSpeechSoundInfo>(soundInfoCount)
            for (i in 0 until soundInfoCount) {
                soundInfos.add(NonSpeechSoundInfo.CREATOR.createFromParcel(parcel))
            }
            val outlineCount = parcel.readInt()
            val outline = ArrayList<OutlineItem>(outlineCount)
            for (i in 0 until outlineCount) {
                outline.add(OutlineItem.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero marker, not just 1, causes a LabelCloud to be read.
            val labelCloud = if (parcel.readInt() == 0) null else LabelCloud.CREATOR.createFromParcel(parcel)
            return ContentExtra(soundInfos, outline, labelCloud)
        }
    }
}
