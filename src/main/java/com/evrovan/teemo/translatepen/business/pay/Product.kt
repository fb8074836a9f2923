package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A product on sale: a transcription-duration card or a VIP membership (one of the two is set);
 * durations in seconds, price as shown.
 */
class Product(@SerializedName("name") val name: String,
              @SerializedName("price") val price: String,
              @SerializedName("transfer_card") val transferCard: Item?,
              @SerializedName("vip") val vip: Item?) : Parcelable {

    class Item(@SerializedName("duration") val duration: Long)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeLong(transferCard?.duration ?: -1)
        parcel.writeLong(vip?.duration ?: -1)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(source: Parcel): Product {
            val name = source.readString() ?: ""
            val price = source.readString() ?: ""
            val card = source.readLong()
            val vip = source.readLong()
            return Product(name, price, if (card < 0) null else Item(card), if (vip < 0) null else Item(vip))
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
