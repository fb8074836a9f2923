/*
 * Process-wide HTTP client holder. getInstance lazily creates one CloudClient, whose constructor
 * builds an OkHttpClient with 60-second connect, read and write timeouts, plus a certificate-based
 * SSL socket factory when one is available. Callers then set the Application through init and may
 * set a retry count; both return the same instance for chaining. upload reports onStart on the
 * calling thread, then runs a progress-tracked PUT asynchronously and reports onFinish or onError.
 * The companion's get and post only construct request objects for a URL.
 */
package app.cloud

import android.app.Application

import app.util.HttpsUtils

import app.cloud.model.HttpHeaders
import app.cloud.model.HttpParams
import app.network.request.GetRequest
import app.cloud.request.PostRequest

import app.cloud.model.Progress
import app.config.ServerConfig
import app.network.request.ProgressRequestBody
import app.network.request.PutRequest
import app.util.async
import java.io.File
import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

open class CloudClient private constructor() {

    /**
     * Stays null until init is called.
     */
    var context: Application? = null
        private set
    var okHttpClient: OkHttpClient
        private set
    var commonParams: HttpParams? = null
        private set
    var commonHeaders: HttpHeaders? = null
        private set
    var retryCount: Int = 0
        private set

    init {
        OkHttpClient.Builder()
        okHttpClient = initOkHttpClient()
    }

    open fun init(app: Application):CloudClient{
        this.context = app
        return this
    }

    fun setRetryCount(retryCount: Int):CloudClient{
        // Negative counts throw; zero, the default, is accepted.
        if (retryCount < 0) throw IllegalArgumentException("retryCount must > 0")
        this.retryCount = retryCount
        return this
    }

    /**
     * Puts a file to an upload URL on a worker thread; onFinish gets the object key.
     */
    fun upload(url: String, key: String, file: File, listener: UploadCallback<String>) {
        // onStart, onError and onFinish share this one progress object, while onProgress gets a
        // new one for each event. The total is the file length read at this moment.
        val progress = UploadProgress(listener.tag, 0L, file.length())
        listener.onStart(progress)
        async {
            try {
                // The URL passes through ServerConfig.server first, which get and post do not do.
                val request = PutRequest<String>(ServerConfig.server(url)).setFile(file)
                request.setUploadInterceptor(object : ProgressRequestBody.UploadInterceptor {
                    override fun onProgress(progress: Progress) {
                        listener.onProgress(progress.let { UploadProgress(listener.tag, it.currentSize, it.total) })
                    }
                })
                val response = request.execute2()
                // Any status of 400 or more is reported as an error; a 404, for example, carries
                // "response error code:404".
                if (response.code() >= 400) {
                    progress.error = Exception("response error code:" + response.code())
                    listener.onError(progress)
                } else {
                    // Forces the final progress to the full size, so 0 of 1024 becomes 1024 of
                    // 1024.
                    progress.currentSize = file.length()
                    listener.onFinish(key, progress)
                }
                response.close()
            } catch (e: Exception) {
                // Failures while building or sending the request, or inside the callbacks, land
                // here, so an exception thrown by onFinish also leads to onError.
                progress.error = e
                listener.onError(progress)
            }
        }
    }

    private fun initOkHttpClient(): OkHttpClient {
        val sslConfig = HttpsUtils.createSslConfig(HttpsUtils.loadCertificateStreams())
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(60000L,TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L,TimeUnit.MILLISECONDS)
        // Without a socket factory from the loaded certificates, OkHttp's default TLS setup is
        // kept.
        if (sslConfig.socketFactory != null) builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
        return builder.build()

    }

    companion object Companion {
        private var instance:CloudClient? = null

        fun getInstance():CloudClient{
            // Locking on the companion makes concurrent first calls share one instance.
            synchronized(this) {
                if (instance == null) {
                    instance = CloudClient()
                }
                return instance!!
            }
        }

        fun <T> get(url:String): GetRequest<T>{
            return GetRequest(url)
        }

        fun <T> post(url:String): PostRequest<T>{
            return PostRequest(url)
        }

    }

}
