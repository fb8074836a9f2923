/*
 * Callback that stores a record's expiry on the local storage row of the upload this handler
 * tracks. The row is keyed by the current sgId and the action's remote id.
 */
package app.manager

import app.pay.model.PayUtils
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.bean.RecordInfo

class ExpiredTimeUpdater(
    private val handler: UploadedRecordHandler
) : Function1<RecordInfo, Unit> {
    override fun invoke(info: RecordInfo) {
        onRecord(info)
    }

    fun onRecord(info: RecordInfo) {
        // The expiredTime text goes through parseMillis and then toRoundedSeconds before the DAO
        // write.
        val expiredTime = PayUtils.toRoundedSeconds(PayUtils.parseMillis(info.expiredTime)).toLong();
        val sessionDao = handler.action.manager.getStorageDao()
        sessionDao.updateExpiredTime(AppProvider.instance.sgId, handler.action.info.remoteId, expiredTime)
    }
}
