package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the backend's host in the Host header of requests that go to a bare IP address (a
 * resolved address), so the server still sees the host it serves.
 */
class HostInterceptor : Interceptor {
    private var host: String? = null

    fun setHost(host: String) {
        this.host = host
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = host
        if (target != null && request.url().host().matches(Regex("[0-9.]+"))) {
            return chain.proceed(request.newBuilder().header("Host", target).build())
        }
        return chain.proceed(request)
    }
}
