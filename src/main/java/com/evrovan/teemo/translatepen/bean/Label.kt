/*
 * Models recording labels, cloud label sets and outline entries as Gson-mapped data classes that
 * also implement Parcelable, so they can travel in Bundles and Intents. Each class writes its
 * fields to the parcel in declaration order, and its CREATOR reads them back in that same order,
 * so a writer and its reader must change together.
 */
package com.evrovan.teemo.translatepen.bean

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 标签来源 */
@Keep
enum class LabelType {
    /**
     * Each serialized name equals the constant name, so the JSON form and the name Label writes to
     * a parcel are the same string.
     */
    @SerializedName("LT_MANUAL") LT_MANUAL,     // 用户手动添加
    @SerializedName("LT_AUTO") LT_AUTO          // 云端自动生成
}

/** 录音标签 */
@Keep
data class Label(
        @SerializedName("name") val name: String,
        @SerializedName("type") val type: LabelType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The type travels as its constant name; on read, valueOf throws IllegalArgumentException
        // for a name that matches no constant.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = object : Parcelable.Creator<Label> {
            // A null name reads back as an empty string and a null type as LT_MANUAL.
            override fun createFromParcel(source: Parcel): Label = Label(source.readString() ?: "", LabelType.valueOf(source.readString() ?: LabelType.LT_MANUAL.name))
            override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)
        }
    }
}

/** 云端标签集合 */
@Keep
data class LabelCloud(@SerializedName("labels") val labels: ArrayList<Label>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList writes each Label with its own writeToParcel, and createFromParcel
        // refills a new list with readTypedList and Label.CREATOR.
        parcel.writeTypedList(labels)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelCloud> = object : Parcelable.Creator<LabelCloud> {
            override fun createFromParcel(source: Parcel): LabelCloud = LabelCloud(ArrayList<Label>().apply { source.readTypedList(this, Label.CREATOR) })
            override fun newArray(size: Int): Array<LabelCloud?> = arrayOfNulls(size)
        }
    }
}

/** 大纲条目 */
@Keep
data class OutlineItem(
        @SerializedName("start") val start: String,
        @SerializedName("title") val title: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutlineItem> = object : Parcelable.Creator<OutlineItem> {
            // Reads follow the write order start, title, and a null string becomes an empty one.
            override fun createFromParcel(source: Parcel): OutlineItem = OutlineItem(source.readString() ?: "", source.readString() ?: "")
            override fun newArray(size: Int): Array<OutlineItem?> = arrayOfNulls(size)
        }
    }
}
