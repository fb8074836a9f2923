/*
 * Passes the last-edit-time response data, whole and unchanged, to the callback given at
 * construction.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.HasLastEditTimeResponseData

class LastEditTimeForwarder(private val callback: (HasLastEditTimeResponseData) -> Unit) {
    fun deliverLastEditTime(it: HasLastEditTimeResponseData) {
        callback(it)
    }
}
