/*
 * Base for requests without a body: building splices the params into the URL and copies the
 * headers onto a new OkHttp builder, and generateRequestBody always yields null.
 */
package app.network.request

import app.cloud.util.RequestUtils
import okhttp3.Request
import okhttp3.RequestBody

abstract class BaseRequest<T, R : BaseRequest<T, R>>//必须返回当前对象的泛型
internal constructor(url: String) : BaseRequest2<T, R>(url) {

    fun generateRequestBuilder(requestBody: RequestBody?): Request.Builder {
        // Starts from originalUrl rather than url, so calling this more than once does not add the
        // params twice.
        url = RequestUtils.spliceUrl(originalUrl, params.urlParams())
        val requestBuilder = Request.Builder()
        RequestUtils.addHeaders(requestBuilder, headers)
        return requestBuilder
    }

    override fun generateRequestBody(): RequestBody? {
        return null
    }
}
