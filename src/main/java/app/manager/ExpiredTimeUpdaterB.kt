/*
 * Performs the same expiry write as ExpiredTimeUpdater, but reads the manager and remote id
 * directly from a RecordUploadAction instead of through an UploadedRecordHandler.
 */
package app.manager

import app.manager.RecordSyncManager.RecordUploadAction

import app.pay.model.PayUtils
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.bean.RecordInfo

class ExpiredTimeUpdaterB(
    private val action: RecordUploadAction
) : Function1<RecordInfo, Unit> {
    override fun invoke(info: RecordInfo) {
        onRecord(info)
    }

    fun onRecord(info: RecordInfo) {
        // parseMillis and then toRoundedSeconds turn the record's expiredTime text into the value
        // stored.
        val expiredTime = PayUtils.toRoundedSeconds(PayUtils.parseMillis(info.expiredTime)).toLong()
        val sessionDao = action.manager.getStorageDao()
        sessionDao.updateExpiredTime(AppProvider.instance.sgId, action.info.remoteId, expiredTime)
    }
}
