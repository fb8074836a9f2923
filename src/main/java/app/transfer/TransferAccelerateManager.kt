/*
 * Caches each session's transfer acceleration status in memory, keyed by remote id, with the
 * database as the source. getTransAccelerateState answers from the cache when it can. Otherwise it
 * loads the stored code in a background task, converts it with TransAccelerateStatus.fromCode and
 * offers the result to the cache. Entries are added only while the session's transfer status reads
 * Transferring. A cache hit schedules a check that evicts the entry once the status no longer
 * reads Transferring. The concurrent map lets callers and async tasks change entries without extra
 * locking.
 */
package app.transfer

import android.support.annotation.NonNull
import android.support.annotation.WorkerThread

import app.log.Logger2
import app.provider.AppProvider
import app.session.dao.TransferStatus2
import app.util.async

import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.TransAccelerateStatus

import java.util.concurrent.ConcurrentHashMap

object TransferAccelerateManager {

    private val accelerateMap = ConcurrentHashMap<Long, TransAccelerateStatus>()
    /**
     * Opens the session DAO on first use, not when the object loads.
     */
    private val sessionDaoLazy = lazy { MyDatabase.getInstance(AppProvider.instance.application).sessionDao() }
    fun getSessionDao() = sessionDaoLazy.value

    /**
     * Queries the database, so it belongs off the main thread. A status for a session that is not
     * transferring is logged but not stored.
     */
    @WorkerThread
    fun addOrUpdateAccelerateStatus(remoteId: Long, @NonNull transAccelerateStatus: TransAccelerateStatus) {
        if (getSessionDao().getTransferStatus(AppProvider.instance.sgId, remoteId) == TransferStatus2.Transferring) {
            accelerateMap[remoteId] = transAccelerateStatus
        }
        Logger2.log(this, "TransferAccelerateManager addOrUpdateAccelerateStatus remoteId:$remoteId, mAccelerateMap:$accelerateMap")
    }

    /**
     * Reflects only cached entries, so a session that has not been loaded yet reads false.
     */
    fun isAccelerateSession(remoteId: Long): Boolean = accelerateMap.containsKey(remoteId)

    fun getAccelerateSessionTraceInfo(remoteId: Long): String = accelerateMap[remoteId]?.name ?: ""

    fun removeAccelerateStatus(remoteId: Long) {
        accelerateMap.remove(remoteId)
        Logger2.log(this, "TransferAccelerateManager removeAccelerateStatus remoteId:$remoteId, mAccelerateMap:$accelerateMap")
    }

    fun getTransAccelerateState(remoteId: Long, callback: (TransAccelerateStatus) -> Unit) {
        var transAccelerateStatus = accelerateMap[remoteId]
        if (transAccelerateStatus != null) {
            Logger2.log(this, "TransferAccelerateManager getTransAccelerateState sync remoteId:$remoteId, mAccelerateMap:$accelerateMap")
            // Here the callback runs on the caller's thread; on a cache miss it runs inside the
            // async task.
            callback(transAccelerateStatus)

            // Drop the cached status once the transfer is no longer running
            async {
                if (getSessionDao().getTransferStatus(AppProvider.instance.sgId, remoteId) != TransferStatus2.Transferring) {
                    removeAccelerateStatus(remoteId)
                }
            }
        } else {
            // Not cached yet: load from the database and cache it
            async {
                val transAccelerateStatusFromDb = getSessionDao().getTransAccelerateStatus(AppProvider.instance.sgId, remoteId).let{
                    TransAccelerateStatus.fromCode(it)
                }
                callback(transAccelerateStatusFromDb)

                addOrUpdateAccelerateStatus(remoteId, transAccelerateStatusFromDb)
                Logger2.log(this, "TransferAccelerateManager getTransAccelerateState async remoteId:$remoteId, mAccelerateMap:$accelerateMap")
            }
        }
    }
}
