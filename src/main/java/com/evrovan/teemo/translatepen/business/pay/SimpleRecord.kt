/*
 * Describes one recording together with its language and field settings and can travel between
 * components as a Parcelable. writeToParcel and RecordCreator use the same field order, and
 * Language and Field are nested through their own parcel code. The class is open, so subclasses
 * inherit this parceling.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import app.pay.model.DataRepository

open class SimpleRecord(val localId: Long,
                        var cloudId: String,
                   val title: String,
                   var durationInMS: Long,
                   var processed: Boolean,
                   var language: Language,
                   var field: Field
) : Parcelable {

    /**
     * Takes a language code instead of objects. An unknown code falls back to the repository's
     * default language, and the field is always the repository default.
     */
    constructor(
            localId: Long,
            cloudId: String,
            title: String,
            durationInMS: Long,
            processed: Boolean,
            languageCode: String = DataRepository.getDefaultLanguageOrFallback().code) : this(
            localId,
            cloudId,
            title,
            durationInMS,
            processed,
            DataRepository.getLanguage(languageCode) ?: DataRepository.getDefaultLanguageOrFallback(),
            DataRepository.getDefaultFieldOrFallback()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(localId)
        writeString(cloudId)
        writeString(title)
        writeLong(durationInMS)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        writeInt(if (processed) 1 else 0)
        language.writeToParcel(dest, 0)
        field.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = RecordCreator()
    }

    class RecordCreator : Parcelable.Creator<SimpleRecord> {

        /**
         * Null strings are read back as empty, so cloudId and title never end up null.
         */
        override fun createFromParcel(parcel: Parcel): SimpleRecord = SimpleRecord(
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readInt() != 0,
                Language.CREATOR.createFromParcel(parcel),
                Field.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SimpleRecord?> = arrayOfNulls(size)
    }
}
