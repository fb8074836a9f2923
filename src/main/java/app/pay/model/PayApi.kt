/*
 * Callback-based contract for payment server calls: creating an order, reading an order and
 * reading assets. Each call takes a typed request object. It reports its outcome either as a typed
 * response through onSuccess or as an error message string through onError, not as a return value.
 */
package app.pay.model

import com.evrovan.teemo.translatepen.business.pay.CreateOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CreateOrderResponse
import com.evrovan.teemo.translatepen.business.pay.GetAssetRequest
import com.evrovan.teemo.translatepen.business.pay.GetAssetResponse
import com.evrovan.teemo.translatepen.business.pay.GetOrderRequest
import com.evrovan.teemo.translatepen.business.pay.GetOrderResponse

interface PayApi {
    fun createOrder(request: CreateOrderRequest, onSuccess: (CreateOrderResponse) -> Unit, onError: (String) -> Unit)
    fun getOrder(request: GetOrderRequest, onSuccess: (GetOrderResponse) -> Unit, onError: (String) -> Unit)
    fun getAsset(request: GetAssetRequest, onSuccess: (GetAssetResponse) -> Unit, onError: (String) -> Unit)
}
