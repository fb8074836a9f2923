/*
 * Serializes calls to a wrapped offline ASR data DAO in the same way. Each of its seven methods
 * locks this instance's ReentrantLock, logs through DbLogger and forwards its arguments and
 * results unchanged. Each then unlocks in a finally block, so an exception from the delegate
 * cannot leave the lock held.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.OfflineAsrDataDao
import java.util.concurrent.locks.ReentrantLock

/**
 * Wraps an [OfflineAsrDataDao] so that every call runs under a single lock.
 */
class OfflineAsrDaoProxy(private val offlineAsrDataDao: OfflineAsrDataDao) : OfflineAsrDataDao {

    /**
     * Reentrant, so a thread already holding it can take it again without deadlocking, while other
     * threads wait until it is released.
     */
    private val lock = ReentrantLock()

    override fun addItem(item: OfflineAsrData) {
        lock.lock()
        try {
            DbLogger.log()
            offlineAsrDataDao.addItem(item)
        } finally {
            lock.unlock()
        }
    }

    override fun deleteItem(item: OfflineAsrData) {
        lock.lock()
        try {
            DbLogger.log()
            offlineAsrDataDao.deleteItem(item)
        } finally {
            lock.unlock()
        }
    }

    override fun removeByUserId(userId: String) {
        lock.lock()
        try {
            DbLogger.log()
            offlineAsrDataDao.removeByUserId(userId)
        } finally {
            lock.unlock()
        }
    }

    /**
     * A null userId is passed straight to the delegate, since the proxy does no checking of its
     * own.
     */
    override fun deleteById(userId: String?, remoteId: Long) {
        lock.lock()
        try {
            DbLogger.log()
            offlineAsrDataDao.deleteById(userId, remoteId)
        } finally {
            lock.unlock()
        }
    }

    override fun deleteItem(userId: String?, remoteId: Long, startFrame: Long) {
        lock.lock()
        try {
            DbLogger.log()
            offlineAsrDataDao.deleteItem(userId, remoteId, startFrame)
        } finally {
            lock.unlock()
        }
    }

    override fun getItemsNotTran(userId: String?, remoteId: Long): List<OfflineAsrData> {
        lock.lock()
        // The try block's value becomes the return value, and finally unlocks before the caller
        // receives it.
        return try {
            DbLogger.log()
            offlineAsrDataDao.getItemsNotTran(userId, remoteId)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Runs under the same lock, so no other call made through this proxy interleaves with the
     * migration.
     */
    override fun migrate(oldUserId: String, newUserId: String) {
        lock.lock()
        try {
            DbLogger.log()
            offlineAsrDataDao.migrate(oldUserId, newUserId)
        } finally {
            lock.unlock()
        }
    }
}
