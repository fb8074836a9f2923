/*
 * Wraps a UserDao so each call, read or write, takes one ReentrantLock owned by this proxy, calls
 * DbLogger.log(), then delegates with the same arguments. It returns the wrapped DAO's result
 * unchanged. Two calls through the same proxy never overlap, and withLock releases the lock even
 * if the wrapped call throws.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.UserDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class UserDaoProxy(private val userDao: UserDao): UserDao {
    /**
     * The lock is reentrant, so the same thread may take it again without blocking itself. Other
     * proxies have their own locks, so calls through them are not ordered against calls through
     * this one.
     */
    private val lock = ReentrantLock()
    override fun addNew(user: User) {
        lock.withLock {
            DbLogger.log()
            userDao.addNew(user)
        }
    }

    /**
     * A null result is passed through as returned; no empty list is put in its place.
     */
    override fun getAllUserIds(): List<String>? {
        lock.withLock {
            DbLogger.log()
            return userDao.getAllUserIds()
        }
    }

    override fun getById(userId: String): User? {
        lock.withLock {
            DbLogger.log()
            return userDao.getById(userId)
        }
    }

    override fun getExistedUserBeforeMigrate(userid: String): List<User> {
        lock.withLock {
            DbLogger.log()
            return userDao.getExistedUserBeforeMigrate(userid)
        }
    }

    override fun getLoginUser(): User? {
        lock.withLock {
            DbLogger.log()
            return userDao.getLoginUser()
        }
    }

    /**
     * This call takes the same lock as getLoginUser, so a logout and a login lookup never
     * interleave through this proxy.
     */
    override fun logoutUser() {
        lock.withLock {
            DbLogger.log()
            userDao.logoutUser()
        }
    }

    override fun remove(user: User) {
        lock.withLock {
            DbLogger.log()
            userDao.remove(user)
        }
    }

    override fun save(user: User) {
        lock.withLock {
            DbLogger.log()
            userDao.save(user)
        }
    }

    override fun updateHead(userid: String?, head: String) {
        lock.withLock {
            DbLogger.log()
            userDao.updateHead(userid, head)
        }
    }

    override fun updateNickname(userid: String?, nickName: String) {
        lock.withLock {
            DbLogger.log()
            userDao.updateNickname(userid, nickName)
        }
    }

    override fun updateSgUnionId(userid: String, sgunionid: String) {
        lock.withLock {
            DbLogger.log()
            userDao.updateSgUnionId(userid, sgunionid)
        }
    }

    override fun updateUserInfo(
        nickname: String,
        gender: String,
        careerId: Int,
        career: String,
        header: String,
        userid: String
    ) {
        lock.withLock {
            DbLogger.log()
            userDao.updateUserInfo(nickname, gender, careerId, career, header, userid)
        }
    }

    /**
     * This overload of remove(User) takes only the id, and both overloads share the lock.
     */
    override fun remove(userId: String) {
        lock.withLock {
            DbLogger.log()
            userDao.remove(userId)
        }
    }

}
