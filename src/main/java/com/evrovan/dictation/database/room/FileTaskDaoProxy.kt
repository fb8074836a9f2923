/*
 * Wraps a FileTaskDao and forwards every interface method to it with the same arguments, each one
 * inside a lock held by this wrapper and preceded by DbLogger.log(). Reads and the many status,
 * length, wave and duration updates share the one lock, so no two calls through the same proxy
 * overlap. A read therefore cannot run in the middle of another call made through it. Return
 * values, nulls and exceptions come back from the delegate untouched.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.FileTaskDao
import app.session.dao.FrontStatus
import app.session.dao.RecognizeStatus
import app.session.dao.SyncStatus

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FileTaskDaoProxy(private val fileTaskDao: FileTaskDao) : FileTaskDao {

    /**
     * The lock is private to this proxy, so exclusion holds only among callers that share this
     * instance. A second FileTaskDaoProxy over the same DAO gets its own lock.
     */
    private val lock = ReentrantLock()


    override fun addAllNew(list: List<FileTask>) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.addAllNew(list)
        }
    }

    override fun addNew(fileTask: FileTask) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.addNew(fileTask)
        }
    }

    override fun getAllExistedFileTask(): List<FileTask> {
        lock.withLock {
            DbLogger.log()
            return fileTaskDao.getAllExistedFileTask()
        }
    }

    /**
     * userId may be null and is forwarded as null, leaving it to the wrapped DAO to decide how a
     * null id is matched.
     */
    override fun getAllExistedFileTaskByUserId(userId: String?): List<FileTask> {
        lock.withLock {
            DbLogger.log()
            return fileTaskDao.getAllExistedFileTaskByUserId(userId)
        }
    }

    override fun getBySessionId(userId: String?, sessionId: Long): List<FileTask>? {
        lock.withLock {
            DbLogger.log()
            return fileTaskDao.getBySessionId(userId, sessionId)
        }
    }

    override fun getFileTask(userId: String?, sessionId: Long, fileId: Int): FileTask? {
        lock.withLock {
            DbLogger.log()
            return fileTaskDao.getFileTask(userId, sessionId, fileId)
        }
    }

    override fun getSyncedFiles(userId: String?, sessionId: Long): List<FileTask> {
        lock.withLock {
            DbLogger.log()
            return fileTaskDao.getSyncedFiles(userId, sessionId)
        }
    }

    /**
     * Unlike most methods here, both ids are non-null. The whole migration runs as one delegated
     * call under the lock, so no other call through this proxy runs while it is in progress.
     */
    override fun migrate(
        oldUserId: String,
        newUserId: String
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.migrate(oldUserId, newUserId)
        }
    }

    override fun remove(fileTask: FileTask) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.remove(fileTask)
        }
    }

    override fun removeBySessionId(userId: String?, sessionId: Long) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.removeBySessionId(userId, sessionId)
        }
    }

    override fun removeByUserId(userId: String) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.removeByUserId(userId)
        }
    }

    override fun save(fileTask: FileTask) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.save(fileTask)
        }
    }

    override fun updateDuration(
        userId: String?, sessionId: Long, fileId: Int, duration: Int
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateDuration(userId,sessionId,fileId,duration)
        }
    }

    override fun updateExistedDatabase(deviceId: String, userId: String?) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateExistedDatabase(deviceId, userId)
        }
    }

    override fun updateFrontStatus(
        userId: String?,
        sessionId: Long,
        fileId: Int,
        state: FrontStatus
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateFrontStatus(userId,sessionId,fileId,state)
        }
    }

    override fun updateLength(userId: String?, sessionId: Long, fileId: Int, length: Int) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateLength(userId,sessionId,fileId,length)
        }
    }

    /**
     * Sync state, recognize status and recognized index for one file, keyed by userId, sessionId
     * and fileId, go to the delegate in a single call. Other callers of this proxy therefore
     * cannot run between those updates.
     */
    override fun updateStatusAndIndex(
        userId: String?,
        sessionId: Long,
        fileId: Int,
        state: SyncStatus,
        recognizeStatus: RecognizeStatus,
        recognizedIndex: Long
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateStatusAndIndex(userId,sessionId,fileId,state,recognizeStatus,recognizedIndex)
        }
    }

    /**
     * This overload of updateSyncStatus takes no fileId, and Kotlin picks between it and the
     * four-argument form by argument count. For example, updateSyncStatus(u, 7L, s) lands here and
     * updateSyncStatus(u, 7L, 3, s) lands below.
     */
    override fun updateSyncStatus(userId: String?, sessionId: Long, state: SyncStatus) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateSyncStatus(userId,sessionId,state)
        }
    }

    override fun updateSyncStatusAndFrontStatus(
        userId: String?,
        sessionId: Long,
        fileId: Int,
        state: SyncStatus,
        frontStatus: FrontStatus
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateSyncStatusAndFrontStatus(userId,sessionId,fileId,state,frontStatus)
        }
    }

    override fun updateSyncStatusAndRecogined(
        userId: String?,
        sessionId: Long,
        fileId: Int,
        state: SyncStatus,
        recognizeStatus: RecognizeStatus
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateSyncStatusAndRecogined(userId,sessionId,fileId,state,recognizeStatus)
        }
    }

    /**
     * The wave array is forwarded as the same reference, with no copy made here.
     */
    override fun updateWave(userId: String?, sessionId: Long, fileId: Int, wave: ByteArray) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateWave(userId,sessionId,fileId,wave)
        }
    }

    /**
     * This is the per-file form of updateSyncStatus: it differs from the three-argument overload
     * only by fileId, and like every method here it takes the same lock.
     */
    override fun updateSyncStatus(
        userId: String?,
        sessionId: Long,
        fileId: Int,
        state: SyncStatus
    ) {
        lock.withLock {
            DbLogger.log()
            fileTaskDao.updateSyncStatus(userId,sessionId,fileId,state)
        }
    }
}
