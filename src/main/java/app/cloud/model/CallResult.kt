/*
 * The outcome of one finished call: the body on success, the exception otherwise. It also says
 * whether it came from cache. The two factories fill one of body or exception, and isSuccessful
 * tells which one.
 */
package app.cloud.model

import okhttp3.Call
import okhttp3.Response

/**
 * The outcome of one executed call: its body on success, the exception otherwise.
 */
class CallResult<T>(
        val body: T?,
        val exception: Throwable?,
        val isFromCache: Boolean,
        val rawCall: Call?,
        val rawResponse: Response?
) {
    /**
     * Success depends only on exception, so a success built with a null body still counts as
     * successful.
     */
    val isSuccessful: Boolean get() = exception == null

    companion object {
        fun <T> success(isFromCache: Boolean, body: T, rawCall: Call, rawResponse: Response?): CallResult<T> =
                CallResult(body, null, isFromCache, rawCall, rawResponse)

        fun <T> error(isFromCache: Boolean, rawCall: Call, rawResponse: Response?, exception: Throwable): CallResult<T> =
                CallResult(null, exception, isFromCache, rawCall, rawResponse)
    }
}
