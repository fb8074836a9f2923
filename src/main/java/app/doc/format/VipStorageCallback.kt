/*
 * On a SUCCESS status, reports the status plus the remaining storage scaled down by one million;
 * any other status sends its message to errorCallback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.ChangeRecordToVipStorageResponse

/** 将录音转为 VIP 存储回调 */
class VipStorageCallback(
    private val callback: (Any?, Int) -> Unit,
    private val errorCallback: (String) -> Unit
) : (ChangeRecordToVipStorageResponse) -> Unit {
    override fun invoke(response: ChangeRecordToVipStorageResponse) {
        if ("SUCCESS" == response.status.code) {
            // Dividing by 1,000,000 and converting to Int drops any remainder, so 2,500,000 gives
            // 2 and 999,999 gives 0.
            val storageMb = response.storage_left / 1000000
            callback(response.status, storageMb.toInt())
        } else {
            errorCallback(response.status.message)
        }
    }
}
