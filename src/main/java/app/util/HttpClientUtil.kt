/*
 * Sends JSON requests to the app's server through one shared OkHttp client. get and post enqueue
 * calls, and getSync runs a call on the calling thread. On every request the client's interceptors
 * add app query parameters when the host is the configured server, may apply a HostInterceptor,
 * and set the User-Agent header. ResponseCallback turns each async response into a Gson object for
 * success, or a message string for fail. The client and both error strings are created when the
 * companion is first used, which reads AppProvider at that moment.
 */
package app.util

import app.provider.AppInfo
import app.config.ServerConfig
import app.host.AppHost
import app.log.Logger2
import app.manager.UserManager
import app.network.HostInterceptor
import app.provider.AppProvider
import com.google.gson.Gson
import com.evrovan.teemo.translatepen.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class HttpClientUtil {

    companion object {
        /**
         * Built once, so its timeouts, interceptors and dispatcher limit apply to every request
         * made through this class.
         */
        private val client = buildClient()
        /**
         * Read once at first use, so these messages keep the text of the locale active then.
         */
        val networkError = AppProvider.instance.application.getString(R.string.network_error)
        val connectionError = AppProvider.instance.application.getString(R.string.connection_error)

        /**
         * Rebuilt for every request by UserAgentInterceptor. For example, version name 2.1 on SDK
         * 30 in plugin mode gives "airec-input/2.1;android/30".
         */
        private fun buildUserAgent(): String {
            var userAgent = ""
            if (AppHost.isPluginMode()) {
                userAgent = "airec-input/${AppInfo.getVersionName(AppProvider.instance.context)};android/${android.os.Build.VERSION.SDK_INT}"
            } else {
                userAgent = "text/${AppInfo.getVersionName(AppProvider.instance.context)};android/${android.os.Build.VERSION.SDK_INT}"
            }
            return userAgent
        }

        private fun buildClient(): OkHttpClient {
            // The custom SSL setup is installed only when it yields a socket factory; otherwise
            // the client keeps OkHttp's default TLS setup.
            val sslSocketFactory = HttpsUtils.createSslConfig(HttpsUtils.loadCertificateStreams())
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(5L, TimeUnit.SECONDS)
            builder.readTimeout(20L, TimeUnit.SECONDS)
            builder.writeTimeout(10L, TimeUnit.SECONDS)
            if (sslSocketFactory.socketFactory != null) builder.sslSocketFactory(sslSocketFactory.socketFactory, sslSocketFactory.trustManager)
            // Application interceptors run in the order added: app parameters first, then the
            // optional host interceptor, then the User-Agent.
            builder.addInterceptor(AppParamsInterceptor)
            // Canary hosts are reached without the host interceptor
            if (!HttpUrl.parse(ServerConfig.server(ServerConfig.aiTextUrl))!!.host().contains("kube-canary")) {
                val hostInterceptor = HostInterceptor()
                hostInterceptor.setHost(HttpUrl.parse(ServerConfig.server(ServerConfig.aiTextUrl))!!.host())
                builder.addInterceptor(hostInterceptor)
            }
            builder.addInterceptor(UserAgentInterceptor)
            val client = builder.build()
            // Caps how many enqueued calls run at once; further calls wait in the dispatcher
            // queue.
            client.dispatcher().maxRequests = 32
            return client
        }

        fun getClient(): OkHttpClient {
            return client
        }

        private fun createBody(json: String): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        }

        fun <T : Any> get(url: String, param: Map<String, Any>?, success: (T) -> Unit, fail: (String) -> Unit, kClass: KClass<T>) {
            val builder = HttpUrl.parse(url)!!.newBuilder()
            param?.forEach {
                builder.addQueryParameter(it.key, it.value.toString())
            }
            Logger2.log(this, "http request get -> ${builder.build()}")
            val request = Request.Builder().url(builder.build()).get().build()
            enqueue(request, success, fail, kClass)
        }

        /**
         * The whole object is serialized by Gson into the JSON body.
         */
        fun <T : Any> post(url: String, any: Any, success: (T) -> Unit, fail: (String) -> Unit, kClass: KClass<T>) {
            val json = Gson().toJson(any)
            val requestBody = createBody(json)
            Logger2.log(this, "http request post -> $url:$json")
            val request = Request.Builder().url(url).post(requestBody).build()
            enqueue(request, success, fail, kClass)
        }

        /**
         * Blocks the calling thread. Any exception, including an unparsable URL, yields null. A
         * returned Response belongs to the caller, who must close it.
         */
        fun getSync(url: String, param: Map<String, String>? = null): Response? {
            try {
                val builder = HttpUrl.parse(url)!!.newBuilder()
                param?.forEach {
                    builder.addQueryParameter(it.key, it.value)
                }
                Logger2.log(this, "http request get -> ${builder.build()}")
                val request = Request.Builder().url(builder.build()).get().build()
                return client.newCall(request).execute()
            } catch (e: Exception) {
                return null
            }
        }

        private fun <T : Any> enqueue(request: Request, success: (T) -> Unit, fail: (String) -> Unit, kClass: KClass<T>) {
            client.newCall(request).enqueue(ResponseCallback(fail, kClass, success))
        }


        /**
         * OkHttp invokes these methods on its dispatcher threads, so success and fail do not run
         * on the main thread.
         */
        class ResponseCallback<T : Any>(private val fail: (String) -> Unit, private val type: KClass<T>, private val success: (T) -> Unit) : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.log(this, "http failure:${e.message}")
                fail(networkError)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val text = response.body()?.string()
                    Logger2.log(this, "$type http response -> $text")
                    try {
                        // Expects a top-level "status" object. A body without it, or an empty
                        // body, throws here and ends in the catch with connectionError.
                        val status = JSONObject(text).optJSONObject("status").opt("code")
                        // Session no longer valid: log out and report it to the host
                        if (status == "USER_NOT_CHECKIN" || status == "USER_NOT_LOGIN") {
                            UserManager.getSharedInstance().logout()
                            AppHost.handleEvent(12)
                            // Passes the raw code instead of a localized message, so callers can
                            // tell a session loss apart from other errors.
                            fail("USER_NOT_CHECKIN")
                            return
                        }
                        val result: T = Gson().fromJson(text, type.java)
                        success(result)
                    } catch (e: Throwable) {
                        Logger2.log(this, "http Throwable:${e.message}")
                        e.printStackTrace()
                        fail(connectionError)
                    }
                } else {
                    // Non-2xx replies are not parsed. The response is closed here because its body
                    // is never read.
                    Logger2.log(this, "http exception:${response.code()},${response.message()}")
                    response.close()
                    fail(connectionError)
                }
            }
        }

        // Adds the app parameters to requests that go to the server's own host
        object AppParamsInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val url = request.url()
                // The server URL is parsed again for each request. Requests to any other host pass
                // through unchanged.
                if (url.host() != HttpUrl.parse(ServerConfig.server(ServerConfig.aiTextUrl))!!.host()) {
                    return chain.proceed(request)
                }
                val newUrl = url.newBuilder()
                        .addQueryParameter("app_version", AppInfo.getVersionName(AppProvider.instance.context))
                        .addQueryParameter("app_id", AppHost.appKey)
                        .addQueryParameter("supported_server_version", AppHost.versionName)
                        .build()
                return chain.proceed(request.newBuilder().url(newUrl).build())
            }
        }

        object UserAgentInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // header() replaces any User-Agent the caller set.
                val newRequest = request.newBuilder().header("User-Agent", buildUserAgent()).build()
                return chain.proceed(newRequest)
            }
        }
    }
}
