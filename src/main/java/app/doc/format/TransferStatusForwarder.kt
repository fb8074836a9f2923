/*
 * Unpacks a transfer-status response, passing its status first and its trans_status second to the
 * callback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetTransferStatusResponse

class TransferStatusForwarder(private val callback: (Any?, Any?) -> Unit) {
    fun deliverTransferStatus(it: GetTransferStatusResponse) {
        callback(it.status, it.trans_status)
    }
}
