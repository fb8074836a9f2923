/*
 * Contract for transfer order server calls: create, confirm, fetch by id, delete and close. Each
 * of those five calls takes a typed request and answers through onSuccess with a typed response or
 * through onError with a message string. getLanguageConfigSync is the exception. It blocks its
 * caller and returns an OkHttp Response, or null, so callers must handle null and keep it off
 * threads that must not wait.
 */
package app.pay.model

import com.evrovan.teemo.translatepen.business.pay.CloseTransferOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CloseTransferOrderResponse
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderRequest
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderResponse
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderResponse
import com.evrovan.teemo.translatepen.business.pay.DeleteTransOrderRequest
import com.evrovan.teemo.translatepen.business.pay.DeleteTransOrderResponse
import com.evrovan.teemo.translatepen.business.pay.GetTransOrderByIdRequest
import com.evrovan.teemo.translatepen.business.pay.GetTransOrderByIdResponse

import okhttp3.Response

interface TransferOrderApi {
    /**
     * 创建订单
     */
    fun createTransOrder(request: CreateTransOrderRequest, onSuccess: (CreateTransOrderResponse) -> Unit, onError: (String) -> Unit)

    /**
     * Confirms a transfer order; its result arrives only through the two callbacks.
     */
    fun confirmTransOrder(request: ConfirmTransOrderRequest, onSuccess: (ConfirmTransOrderResponse) -> Unit, onError: (String) -> Unit)

    /**
     * Reads a single transfer order chosen by the request; its result arrives only through the two
     * callbacks.
     */
    fun getTransOrderById(request: GetTransOrderByIdRequest, onSuccess: (GetTransOrderByIdResponse) -> Unit, onError: (String) -> Unit)

    /**
     * 删除订单
     */
    fun deleteTransOrder(request: DeleteTransOrderRequest, onSuccess: (DeleteTransOrderResponse) -> Unit, onError: (String) -> Unit)

    /**
     * 关闭订单
     */
    fun closeTransOrder(request: CloseTransferOrderRequest, onSuccess: (CloseTransferOrderResponse) -> Unit, onError: (String) -> Unit)

    /**
     * Fetches the language config newer than versionName synchronously; unlike the other members,
     * it uses no callbacks.
     */
    fun getLanguageConfigSync(versionName: String): Response?
}
