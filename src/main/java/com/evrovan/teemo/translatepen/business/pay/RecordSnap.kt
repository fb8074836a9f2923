package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A record as a transcription order holds it: its id, title, language and field, duration and
 * transfer state ("RTS_..."). Written to and read from a parcel in the order of its fields.
 */
class RecordSnap(@SerializedName("record_id") val recordId: String,
                 @SerializedName("title") val title: String?,
                 @SerializedName("language") val language: String,
                 @SerializedName("field") val field: String,
                 @SerializedName("duration_ms") val durationMs: Long,
                 @SerializedName("state") val state: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(title)
        parcel.writeString(language)
        parcel.writeString(field)
        parcel.writeLong(durationMs)
        parcel.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<RecordSnap> {
        override fun createFromParcel(source: Parcel): RecordSnap {
            return RecordSnap(source.readString() ?: "", source.readString(), source.readString() ?: "",
                    source.readString() ?: "", source.readLong(), source.readString())
        }

        override fun newArray(size: Int): Array<RecordSnap?> {
            return arrayOfNulls(size)
        }
    }
}
