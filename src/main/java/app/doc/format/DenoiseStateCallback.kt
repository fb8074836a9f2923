/*
 * Reduces a denoise-state change response to its status code, which becomes the only argument
 * handed to the callback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.ChangeDenoiseStateRespnose

/** 降噪状态切换回调 */
class DenoiseStateCallback(private val callback: (Any?) -> Unit) : (ChangeDenoiseStateRespnose) -> Unit {
    override fun invoke(response: ChangeDenoiseStateRespnose) {
        val code = response.status.code
        callback(code)
    }
}
