/*
 * Wraps a SearchEntityDao and forwards each operation to the wrapped instance while holding one
 * per-instance lock for the whole call. Every override follows the same order: it takes the lock,
 * calls DbLogger.log(), then delegates and returns the delegate's result unchanged, including a
 * null list from getBySessionId. withLock releases the lock in a finally block, so an exception
 * from the delegate reaches the caller without leaving the lock held.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.SearchEntityDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Every SearchEntityDao call runs under this proxy's own lock, so calls made through one proxy run
 * one at a time. Another proxy, or direct use of searchEntityDao, is not serialized against these
 * calls.
 */
class SearchDaoProxy(private val searchEntityDao: SearchEntityDao) : SearchEntityDao {
    /**
     * Because the lock is reentrant, a delegate call that leads back into this same proxy on the
     * same thread does not deadlock. Other threads wait until the hold count drops back to zero.
     */
    private val lock = ReentrantLock()

    override fun addNew(search: SearchEntity) {
        lock.withLock {
            DbLogger.log()
            searchEntityDao.addNew(search)
        }
    }

    override fun getAllExistedSearchEntitys(): List<SearchEntity> {
        return lock.withLock {
            DbLogger.log()
            searchEntityDao.getAllExistedSearchEntitys()
        }
    }

    override fun getBySessionId(userId: String?, sessionId: Long): List<SearchEntity>? {
        return lock.withLock {
            DbLogger.log()
            searchEntityDao.getBySessionId(userId, sessionId)
        }
    }

    override fun getSearchEntitysByKeywords(userId: String?, keywords: String): List<SearchEntity> {
        return lock.withLock {
            DbLogger.log()
            searchEntityDao.getSearchEntitysByKeywords(userId, keywords)
        }
    }

    override fun getSearchEntitysByKeywordsOrderByCreateTime(
        userId: String?,
        keywords: String
    ): List<SearchEntity> {
        return lock.withLock {
            DbLogger.log()
            searchEntityDao.getSearchEntitysByKeywordsOrderByCreateTime(userId, keywords)
        }
    }

    override fun getSearchEntitysByKeywordsOrderByModifiedTime(
        userId: String?,
        keywords: String
    ): List<SearchEntity> {
        return lock.withLock {
            DbLogger.log()
            searchEntityDao.getSearchEntitysByKeywordsOrderByModifiedTime(userId, keywords)
        }
    }

    /**
     * Multi-row user-id changes take the same lock as the reads, so no query through this proxy
     * runs while a migrate through this proxy is in progress.
     */
    override fun migrate(oldUserId: String, newUserId: String) {
        lock.withLock {
            DbLogger.log()
            searchEntityDao.migrate(oldUserId, newUserId)
        }
    }

    override fun removeBySessionId(userId: String?, sessionId: Long) {
        lock.withLock {
            DbLogger.log()
            searchEntityDao.removeBySessionId(userId, sessionId)
        }
    }

    override fun removeByUserId(userId: String) {
        lock.withLock {
            DbLogger.log()
            searchEntityDao.removeByUserId(userId)
        }
    }

    override fun save(search: SearchEntity) {
        lock.withLock {
            DbLogger.log()
            searchEntityDao.save(search)
        }
    }

    override fun updateExistedDatabase(fromUserId: String, toUserId: String?) {
        lock.withLock {
            DbLogger.log()
            searchEntityDao.updateExistedDatabase(fromUserId, toUserId)
        }
    }

}
