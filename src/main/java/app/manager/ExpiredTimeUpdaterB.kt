package app.manager

import app.manager.RecordSyncManager.RecordUploadAction

import app.pay.model.PayUtils
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.bean.RecordInfo

class ExpiredTimeUpdaterB(
    private val action: RecordUploadAction
) : Function1<RecordInfo, Unit> {
    override fun invoke(p1: RecordInfo) {
        onRecord(p1)
    }

    fun onRecord(it: RecordInfo) {
        // Same as ExpiredTimeUpdater, but reads the remote id straight from the action.
        val i = PayUtils.toRoundedSeconds(PayUtils.parseMillis(it.expiredTime)).toLong()
        val daoProvider = action.manager.getStorageDao()
        val instance = AppProvider.instance
        daoProvider.updateExpiredTime(instance.sgId, action.info.remoteId, i)
    }
}
