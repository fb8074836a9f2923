/*
 * Wraps a SentenceDao so that every operation made through one instance runs one at a time while
 * holding that instance's ReentrantLock. Each override takes the lock, calls DbLogger.log(), then
 * forwards its arguments unchanged to sentenceDao and returns whatever it returns, nullable lists
 * included. Calls made directly on sentenceDao, or through a second proxy that wraps the same DAO,
 * are not covered by this lock. withLock frees the lock in a finally block, so a failing delegate
 * call rethrows to the caller with the lock released.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.SentenceDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SentenceDaoProxy(private val sentenceDao: SentenceDao) : SentenceDao {
    /**
     * Held across the log call and the delegate call together. Because it is reentrant, a nested
     * call into this proxy from the same thread goes ahead instead of blocking.
     */
    private val lock = ReentrantLock()

    /**
     * The whole list goes to the delegate in one call under a single lock hold, so no other call
     * through this proxy can run between its elements.
     */
    override fun addAllNew(list: List<Sentence>) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.addAllNew(list)
        }
    }

    override fun addNew(sentence: Sentence) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.addNew(sentence)
        }
    }

    override fun getAllExistedSentences(): List<Sentence> {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getAllExistedSentences()
        }
    }

    override fun getAllExistedSentencesByUserId(userId: String?): List<Sentence> {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getAllExistedSentencesByUserId(userId)
        }
    }

    override fun getById(id: String): Sentence? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getById(id)
        }
    }

    override fun getBySentenceId(userId: String?, sessionId: Long, sentenceId: Int): Sentence? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getBySentenceId(userId, sessionId, sentenceId)
        }
    }

    override fun getBySentenceIds(
        userId: String?,
        sessionId: Long,
        sentenceIdList: IntArray
    ): List<Sentence> {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getBySentenceIds(userId, sessionId, sentenceIdList)
        }
    }

    override fun getBySessionId(
        userId: String?,
        sessionId: Long,
        fids: IntArray
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getBySessionId(userId, sessionId, fids)
        }
    }

    override fun getSentenceBySessionIdAndTag(
        userId: String,
        sessionId: Long,
        tag: Int
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentenceBySessionIdAndTag(userId, sessionId, tag)
        }
    }

    override fun getSentencesBySessionId(userId: String?, sessionId: Long): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentencesBySessionId(userId, sessionId)
        }
    }

    /**
     * start and end are forwarded unchecked; the proxy does not require start to be less than or
     * equal to end.
     */
    override fun getSentencesByStartTime(
        userId: String?,
        sessionId: Long,
        start: Long,
        end: Long
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentencesByStartTime(userId, sessionId, start, end)
        }
    }

    override fun getSentencesLimitTime(
        userId: String?,
        sessionId: Long,
        endTime: Long
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentencesLimitTime(userId, sessionId, endTime)
        }
    }

    /**
     * Takes the same lock as every read here, so no query through this proxy runs while this
     * user-id change is in progress.
     */
    override fun migrate(oldUserId: String, newUserId: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.migrate(oldUserId, newUserId)
        }
    }

    override fun remove(sentence: Sentence) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.remove(sentence)
        }
    }

    override fun removeBySessionId(userId: String?, sessionId: Long) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.removeBySessionId(userId, sessionId)
        }
    }

    override fun removeByUserId(userId: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.removeByUserId(userId)
        }
    }

    override fun save(sentence: Sentence) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.save(sentence)
        }
    }

    /**
     * The same single-hold rule as addAllNew applies here. The list is forwarded as it is, so an
     * empty list still takes the lock and still logs.
     */
    override fun saveAll(list: List<Sentence>) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.saveAll(list)
        }
    }

    override fun updateAllTagBySessionId(userId: String, remoteId: Long, oldTag: Int, newTag: Int) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateAllTagBySessionId(userId, remoteId, oldTag, newTag)
        }
    }

    /**
     * This is one of two updateContent overloads. This one takes an id string, and the other takes
     * a userId, remoteId and sentenceId. Kotlin chooses between them by argument types, and each
     * forwards to the overload with the same shape on sentenceDao.
     */
    override fun updateContent(id: String, content: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateContent(id, content)
        }
    }

    override fun updateExistedDatabase(deviceId: String, userId: String?) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateExistedDatabase(deviceId, userId)
        }
    }

    override fun updateMultiResultWord(id: String, multiResultWord: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateMultiResultWord(id, multiResultWord)
        }
    }

    override fun updateSoundTag(id: String, soundTag: Int) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateSoundTag(id, soundTag)
        }
    }

    override fun updateTagBySentenceId(userId: String, remoteId: Long, sentenceId: Int, newTag: Int) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateTagBySentenceId(userId, remoteId, sentenceId, newTag)
        }
    }

    override fun updateContent(userId: String, remoteId: Long, sentenceId: Int, content: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateContent(userId, remoteId, sentenceId, content)
        }
    }

}
