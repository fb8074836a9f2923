/*
 * Carries an order-list response that Gson fills from JSON, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the status, then each string list as a count
 * followed by its entries, then the product orders, then the page. AllOrderResponseCreator reads
 * the fields back in exactly that sequence, so any change on one side must be mirrored on the
 * other.
 */
package com.evrovan.teemo.translatepen.bean

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AllOrderResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("order_id") val orderId: ArrayList<String>,
        @SerializedName("order_status") val orderStatus: ArrayList<String>,
        @SerializedName("product_order") val productOrder: ArrayList<ProductOrder>,
        @SerializedName("page") val page: AllOrderPage

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status.writeToParcel(parcel, 0)
        // The count prefix tells the reader how many strings follow; for example, two ids write 2
        // and then both strings.
        parcel.writeInt(orderId.size)
        orderId.forEach {
            parcel.writeString(it)
        }
        parcel.writeInt(orderStatus.size)
        orderStatus.forEach {
            parcel.writeString(it)
        }

        parcel.writeInt(productOrder.size)
        productOrder.forEach {
            it.writeToParcel(parcel, 0)
        }
        // The page comes last, so the reader must take it only after every product order.
        page.writeToParcel(parcel, 0)
    }

    class AllOrderResponseCreator : Parcelable.Creator<AllOrderResponse> {
        override fun createFromParcel(source: Parcel): AllOrderResponse {
            val status: Status = Status.CREATOR.createFromParcel(source)
            val lenOrderId: Int = source.readInt()
            // The list is pre-sized to the read count; a count of 0 skips the loop and leaves an
            // empty list.
            val orderId = ArrayList<String>(lenOrderId).apply {
                for (i in 0 until lenOrderId) {
                    // A null string read here makes !! throw NullPointerException, so written
                    // entries must be non-null.
                    add(source.readString()!!)
                }
            }

            val lenOrderStatus: Int = source.readInt()
            val orderStatus = ArrayList<String>(lenOrderStatus).apply {
                for (i in 0 until lenOrderStatus) {
                    add(source.readString()!!)
                }
            }

            val lenProductOrder: Int = source.readInt()
            val productOrder = ArrayList<ProductOrder>(lenProductOrder).apply {
                for (i in 0 until lenProductOrder) {
                    add(ProductOrder.CREATOR.createFromParcel(source))
                }
            }
            val page:AllOrderPage= AllOrderPage.CREATOR.createFromParcel(source)

            return AllOrderResponse(status, orderId, orderStatus, productOrder,page)
        }


        override fun newArray(size: Int): Array<AllOrderResponse?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllOrderResponse 
                > = AllOrderResponseCreator()
    }
}
