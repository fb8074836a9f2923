/*
 * Holds the Gson bodies for the order and asset requests, with JSON names set by @SerializedName.
 * Every request class extends BaseUserRequest and so carries the user and device fields.
 * TransferRecord is only an element of CreateTransOrderRequest.
 */
package com.evrovan.teemo.translatepen.business.pay

import com.google.gson.annotations.SerializedName

// 订单、资产接口的请求体；sgid、device_id 由 PaymentManager 在发出前填入

open class BaseUserRequest {
    /**
     * These are vars, since no subclass constructor takes them; they stay empty until set after
     * construction.
     */
    @SerializedName("sgid")
    var sgId: String = ""
    @SerializedName("device_id")
    var deviceId: String = ""

    /**
     * A request counts only once a user has been filled in.
     */
    fun isValid(): Boolean = sgId.isNotEmpty()
}

class GetAssetRequest(@SerializedName("goods_types") val goodsTypes: List<String>,
                      @SerializedName("with_detail") val withDetail: Boolean) : BaseUserRequest()

class CreateOrderRequest(@SerializedName("product_id") val productId: String,
                         @SerializedName("pay_channel") val payChannel: String) : BaseUserRequest()

class GetOrderRequest(@SerializedName("order_id") val orderId: String) : BaseUserRequest()

/**
 * One entry of CreateTransOrderRequest.records: a record id plus the language and field strings
 * sent with it.
 */
class TransferRecord(@SerializedName("record_id") val recordId: String,
                     @SerializedName("language") val language: String,
                     @SerializedName("field") val field: String)

class CreateTransOrderRequest(@SerializedName("records") val records: List<TransferRecord>) : BaseUserRequest()

class ConfirmTransOrderRequest(@SerializedName("order_id") val orderId: String,
                               @SerializedName("asset_ids") val assetIds: ArrayList<String>,
                               @SerializedName("use_asset") val useAsset: Boolean) : BaseUserRequest()

class GetTransOrderByIdRequest(@SerializedName("order_id") val orderId: String) : BaseUserRequest()

class DeleteTransOrderRequest(@SerializedName("order_id") val orderId: String) : BaseUserRequest()

class CloseTransferOrderRequest(@SerializedName("order_id") val orderId: String) : BaseUserRequest()
