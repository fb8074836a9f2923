/*
 * Holds one subject field read by Gson and lets it travel as a Parcelable. Writing and reading
 * both follow the order code, name, display name.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A subject field (domain) a language can be transcribed in.
 */
class Field(@SerializedName("code") val code: String,
            @SerializedName("name") val name: String,
            @SerializedName("display_name") val displayName: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(displayName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Field> {
            // A null string in the parcel becomes "", so the non-null properties always get a
            // value.
            override fun createFromParcel(parcel: Parcel): Field =
                    Field(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int): Array<Field?> = arrayOfNulls(size)
        }
    }
}
