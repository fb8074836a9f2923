/*
 * Maps one order-list entry and the order page's total from JSON with Gson, and makes both
 * Parcelable. When parcelling, ProductOrder flattens its nested Product to just the product name
 * and rebuilds it on read, so Product itself need not be Parcelable.
 */
package com.evrovan.teemo.translatepen.bean

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 订单列表中的一条订单 */
@Keep
data class ProductOrder(
        @SerializedName("order_id") val orderId: String,
        @SerializedName("create_time") val createTime: String,
        @SerializedName("product") val product: Product,
        @SerializedName("total_money") val totalMoney: String
) : Parcelable {
    /**
     * Holds only the product name, which is the single value writeToParcel stores for it.
     */
    @Keep
    data class Product(@SerializedName("product_name") val productName: String)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(createTime)
        parcel.writeString(product.productName)
        parcel.writeString(totalMoney)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOrder> = object : Parcelable.Creator<ProductOrder> {
            // Reads follow the write order orderId, createTime, product name, totalMoney; each
            // null string becomes an empty one, so the non-null constructor parameters always get
            // a value.
            override fun createFromParcel(source: Parcel): ProductOrder = ProductOrder(source.readString() ?: "",
                    source.readString() ?: "", Product(source.readString() ?: ""), source.readString() ?: "")
            override fun newArray(size: Int): Array<ProductOrder?> = arrayOfNulls(size)
        }
    }
}

/** 订单分页信息，total 为字符串形式的总数 */
@Keep
data class AllOrderPage(@SerializedName("total") val total: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllOrderPage> = object : Parcelable.Creator<AllOrderPage> {
            // A null total reads back as "0" rather than an empty string.
            override fun createFromParcel(source: Parcel): AllOrderPage = AllOrderPage(source.readString() ?: "0")
            override fun newArray(size: Int): Array<AllOrderPage?> = arrayOfNulls(size)
        }
    }
}
