/*
 * Builds the OkHttp POST for this request from its body, url and tag.
 */
package app.cloud.request

import app.network.request.BodyRequest
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A POST of the request's body.
 */
class PostRequest<T>(url: String) : BodyRequest<T, PostRequest<T>>(url) {
    override fun buildRequest(requestBody: RequestBody?): Request {
        // The body must not be null here. A null body throws NullPointerException before any
        // request is built.
        val requestBuilder = generateRequestBuilder(requestBody!!)
        requestBuilder.post(requestBody)
        requestBuilder.url(url)
        requestBuilder.tag(tag)
        return requestBuilder.build()
    }
}
