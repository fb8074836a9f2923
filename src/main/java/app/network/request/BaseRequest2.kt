/*
 * Holds the shared state and chaining setters of an HTTP request whose concrete subclass supplies
 * the body and the OkHttp Request. Construction copies the global parameters, headers and retry
 * count from the CloudClient singleton. Callers then chain setters that return the self type R,
 * and execute2 or getRawCall turn that state into an OkHttp Call. Fields marked @Transient are
 * left out of Java serialization, so after deserialization only the callback, params, headers and
 * the two URLs remain.
 */
package app.network.request

import android.text.TextUtils
import app.cloud.CloudClient
import app.cloud.cache.CacheStrategy
import app.cloud.cache.DefaultCacheStrategy
import net.torbeto.call.SyncCall
import app.cloud.callback.Callback
import app.cloud.convert.Converter
import app.cloud.model.HttpHeaders
import app.cloud.model.HttpParams
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.Serializable

/*
BaseRequest
 */
abstract class BaseRequest2<T, R : BaseRequest2<T, R>>(url: String) : Serializable {

    /*
    OkHttp客户端
     */
    @Transient //当你不想把整个对象全部保存,可以在不想让jvm默认序列化的成员变量前加上transient关键字
    var client: OkHttpClient? = null

    /*
    网络请求
     */
    @Transient
    var mRequest: Request? = null

    /*
    网络上传进度观察者
     */
    @Transient
    private var uploadInterceptor: ProgressRequestBody.UploadInterceptor? = null

    /*
    标记
     */
    @Transient
    var tag: Any? = null
        /**
         * Only setTag writes the tag; subclasses such as PutRequest read it when building the
         * Request.
         */
        private set

    /*
    网络请求回调
     */
    var callback: Callback<T>? = null

    /*
    数据解析器
     */
    @Transient
    var mConverter: Converter<T>? = null

    /*
    数据缓存策略
     */
    @Transient
    var mCacheStrategy: CacheStrategy<T>? = null

    /*
    数据响应回调器
     */
    @Transient
    var mResponseHandler: SyncCall<T>? = null

    /**
     * 请求参数集合
     */
    var params = HttpParams()

    /*
    请求头
     */
    var headers = HttpHeaders()

    /*
    请求Url
     */
    var url: String

    /**
     * 源URL
     */
    var originalUrl: String

    /**
     * 重连次数
     */
    @Transient
    var retryCount: Int = 0

    init {
        this.url = url
        // originalUrl starts equal to url, so the URL as first given is kept if url is changed
        // later.
        this.originalUrl = url
        //读取全部全局请求配置
        CloudClient.getInstance().let {
            //公共请求参数
            val firstParamValue = HttpParams.firstParamValue
            // The two fixed global parameters are added only when their value is non-empty, and
            // they are added before the commonParams map is merged in.
            if (!TextUtils.isEmpty(firstParamValue)) {
                addParam(HttpParams.firstParamName, firstParamValue!!)
            }

            //第二个公共请求参数
            val secondParamValue = HttpParams.secondParamValue
            if (!TextUtils.isEmpty(secondParamValue)) {
                addParam(HttpParams.secondParamName, secondParamValue!!)
            }

            // A null commonParams or commonHeaders map is skipped rather than merged.
            if (it.commonParams != null) {
                params.putAll(it.commonParams!!)
            }
            if (it.commonHeaders != null) {
                //请求头的替换
                headers.putAll(it.commonHeaders!!)
            }
            //重连次数
            retryCount = it.retryCount
        }
    }

    /**
     * 同步请求
     * @return Response ，请求回来的结果
     */
    fun execute2(): Response {
        //得到 call 操作执行请求
        return getRawCall().execute()
    }

    /**
     * 添加请求参数
     * @param key
     * @param value
     * @return R
     */
    fun addParam(key: String, value: String): R {
        this.params.put(key, value)
        // Unchecked cast to the self type R, so calls chain on the concrete subclass, e.g.
        // PutRequest<T>.
        return this as R
    }

    /**
     * 设置网络上传进度观察者
     * @param uploadInterceptor
     */
    fun setUploadInterceptor(uploadInterceptor: ProgressRequestBody.UploadInterceptor) {
        this.uploadInterceptor = uploadInterceptor
    }

    /**
     * 设置解析器
     * @param converter
     * @return R
     */
    fun setConverter(converter: Converter<T>): R {
        this.mConverter = converter
        return this as R
    }

    //未设置解析器时使用回调作为解析器
    fun getConverter(): Converter<T>? {
        // With no converter set, the callback is used and stored in mConverter, so a callback
        // assigned after this first call no longer changes the converter.
        if (mConverter == null) {
            mConverter = callback
        }
        return mConverter
    }

    /**
     * 设置标记
     * @param tag
     * @return R
     */
    fun setTag(tag: Any): R {
        this.tag = tag
        return this as R
    }

    /**
     * 获得缓存策略
     * @return CacheStrategy<T>
     */
    fun getCacheStrategy(): CacheStrategy<T> {
        // A missing strategy is not stored, so each call returns a new DefaultCacheStrategy built
        // on this request.
        return mCacheStrategy?.let { mCacheStrategy!! } ?: let { return DefaultCacheStrategy<T>(this) }
    }

    /**
     * 请求体，可能为空
     * @return RequestBody?
     */
    abstract fun generateRequestBody(): RequestBody?

    /**
     * build request
     * @param requestBody
     * @return Request
     */
    abstract fun buildRequest(requestBody: RequestBody?): Request

    /**
     * 得到最原始的 call
     * @return Call
     */
    fun getRawCall(): Call {
        //request body
        val requestBody = generateRequestBody()
        // A non-null body is wrapped in ProgressRequestBody so upload progress reaches the
        // interceptor. setUploadInterceptor must therefore run before this method, and each call
        // rebuilds mRequest.
        if (requestBody != null) {
            mRequest = buildRequest(ProgressRequestBody(requestBody, callback).apply {
                setInterceptor(uploadInterceptor)
            })
        } else {
            mRequest = buildRequest(null)
        }
        // The client is taken from CloudClient only on first use and is kept for later calls.
        if (client == null) {
            //client
            client = CloudClient.getInstance().okHttpClient
        }
        return client!!.newCall(mRequest)
    }
}
