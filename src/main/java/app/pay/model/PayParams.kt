/*
 * Payment parameters whose product and callback fields Gson maps to the JSON keys "product" and
 * "callback".
 */
package app.pay.model

import com.google.gson.annotations.SerializedName
import com.evrovan.teemo.translatepen.business.pay.Product

/**
 * 支付参数
 */
class PayParams : BaseParams() {
    @SerializedName("product")
    var product: Product? = null
    @SerializedName("callback")
    var callback: String? = null
}
