package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A product on sale: a transcription-duration card or a VIP membership (one of the two is set);
 * durations as the server writes them, seconds with a trailing "s"; price as shown.
 */
class Product(@SerializedName("product_id") val id: String,
              @SerializedName("name") val name: String,
              @SerializedName("price") val price: String,
              @SerializedName("transfer_card") val transferCard: Item?,
              @SerializedName("vip") val vip: Item?) : Parcelable {

    class Item(@SerializedName("duration") val duration: String)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(transferCard?.duration)
        parcel.writeString(vip?.duration)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(source: Parcel): Product {
            val id = source.readString() ?: ""
            val name = source.readString() ?: ""
            val price = source.readString() ?: ""
            val card = source.readString()
            val vip = source.readString()
            return Product(id, name, price, card?.let { Item(it) }, vip?.let { Item(it) })
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
