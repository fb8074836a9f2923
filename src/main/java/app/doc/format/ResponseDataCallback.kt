/*
 * Reduces a generic response to its status and passes that single value to the callback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.ResponseData

/** 通用响应回调处理 */
class ResponseDataCallback(private val callback: (Any?) -> Unit) : (ResponseData) -> Unit {
    override fun invoke(response: ResponseData) {
        callback(response.status)
    }
}
