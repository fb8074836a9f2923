/*
 * Splits an unregister response into success and failure paths; success calls back with no data,
 * failure carries the status message.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.UnregisterResponse

/** 注销回调 */
class UnregisterCallback(
    private val callback: () -> Unit,
    private val errorCallback: (String) -> Unit
) : (UnregisterResponse) -> Unit {
    override fun invoke(response: UnregisterResponse) {
        // Any code other than exactly SUCCESS, including other casing, takes the error path.
        if ("SUCCESS" == response.status.code) {
            callback()
        } else {
            errorCallback(response.status.message)
        }
    }
}
