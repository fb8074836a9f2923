/*
 * Routes an order-list response by its status code: on success the callback gets the product
 * orders and a total count taken from page.total, and otherwise the error callback gets only the
 * status message.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.AllOrderResponse

/** 获取订单列表回调 */
class OrdersCallback(
    private val callback: (Any?, Int) -> Unit,
    private val errorCallback: (String) -> Unit
) : (AllOrderResponse) -> Unit {
    override fun invoke(response: AllOrderResponse) {
        // The match is exact and case-sensitive, so any other code goes to errorCallback.
        if ("SUCCESS" == response.status.code) {
            try {
                val productOrder = response.productOrder
                val count = Integer.valueOf(response.page.total)
                callback(productOrder, count)
            } catch (e: Exception) {
                // 总数无法解析时按 0 回调
                callback(response.productOrder, 0)
            }
        } else {
            errorCallback(response.status.message)
        }
    }
}
