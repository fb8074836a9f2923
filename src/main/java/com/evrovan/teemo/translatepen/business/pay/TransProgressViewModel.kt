/*
 * Keeps a screen informed about the conversion of recorded sessions by relaying RecordSyncManager
 * segment events into LiveData and storing the matching transfer status through the session DAO.
 * The listener is added in init and removed in onCleared, so events arrive only while the
 * ViewModel lives. Progress lists, finished ids, failures and accelerate status each go out
 * through their own LiveData field. Database reads and writes run inside async blocks and publish
 * with postValue, which LiveData accepts from any thread.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import app.log.Logger2
import com.evrovan.dictation.database.room.MyDatabase
import app.session.dao.RecordDao
import com.evrovan.dictation.database.room.Session
import app.session.dao.SessionDao
import com.evrovan.dictation.database.room.TransAccelerateStatus
import app.session.dao.TransferStatus2
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.manager.ErrorItem
import app.manager.TimedSegment
import app.manager.RecordSyncManager
import app.manager.SegmentListener
import app.transfer.TransferAccelerateManager
import app.util.async

class TransProgressViewModel : ViewModel() {

    private val mRecordDao: RecordDao by lazy {
        MyDatabase.getInstance(AppProvider.getInstance().application).recordDao()
    }

    private val mSessionDao: SessionDao by lazy {
        MyDatabase.getInstance(AppProvider.getInstance().application).sessionDao()
    }

    private val mTransferListener = object : SegmentListener {

        // Logs each segment's duration, then posts the whole list unchanged as the current
        // progress.
        override fun onSegmentsLoaded(segments: List<TimedSegment>) {
            segments.forEach {
                Logger2.debug(this, "TransferPercentListener onProcess " + it.duration)
            }
            transferPercent.postValue(segments)
        }

        override fun onSegmentTimeUpdated(remoteId: Long) {
        }

        // A deleted segment is treated as a finished conversion for that remote id.
        override fun onSegmentDeleted(remoteId: Long) {
            transferFinished(remoteId)
        }

        override fun onError(errorItem: ErrorItem) {
            transferFailed(errorItem)
        }
    }

    override fun onCleared() {
        super.onCleared()
        RecordSyncManager.getInstance().removeSegmentListener(mTransferListener)
    }

    private fun transferFinished(remoteId: Long) {
        async {

            // The lookup uses the current sgId, so only the signed-in account's session rows are
            // read or changed.
            val transferStatus = mSessionDao.getTransferStatus(
                AppProvider.getInstance().sgId,
                remoteId
            )
            // Writes only when a row exists and differs, avoiding a redundant update; the finished
            // id is posted even when no row is found.
            if (transferStatus != null && transferStatus != TransferStatus2.Transferred) {
                mSessionDao.updateTransferStatus(
                    AppProvider.getInstance().sgId,
                    remoteId,
                    TransferStatus2.Transferred
                )
            }
            transferFinishedLiveData.postValue(remoteId)
        }
    }

    private fun transferFailed(errorItem: ErrorItem) {

        async {
            val transferStatus = mSessionDao.getTransferStatus(
                AppProvider.getInstance().sgId,
                errorItem.sessionId
            )
            // Mirrors transferFinished but keys on errorItem.sessionId and sets Failed; the error
            // item is posted whether or not a row was changed.
            if (transferStatus != null && transferStatus != TransferStatus2.Failed) {
                mSessionDao.updateTransferStatus(
                    AppProvider.getInstance().sgId,
                    errorItem.sessionId,
                    TransferStatus2.Failed
                )
            }
            transferFailedLiveData.postValue(errorItem)
        }

    }

    fun getSession(recordId: String, callback: (Session?) -> Unit) {
        async {
            val sgid = AppProvider.getInstance().sgId

            val record = mRecordDao.getByRecordId(sgid, recordId)
            // An unknown recordId yields null and starts no sync.
            if(record == null) {
                callback.invoke(null)
            } else {
                val session = mSessionDao.getSessionByRId(sgid, record.remoteId)
                // The callback runs before the sync request and may receive null if no session
                // matches the record's remoteId.
                callback.invoke(session)
                RecordSyncManager.getInstance().syncRecord(recordId)
            }


        }
    }

    fun getTransError(remoteId: Long, callback: (String) -> Unit) {
        async {
            val session = mSessionDao.getSessionByRId(AppProvider.getInstance().sgId, remoteId)
            // When no session matches, the callback is never invoked, so callers must not wait on
            // it.
            if (session != null) {
                callback.invoke(session.transErrorCode.name)
            }
        }
    }

    /**
     * 获取缓存的转换进度
     */
    fun getTransferProgressCache(remoteId: Long) {
        // Serves the manager's cached segment as a one-item list, so observers handle cache and
        // live updates alike; nothing is posted if none is cached.
        val timeSegment = RecordSyncManager.getInstance().getSegment(remoteId)
        if (timeSegment != null) {
            transferPercent.postValue(listOf(timeSegment))
        }
    }

    val transferFinishedLiveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * Holds either the full list from the listener or a single cached segment.
     */
    val transferPercent: MutableLiveData<List<TimedSegment>> = MutableLiveData()

    val transferFailedLiveData: MutableLiveData<ErrorItem> = MutableLiveData()

    var accelerateStatus: MutableLiveData<TransAccelerateStatus> = MutableLiveData()

    // Registered after the LiveData fields, so a report that comes at once finds them set.
    init {
        RecordSyncManager.getInstance().addSegmentListener(mTransferListener)
    }

    fun updateTransAccelerateState(remoteId: Long, transAccelerateStatus: TransAccelerateStatus) {
        async {
            // Stores the enum ordinal, so reordering TransAccelerateStatus constants would change
            // what saved numbers mean; the third constant, for example, is stored as 2.
            mSessionDao.updateTransAccelerateStatus(AppProvider.getInstance().sgId, remoteId, transAccelerateStatus.ordinal)
            // The database is updated before the in-memory manager and before observers are told.
            TransferAccelerateManager.addOrUpdateAccelerateStatus(remoteId, transAccelerateStatus)
            accelerateStatus.postValue(transAccelerateStatus)
        }
    }

}
