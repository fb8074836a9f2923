/*
 * Wraps an AIMarkDao so that every call, reads included, runs one at a time under a lock owned by
 * this wrapper, with DbLogger.log() invoked just before each delegation. Callers use the proxy as
 * an AIMarkDao and get the wrapped DAO's results and exceptions unchanged. The lock is released
 * even when the delegate throws.
 */
package com.evrovan.dictation.database.room

import app.session.dao.AIMarkDao
import app.session.dao.DbLogger

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AIMarkDaoProxy(private val aiMarkDao: AIMarkDao) : AIMarkDao {

    /**
     * There is one lock per proxy instance, so it does not exclude calls made through a different
     * proxy or made straight to the wrapped DAO.
     */
    private val lock = ReentrantLock()

    override fun addAllNew(list: List<AIMark>) {
        lock.withLock {
            DbLogger.log()
            aiMarkDao.addAllNew(list)
        }
    }

    override fun addNew(aiMark: AIMark) {
        lock.withLock {
            DbLogger.log()
            aiMarkDao.addNew(aiMark)
        }
    }

    override fun deleteAIMarksByRecordId(recordId: String) {
        lock.withLock {
            DbLogger.log()
            aiMarkDao.deleteAIMarksByRecordId(recordId)
        }
    }

    /**
     * The return inside withLock leaves the method with the delegate's list. Because withLock is
     * inline, the lock is unlocked in its finally block before the value reaches the caller.
     */
    override fun getAIMarksBySessionId(sessionId: Long): List<AIMark> {
        lock.withLock {
            DbLogger.log()
            return aiMarkDao.getAIMarksBySessionId(sessionId)
        }
    }

    /**
     * A null from the delegate is passed through as is, with no fallback applied here.
     */
    override fun getAIMarksByTime(sessionId: Long, pointTime: Int): AIMark? {
        lock.withLock {
            DbLogger.log()
            return aiMarkDao.getAIMarksByTime(sessionId, pointTime)
        }
    }

    override fun getLocalAndSynchronizedListBySessionId(sessionId: Long): List<AIMark> {
        lock.withLock {
            DbLogger.log()
            return aiMarkDao.getLocalAndSynchronizedListBySessionId(sessionId)
        }
    }

    override fun getLocalDeleteListBySessionId(sessionId: Long): List<AIMark> {
        lock.withLock {
            DbLogger.log()
            return aiMarkDao.getLocalDeleteListBySessionId(sessionId)
        }
    }

    override fun getLocalListBySessionId(sessionId: Long): List<AIMark> {
        lock.withLock {
            DbLogger.log()
            return aiMarkDao.getLocalListBySessionId(sessionId)
        }
    }

    override fun getSynchronizedListBySessionId(sessionId: Long): List<AIMark> {
        lock.withLock {
            DbLogger.log()
            return aiMarkDao.getSynchronizedListBySessionId(sessionId)
        }
    }

    override fun remove(aiMark: AIMark) {
        lock.withLock {
            DbLogger.log()
            aiMarkDao.remove(aiMark)
        }
    }

    override fun save(aiMark: AIMark) {
        lock.withLock {
            DbLogger.log()
            aiMarkDao.save(aiMark)
        }
    }
}
