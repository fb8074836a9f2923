/*
 * Wraps a RecordDao so that each overridden read or write runs inside one ReentrantLock owned by
 * this wrapper. Each override calls DbLogger.log() and then the same method on the wrapped DAO,
 * passing the arguments and returning the result unchanged. Interface members not overridden here
 * reach the wrapped DAO through Kotlin class delegation without taking the lock. Calls are
 * serialized only when they go through the same proxy instance; a second proxy, or direct use of
 * the wrapped DAO, does not wait on this lock.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.RecordDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * RecordDao 的代理,所有调用都在同一把锁内串行执行
 */
class RecordDaoProxy (
    private val recordDao: RecordDao
) : RecordDao by recordDao {
    /**
     * Each proxy instance has its own lock. Because it is reentrant, a thread already inside one
     * of these methods can call another method through the proxy without deadlocking. Other
     * threads wait until the holder leaves withLock, which releases the lock in a finally block
     * even when the DAO throws.
     */
    private val lock = ReentrantLock()

    /**
     * Every override follows this pattern. The log call runs while the lock is held, so it is part
     * of the serialized section, and a slow log call delays other callers.
     */
    override fun remove(record: Record) {
        lock.withLock {
            DbLogger.log()
            recordDao.remove(record)
        }
    }

    override fun updateSoundInfo(userId: String?, remoteId: Long, isSoundInfo: Int) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateSoundInfo(userId, remoteId, isSoundInfo)}
    }

    override fun updateSpeakersName(userId: String?, remoteId: Long, speakersName: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateSpeakersName(userId, remoteId, speakersName)}
    }

    override fun updateAudioDuration(userId: String?, remoteId: Long, audioDuration: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateAudioDuration(userId, remoteId, audioDuration)}
    }

    override fun updateVersion(userId: String?, remoteId: Long, version: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateVersion(userId, remoteId, version)}
    }

    override fun updateRecordIdAndKey(
        userId: String?,
        remoteId: Long,
        recordId: String,
        objectKey: String
    ) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateRecordIdAndKey(userId, remoteId, recordId, objectKey)}
    }

    override fun updateTransferOrderId(userId: String?, remoteId: Long, transferOrderId: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateTransferOrderId(userId, remoteId, transferOrderId)}
    }

    override fun updateEditStatus(userId: String?, remoteId: Long, editStatus: Int) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateEditStatus(userId, remoteId, editStatus)}
    }

    override fun updateSmooth(userId: String?, remoteId: Long, smooth: Int) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateSmooth(userId, remoteId, smooth)}
    }

    override fun updateOutline(userId: String?, remoteId: Long, isOutline: Int) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateOutline(userId, remoteId, isOutline)}
    }

    override fun updateSmartPlaySwitch(userId: String?, remoteId: Long, smartPlaySwitch: Int) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateSmartPlaySwitch(userId, remoteId, smartPlaySwitch)}
    }

    /**
     * This update is keyed by recordId rather than remoteId, as are updateTitle, the
     * transfer-state updates and updateNewExtraInfo. The proxy only forwards the key, so the
     * wrapped DAO decides which rows match.
     */
    override fun updateRecordStorageType(userId: String?, recordId: String, storageType: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateRecordStorageType(userId, recordId, storageType)}

    }

    override fun updateSpeakerModel(userId: String?, remoteId: Long, recommendedSpeakerCnt: Int) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateSpeakerModel(userId, remoteId, recommendedSpeakerCnt)}

    }

    override fun updateTitle(userId: String?, recordId: String, title: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateTitle(userId, recordId, title)}

    }

    override fun updateCollectionId(userId: String?, remoteId: Long, collectionId: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateCollectionId(userId, remoteId, collectionId)}

    }

    override fun updateLastModify(userId: String?, remoteId: Long, lastEditTime: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateLastModify(userId, remoteId, lastEditTime)}

    }

    /**
     * Both values go to the DAO in one delegated call made under the lock, so no other call
     * through this proxy can run between them.
     */
    override fun updateStorageTypeAndTransStatus(
        userId: String?,
        recordId: String,
        storageType: String,
        transferState: String
    ) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateStorageTypeAndTransStatus(userId, recordId, storageType, transferState)
        }

    }

    override fun updateRecordTransStatus(userId: String?, recordId: String, transferState: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateRecordTransStatus(userId, recordId, transferState)}

    }

    /**
     * The return inside withLock is a non-local return from the inline lambda, and the lock is
     * released before the value reaches the caller. A null or empty list comes back exactly as the
     * wrapped DAO gives it.
     */
    override fun getAllRecord(userId: String?): List<Record>? {
        lock.withLock {
            DbLogger.log()
            return recordDao.getAllRecord(userId)}

    }

    override fun getListByOrderId(userId: String?, orderId: String): List<Record> {
        lock.withLock {
            DbLogger.log()
            return recordDao.getListByOrderId(userId, orderId)}

    }

    /**
     * page, limit and excludeIds are forwarded without checks, so the wrapped DAO alone decides
     * how zero, negative or empty values behave.
     */
    override fun getMoreRecord(
        page: Int,
        limit: Int,
        userId: String?,
        excludeIds: IntArray
    ): List<Record> {
        lock.withLock {
            DbLogger.log()
            return recordDao.getMoreRecord(page, limit, userId, excludeIds)}
    }

    override fun getByRecordId(userId: String?, recordId: String): Record? {
        lock.withLock {
            DbLogger.log()
            return recordDao.getByRecordId(userId, recordId)}

    }

    override fun updateNewExtraInfo(userId: String?, recordId: String, newExtraInfo: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.updateNewExtraInfo(userId, recordId, newExtraInfo)}

    }

    /**
     * Unlike most methods here, userId is non-null, so Kotlin rejects a null argument at the call
     * site.
     */
    override fun removeByUserId(userId: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.removeByUserId(userId)}

    }

    override fun save(record: Record) {
        lock.withLock {
            DbLogger.log()
            recordDao.save(record)}

    }

    override fun removeById(userId: String?, remoteId: Long) {
        lock.withLock {
            DbLogger.log()
            recordDao.removeById(userId, remoteId)}
    }

    override fun getRecordByRemoteId(userId: String?, remoteId: Long): Record? {
        lock.withLock {
            DbLogger.log()
            return recordDao.getRecordByRemoteId(userId, remoteId)}
    }

    /**
     * This is the only delete keyed by remoteId alone, with no userId, and it is forwarded as
     * given.
     */
    override fun deleteByRemoteId(remoteId: Long) {
        lock.withLock {
            DbLogger.log()
            recordDao.deleteByRemoteId(remoteId)}
    }

    override fun addNew(record: Record) {
        lock.withLock {
            DbLogger.log()
            recordDao.addNew(record)}
            
    }

    /**
     * The migration runs as one delegated call under the lock. Other calls through this proxy wait
     * for it to finish rather than running partway through it.
     */
    override fun migrate(oldUserId: String, newUserId: String) {
        lock.withLock {
            DbLogger.log()
            recordDao.migrate(oldUserId, newUserId)}
    }
}
