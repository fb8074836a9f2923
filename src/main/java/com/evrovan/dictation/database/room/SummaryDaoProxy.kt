/*
 * Wraps a SummaryDao so each call takes this proxy's lock, calls DbLogger.log(), then forwards its
 * arguments and result to the wrapped DAO unchanged.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.SummaryDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SummaryDaoProxy(private val summaryDao: SummaryDao): SummaryDao {
    /**
     * The lock belongs to this proxy instance and is reentrant, so the same thread can take it
     * again; calls made straight on the wrapped DAO do not take it.
     */
    private val lock = ReentrantLock()
    override fun addNew(summary: Summary) {
        lock.withLock {
            DbLogger.log()
            summaryDao.addNew(summary)
        }
    }

    override fun getSummary(userId: String?, remoteId: Long): String? {
        lock.withLock {
            DbLogger.log()
            // Because withLock is inline, this return exits getSummary and the lock is still
            // released.
            return summaryDao.getSummary(userId, remoteId)
        }
    }

    override fun migrate(oldUserId: String, newUserId: String) {
        lock.withLock {
            DbLogger.log()
            summaryDao.migrate(oldUserId, newUserId)
        }
    }

    override fun remove(userId: String?, remoteId: Long) {
        lock.withLock {
            DbLogger.log()
            summaryDao.remove(userId, remoteId)
        }
    }

    override fun removeByUserId(userId: String) {
        lock.withLock {
            DbLogger.log()
            summaryDao.removeByUserId(userId)
        }
    }
}
