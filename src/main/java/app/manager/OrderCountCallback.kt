/*
 * Splits a not-paid order count reply by header status. Any status other than exactly SUCCESS
 * sends the header message to onFailure; otherwise onSuccess receives the count and ids.
 */
package app.manager

import com.evrovan.teemo.translatepen.business.pay.GetNotPayOrderCountResponse

class OrderCountCallback(
    private val onSuccess: (Any, Any) -> Unit,
    private val onFailure: (String) -> Unit
) : Function1<GetNotPayOrderCountResponse, Unit> {
    override fun invoke(p1: GetNotPayOrderCountResponse) {
        handleResponse(p1)
    }

    fun handleResponse(it: GetNotPayOrderCountResponse) {
        if (it.header.status != "SUCCESS") {
            onFailure(it.header.message)
        } else {
            onSuccess(it.count, it.ids)
        }
    }
}
