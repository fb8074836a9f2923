package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * A card the user can pay a transcription order with, made from one asset: a duration card
 * (durationSec left), a count card (countValue used of countLimit) or a rights card (cardMode).
 * totalDuration and expireTime in ms. cardType is the goods type ("GT_..."), sourceType how the
 * card was given ("AST_...").
 */
class DurationCard(val cardId: String,
                   val totalDuration: Long,
                   val name: String?,
                   val durationSec: Long,
                   val cardMode: Boolean,
                   var selected: Boolean,
                   val title: String?,
                   val summary: String,
                   val enabled: Boolean,
                   val countValue: Int = 0,
                   val countLimit: Int = 0,
                   val expireTime: Long,
                   val createTime: Long = 0,
                   val cardType: String,
                   val sourceType: String = "") : Parcelable {

    val usedCount: Int get() = countValue
    val remainingCount: Int get() = countLimit - countValue

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeLong(totalDuration)
        parcel.writeString(name)
        parcel.writeLong(durationSec)
        parcel.writeInt(if (cardMode) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(countValue)
        parcel.writeInt(countLimit)
        parcel.writeLong(expireTime)
        parcel.writeLong(createTime)
        parcel.writeString(cardType)
        parcel.writeString(sourceType)
    }

    companion object CREATOR : Parcelable.Creator<DurationCard> {
        override fun createFromParcel(source: Parcel): DurationCard {
            return DurationCard(source.readString() ?: "", source.readLong(), source.readString(), source.readLong(),
                    source.readInt() == 1, source.readInt() == 1, source.readString(), source.readString() ?: "",
                    source.readInt() == 1, source.readInt(), source.readInt(), source.readLong(), createTime = source.readLong(), cardType = source.readString() ?: "", sourceType = source.readString() ?: "")
        }

        override fun newArray(size: Int): Array<DurationCard?> {
            return arrayOfNulls(size)
        }
    }
}
