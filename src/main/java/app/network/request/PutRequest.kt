package app.network.request

import okhttp3.Request
import okhttp3.RequestBody

/**
 * 描述 PutRequest 请求方式执行 put网络请求操作
 */
class PutRequest<T> : BodyRequest<T, PutRequest<T>> {

    /**
     * PUT请求
     * @param url 请求地址
     */
    constructor(url: String) : super(url)

    /**
     * 执行 put 网络请求
     * @param requestBody 网络数据
     * @return Request
     */
    override fun buildRequest(requestBody: RequestBody?): Request {
        //请求体不能为空，为空时抛出异常
        //得到 requestBuilder ,为Request设置参数
        val requestBuilder = generateRequestBuilder(requestBody!!)
        // The body was forced non-null above, so a PUT without a body throws NullPointerException
        // before the request is built.
        requestBuilder.put(requestBody)//设置请求类型为 put
        requestBuilder.url(url)
        requestBuilder.tag(tag)
        return requestBuilder.build()
    }
}
