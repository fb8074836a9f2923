/*
 * Relays a response that carries a last-edit time to the callback whole, with no unpacking or
 * checks on it.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.HasLastEditTimeResponseData

/** 转发带最后编辑时间的响应 */
class LastEditTimeCallback(private val callback: (HasLastEditTimeResponseData) -> Unit) : (HasLastEditTimeResponseData) -> Unit {
    override fun invoke(response: HasLastEditTimeResponseData) {
        callback(response)
    }
}
