/*
 * Passes the data field of the speed-up tries and transfer-days response straight to the callback,
 * without reading its status first.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetTrySpeedUpTimesTransferDaysRemainingResponse

/** 获取加速试用次数与转写剩余天数回调 */
class SpeedUpDaysCallback(private val callback: (Any?) -> Unit) : (GetTrySpeedUpTimesTransferDaysRemainingResponse) -> Unit {
    override fun invoke(response: GetTrySpeedUpTimesTransferDaysRemainingResponse) {
        callback(response.data)
    }
}
