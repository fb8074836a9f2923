/*
 * Passes only the status code string of a response to the callback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.ResponseData

class ResponseCodeForwarder(private val callback: (String) -> Unit) {
    fun deliverCode(it: ResponseData) {
        callback(it.status.code)
    }
}
