/*
 * Guards a UserHisDao with a per-instance ReentrantLock: each call takes the lock, calls
 * DbLogger.log(), then delegates unchanged to the wrapped DAO.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.UserHisDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class UserHisDaoProxy(private val userHisDao: UserHisDao): UserHisDao {
    private val lock = ReentrantLock()
    override fun addNew(userHis: UserHis) {
        lock.withLock {
            DbLogger.log()
            userHisDao.addNew(userHis)
        }
    }

    override fun getAllUserHis(): List<UserHis> {
        lock.withLock {
            DbLogger.log()
            return userHisDao.getAllUserHis()
        }
    }

    /**
     * A null result from the wrapped DAO is returned as is, and the lookup uses equId alone.
     */
    override fun getUserHis(equId: Long): UserHis? {
        lock.withLock {
            DbLogger.log()
            return userHisDao.getUserHis(equId)
        }
    }
}
