/*
 * Holds one Gson-read language entry and lets it travel in parcels. writeToParcel and the creator
 * must keep the same order: six strings, then the field codes, then the flags.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A transcription language of the language config: its name, the words for applause and laughter,
 * the field codes it offers and its feature flags ("speaker", "free-transfer", ...).
 */
class Language(@SerializedName("code") val code: String,
               @SerializedName("name") val name: String,
               @SerializedName("display_name") val displayName: String,
               @SerializedName("short_name") val shortName: String,
               @SerializedName("applause") val applause: String,
               @SerializedName("laughter") val laughter: String,
               @SerializedName("field_codes") val fieldCodes: List<String>? = null,
               @SerializedName("flags") val flags: List<String>? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The Int parameter named flags hides the property, which is why the last write uses
     * this.flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeString(shortName)
        dest.writeString(applause)
        dest.writeString(laughter)
        // writeStringList marks a null list so that createStringArrayList reads it back as null.
        // Absent field codes or flags therefore stay null after the round trip.
        dest.writeStringList(fieldCodes)
        dest.writeStringList(this.flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Language> {
            // Missing strings become "", and the two lists are read back in the order they were
            // written.
            override fun createFromParcel(parcel: Parcel): Language = Language(
                    parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.createStringArrayList(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }
    }
}
