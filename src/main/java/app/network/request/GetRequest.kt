/*
 * Builds an OkHttp GET request. generateRequestBuilder must run first, because it sets url before
 * the method, url and tag are applied.
 */
package app.network.request

import okhttp3.Request
import okhttp3.RequestBody

class GetRequest<T>(url: String) : BaseRequest<T, GetRequest<T>>(url) {

    override fun buildRequest(requestBody: RequestBody?): Request {
        val requestBuilder = generateRequestBuilder(requestBody)
        requestBuilder.get()
        requestBuilder.url(url)
        requestBuilder.tag(tag)
        return requestBuilder.build()
    }

}
