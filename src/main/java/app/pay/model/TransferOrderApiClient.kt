/*
 * Sends the transcription-order calls through one private post helper; each of the five order
 * calls differs only in its path and reply class. These calls are asynchronous: post enqueues the
 * request and returns at once, and onSuccess or onError runs later on an OkHttp worker thread.
 * getLanguageConfigSync is the one blocking call, a GET on the same base whose raw Response goes
 * back to the caller.
 */
package app.pay.model

import app.config.ServerConfig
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
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The backend's transcription-order calls (/parrot/apis/trans_order/v1/): each posts the request
 * as JSON and hands the parsed reply to onSuccess, which judges status.code itself; I/O errors,
 * non-2xx replies and unparsable bodies go to onError.
 */
class TransferOrderApiClient : TransferOrderApi {
    /**
     * There is one client per instance, so each instance has its own dispatcher and connection
     * pool.
     */
    private val httpClient = OkHttpClient()
    private val gson = Gson()

    /**
     * For the path "create", the address is ServerConfig.server(aiTextUrl) followed by
     * "/parrot/apis/trans_order/v1/create".
     */
    private fun url(path: String) = ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/trans_order/v1/" + path

    /**
     * type is passed as a Class because T is erased at run time and Gson needs the concrete reply
     * class.
     */
    private fun <T> post(path: String, request: Any, type: Class<T>, onSuccess: (T) -> Unit, onError: (String) -> Unit) {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(request))
        httpClient.newCall(Request.Builder().url(url(path)).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // An IOException without a message is reported as "network error".
                onError(e.message ?: "network error")
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and closes it. It is read once here and reused
                // both for parsing and for the error text.
                val text = response.body()?.string()
                val result = try {
                    // Gson gives null for an empty body, so an empty 2xx reply also goes to
                    // onError. Malformed JSON throws and is caught to the same end.
                    if (response.isSuccessful && text != null) gson.fromJson(text, type) else null
                } catch (e: Exception) {
                    null
                }
                // A 500 with the body "busy" yields onError("busy"), and one with no body yields
                // onError("http 500").
                if (result == null) onError(text ?: "http ${response.code()}") else onSuccess(result)
            }
        })
    }

    override fun createTransOrder(request: CreateTransOrderRequest, onSuccess: (CreateTransOrderResponse) -> Unit, onError: (String) -> Unit) {
        post("create", request, CreateTransOrderResponse::class.java, onSuccess, onError)
    }

    override fun confirmTransOrder(request: ConfirmTransOrderRequest, onSuccess: (ConfirmTransOrderResponse) -> Unit, onError: (String) -> Unit) {
        post("confirm", request, ConfirmTransOrderResponse::class.java, onSuccess, onError)
    }

    override fun getTransOrderById(request: GetTransOrderByIdRequest, onSuccess: (GetTransOrderByIdResponse) -> Unit, onError: (String) -> Unit) {
        post("get", request, GetTransOrderByIdResponse::class.java, onSuccess, onError)
    }

    override fun deleteTransOrder(request: DeleteTransOrderRequest, onSuccess: (DeleteTransOrderResponse) -> Unit, onError: (String) -> Unit) {
        post("delete", request, DeleteTransOrderResponse::class.java, onSuccess, onError)
    }

    override fun closeTransOrder(request: CloseTransferOrderRequest, onSuccess: (CloseTransferOrderResponse) -> Unit, onError: (String) -> Unit) {
        post("close", request, CloseTransferOrderResponse::class.java, onSuccess, onError)
    }

    /**
     * This blocks the calling thread, and execute throws IOException on a network failure. The
     * caller owns the returned Response and must close it.
     */
    override fun getLanguageConfigSync(versionName: String): Response? {
        return httpClient.newCall(Request.Builder().url(url("get_language_config") + "?version=" + versionName).build()).execute()
    }
}
