package app.manager

import app.pay.model.PayUtils
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.bean.RecordInfo

class ExpiredTimeUpdater(
    private val handler: UploadedRecordHandler
) : Function1<RecordInfo, Unit> {
    override fun invoke(p1: RecordInfo) {
        onRecord(p1)
    }

    fun onRecord(it: RecordInfo) {
        // Stores expiredTime converted to rounded seconds, keyed by sgId and the handler's remote
        // id.
        val i = PayUtils.toRoundedSeconds(PayUtils.parseMillis(it.expiredTime)).toLong();
        val daoProvider = handler.action.manager.getStorageDao()
        val instance = AppProvider.instance
        daoProvider.updateExpiredTime(instance.sgId, handler.action.info.remoteId, i)
    }
}
