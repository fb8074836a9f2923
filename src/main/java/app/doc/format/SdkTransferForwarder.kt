/*
 * Routes an SDK-transfer response to the success or the failure callback by its status code.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GenerateSDKTransferResponse

class SdkTransferForwarder(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (String) -> Unit,
) {
    fun deliverSdkTransfer(it: GenerateSDKTransferResponse) {
        // The match is exact and case-sensitive, so any other code, such as "success", sends the
        // status message to onFailure.
        if (it.status.code == "SUCCESS") {
            onSuccess(it.sentences)
        } else {
            onFailure(it.status.message)
        }
    }
}
