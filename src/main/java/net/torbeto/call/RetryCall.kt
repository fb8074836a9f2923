/*
 * Runs a request's OkHttp call, retries after socket timeouts, and wraps the outcome in a
 * CallResult. createRawCall must come first: it can run only once per object, gets the raw call
 * from the request, and cancels it at once if canceled is already true. execute treats status 400
 * and above as an error and converts any other response with the request's converter.
 */
package net.torbeto.call

import app.cloud.model.CallResult
import app.network.request.BaseRequest2
import java.net.SocketTimeoutException

abstract class RetryCall<T>(var request: BaseRequest2<T, *>) : Call<T> {
    var executed: Boolean = false

    var okHttpCall: okhttp3.Call? = null

    /**
     * Number of retries made so far, compared against the request's own retryCount limit.
     */
    @Volatile
    var retryCount = 0

    @Volatile
    var canceled: Boolean = false

    val call: okhttp3.Call?
        get() = okHttpCall

    fun createRawCall(): okhttp3.Call {
        synchronized(this) {
            if (executed)
                throw Exception("Already executed!")
            executed = true
            okHttpCall = request.getRawCall()
            if (canceled)
                okHttpCall!!.cancel()
            return okHttpCall!!
        }
    }

    fun execute(): CallResult<T> {
        try {
            val response = okHttpCall!!.execute()
            val callCode = response.code()
            if (callCode >= 400) {
                return CallResult.error(false, okHttpCall!!, response, Exception("response error code:$callCode"))
            }
            return CallResult.success(false, request.getConverter()!!.convert(response)!!, okHttpCall!!, response)
        } catch (throwable: Throwable) {
            // on a timeout, retry with a fresh call until the request's retry limit is reached
            if (throwable is SocketTimeoutException) {
                // If request.retryCount is 2 and every attempt times out, the call runs three
                // times before the timeout error is returned.
                if (retryCount < request.retryCount) {
                    ++retryCount
                    okHttpCall = request.getRawCall()
                    // A fresh call made after cancellation is cancelled at once, and the timeout
                    // is then returned as the error.
                    if (canceled) {
                        okHttpCall!!.cancel()
                    } else {
                        return execute()
                    }
                }
            }
            return CallResult.error(false, okHttpCall!!, null, throwable)
        }

    }
}
