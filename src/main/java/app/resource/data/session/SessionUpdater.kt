package app.resource.data.session

import android.content.Context
import app.session.dao.SyncStatus
import com.evrovan.dictation.database.room.MyDatabase

/**
 * Writes back what a repair of a recording learned about its session.
 */
class SessionUpdater private constructor(context: Context) {
    private val sessionDao = MyDatabase.getInstance(context).sessionDao()

    fun updateDuration(userId: String?, remoteId: Long, duration: Int) {
        sessionDao.updateDuration(userId ?: "default", remoteId, duration)
    }

    /**
     * The recording is over: the session leaves the Recording state.
     */
    fun updateSession(userId: String?, remoteId: Long) {
        sessionDao.updateSyncState(userId ?: "default", remoteId, SyncStatus.Finish)
        sessionDao.updateRecognizing(userId ?: "default", remoteId, 0)
    }

    companion object {
        @Volatile
        private var instance: SessionUpdater? = null

        @JvmStatic
        fun getInstance(context: Context): SessionUpdater {
            return instance ?: synchronized(this) {
                instance ?: SessionUpdater(context.applicationContext).also { instance = it }
            }
        }
    }
}
