/*
 * Implements PayApi by posting each request to the aiTextUrl server through HttpClientUtil. Each
 * call hands over the caller's success and fail callbacks and the response class used to decode
 * the reply. Nothing is kept between calls, and every method builds its URL from ServerConfig at
 * call time.
 */
package app.manager

import app.config.ServerConfig
import app.pay.model.PayApi
import app.util.HttpClientUtil
import com.evrovan.teemo.translatepen.business.pay.CreateOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CreateOrderResponse
import com.evrovan.teemo.translatepen.business.pay.GetAssetRequest
import com.evrovan.teemo.translatepen.business.pay.GetAssetResponse
import com.evrovan.teemo.translatepen.business.pay.GetOrderRequest
import com.evrovan.teemo.translatepen.business.pay.GetOrderResponse

class OrderApiClient : PayApi {
    override fun getAsset(getAssetRequest: GetAssetRequest, success: (GetAssetResponse) -> Unit, fail: (String) -> Unit) {
        // The whole GetAssetRequest object is sent as the request body.
        HttpClientUtil.post(ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/asset/v1/get", getAssetRequest, success, fail, GetAssetResponse::class)
    }

    override fun getOrder(getOrderRequest: GetOrderRequest, success: (GetOrderResponse) -> Unit, fail: (String) -> Unit) {
        // Only sgId, deviceId and orderId are posted, placed in a map under the keys sgid,
        // device_id and order_id, rather than the request object itself.
        HttpClientUtil.post(ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/shop/v1/get_order", mapOf("sgid" to getOrderRequest.sgId, "device_id" to getOrderRequest.deviceId, "order_id" to getOrderRequest.orderId), success, fail, GetOrderResponse::class)
    }

    override fun createOrder(createOrderRequest: CreateOrderRequest, success: (CreateOrderResponse) -> Unit, fail: (String) -> Unit) {
        // As in getAsset, the request object itself is posted as the body.
        HttpClientUtil.post(ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/shop/v1/create_order", createOrderRequest, success, fail, CreateOrderResponse::class)
    }
}
