/*
 * Holds the Gson bodies of the order, asset and config responses. TransOrder is also Parcelable so
 * an order can be passed between screens. Most responses wrap a ResponseStatus, but
 * CreateOrderResponse carries a ResponseHeader instead. A few getters offer renamed or non-null
 * views of parsed fields: statusCode, goodsType, assetList and payStatus.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import app.pay.model.PayStatus
import com.google.gson.annotations.SerializedName

// 订单、资产接口的响应体；status.code 为 "SUCCESS" 时其余字段有效

class ResponseStatus(@SerializedName("code") val code: String,
                     @SerializedName("message") val message: String?,
                     @SerializedName("server_time") val serverTime: String?) {
    /**
     * Returns code under another name.
     */
    val statusCode: String get() = code
}

/**
 * Gson fills these classes without calling the Kotlin constructor. A field missing from the JSON
 * can therefore be null even when declared non-null, not only in the fields typed nullable.
 */
class AssetInfo(@SerializedName("id") val id: String,
                @SerializedName("group_name") val groupName: String?,
                @SerializedName("asset_type") val assetType: String,
                @SerializedName("name_label") val nameLabel: String,
                @SerializedName("title") val title: String?,
                @SerializedName("subtitle") val subtitle: String,
                @SerializedName("remark") val remark: String?,
                @SerializedName("duration_literal") val durationLiteral: String,
                @SerializedName("expire_literal") val expireLiteral: String,
                @SerializedName("extra_literal") val extraLiteral: String?,
                @SerializedName("enabled") val enabled: Boolean?,
                @SerializedName("count_value") val countValue: Int?,
                @SerializedName("count_limit") val countLimit: Int?,
                @SerializedName("source_type") val sourceType: String?,
                @SerializedName("channel") val channel: String?) {
    /**
     * Returns assetType, but typed nullable, so callers must handle null.
     */
    val goodsType: String? get() = assetType
}

class GetAssetResponse(@SerializedName("status") val status: ResponseStatus,
                       @SerializedName("assets") val assets: List<AssetInfo>?) {
    /**
     * A missing or null assets array reads as an empty list.
     */
    val assetList: List<AssetInfo> get() = assets ?: emptyList()
}

class ResponseHeader(@SerializedName("code") val code: String,
                     @SerializedName("message") val message: String?)

/**
 * Carries its result in header.code rather than in a ResponseStatus.
 */
class CreateOrderResponse(@SerializedName("header") val header: ResponseHeader,
                          @SerializedName("order_string") val orderString: String,
                          @SerializedName("private_order_id") val privateOrderId: String)

class GetOrderResponse(@SerializedName("status") val status: ResponseStatus,
                       @SerializedName("order_id") val orderId: String?,
                       @SerializedName("state") val state: String?)

/**
 * Times and durations arrive as strings and are kept as strings.
 */
class TransOrder(@SerializedName("order_id") val orderId: String,
                 @SerializedName("status") val status: String,
                 @SerializedName("records") val records: List<RecordSnap>?,
                 @SerializedName("create_time") val createTime: String,
                 @SerializedName("duration") val duration: String,
                 @SerializedName("time_need_to_pay") val timeNeedToPay: String,
                 @SerializedName("time_actually_pay") val timeActuallyPay: String,
                 @SerializedName("expire_time") val expireTime: String,
                 @SerializedName("audio_count") val audioCount: Int,
                 @SerializedName("fail_record_ids") val failRecordIds: List<String>?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel exactly. Strings, lists and an int interleave,
     * so one mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(status)
        // writeTypedList marks a null list, which createTypedArrayList reads back as null.
        parcel.writeTypedList(records)
        parcel.writeString(createTime)
        parcel.writeString(duration)
        parcel.writeString(timeNeedToPay)
        parcel.writeString(timeActuallyPay)
        parcel.writeString(expireTime)
        parcel.writeInt(audioCount)
        parcel.writeStringList(failRecordIds)
    }

    companion object CREATOR : Parcelable.Creator<TransOrder> {
        override fun createFromParcel(source: Parcel): TransOrder {
            // Missing strings become "". The records and failRecordIds lists come back null if
            // they were null when written.
            return TransOrder(source.readString() ?: "", source.readString() ?: "", source.createTypedArrayList(RecordSnap.CREATOR),
                    source.readString() ?: "", source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
                    source.readString() ?: "", source.readInt(), source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<TransOrder?> {
            return arrayOfNulls(size)
        }
    }
}

class CreateTransOrderResponse(@SerializedName("status") val status: ResponseStatus,
                               @SerializedName("order") val order: TransOrder?)

class ConfirmTransOrderResponse(@SerializedName("status") val status: ResponseStatus,
                                @SerializedName("data") val data: TransOrder?) {
    /**
     * Success needs both the code "SUCCESS" and an order in data. For example, code "SUCCESS" with
     * data missing gives FAILED.
     */
    val payStatus: PayStatus get() = if (status.code == "SUCCESS" && data != null) PayStatus.SUCCESS else PayStatus.FAILED
}

/**
 * order is typed non-null, but Gson leaves it null when the JSON lacks it.
 */
class GetTransOrderByIdResponse(@SerializedName("status") val status: ResponseStatus,
                                @SerializedName("order") val order: TransOrder)

class DeleteTransOrderResponse(@SerializedName("status") val status: ResponseStatus)

class CloseTransferOrderResponse(@SerializedName("status") val status: ResponseStatus)

/**
 * data is parsed as a plain string, not as an object.
 */
class ConfigResponse(@SerializedName("status") val status: ResponseStatus,
                     @SerializedName("data") val data: String)
