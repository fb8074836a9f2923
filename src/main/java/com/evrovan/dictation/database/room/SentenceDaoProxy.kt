package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.SentenceDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Each SentenceDao call is logged and then delegated while holding this proxy's own lock. This
 * lock is separate from the one in SearchDaoProxy, so a sentence call and a search call can still
 * overlap.
 */
class SentenceDaoProxy(private val sentenceDao: SentenceDao) : SentenceDao {
    /**
     * Reentrant, so nested calls on the same thread do not deadlock. withLock releases the lock
     * both on return and on exception.
     */
    private val lock = ReentrantLock()

    /**
     * The whole list goes to the delegate in one locked call, so no other call through this proxy
     * runs between its items.
     */
    override fun addAllNew(list: List<Sentence>) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.addAllNew(list)
        }
    }

    override fun addNew(session: Sentence) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.addNew(session)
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

    /**
     * A null from the delegate is passed straight through, and the proxy supplies no default.
     */
    override fun getById(id: String): Sentence? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getById(id)
        }
    }

    override fun getBySentenceId(userId: String?, id: Long, sentenceId: Int): Sentence? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getBySentenceId(userId, id, sentenceId)
        }
    }

    override fun getBySentenceIds(
        userId: String?,
        id: Long,
        sentenceIdList: IntArray
    ): List<Sentence> {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getBySentenceIds(userId, id, sentenceIdList)
        }
    }

    override fun getBySessionId(
        userId: String?,
        id: Long,
        fids: IntArray
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getBySessionId(userId, id, fids)
        }
    }

    /**
     * The nullable list from the delegate comes back unchanged, and callers must handle null as
     * well as empty.
     */
    override fun getSentenceBySessionIdAndTag(
        userId: String,
        id: Long,
        tag: Int
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentenceBySessionIdAndTag(userId, id, tag)
        }
    }

    override fun getSentencesBySessionId(userId: String?, id: Long): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentencesBySessionId(userId, id)
        }
    }

    override fun getSentencesByStartTime(
        userId: String?,
        id: Long,
        start: Long,
        end: Long
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentencesByStartTime(userId, id, start, end)
        }
    }

    override fun getSentencesLimitTime(
        userId: String?,
        id: Long,
        endTime: Long
    ): List<Sentence>? {
        return lock.withLock {
            DbLogger.log()
            sentenceDao.getSentencesLimitTime(userId, id, endTime)
        }
    }

    override fun migrate(oldUserId: String, newUserId: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.migrate(oldUserId, newUserId)
        }
    }

    override fun remove(session: Sentence) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.remove(session)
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

    override fun save(session: Sentence) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.save(session)
        }
    }

    override fun saveAll(list: List<Sentence>) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.saveAll(list)
        }
    }

    /**
     * Every tag in the session changes inside one locked call, so a read through this proxy cannot
     * run partway through the update.
     */
    override fun updateAllTagBySessionId(userId: String, remoteId: Long, oldTag: Int, newTag: Int) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateAllTagBySessionId(userId, remoteId, oldTag, newTag)
        }
    }

    override fun updateContent(id: String, content: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateContent(id, content)
        }
    }

    override fun updateExistedDatabase(id: String, userId: String?) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateExistedDatabase(id, userId)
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

    /**
     * This overload finds the row by user, remote id and sentence id instead of by row id. It
     * takes the same lock as the other updateContent.
     */
    override fun updateContent(userId: String, remoteId: Long, sentenceId: Int, content: String) {
        lock.withLock {
            DbLogger.log()
            sentenceDao.updateContent(userId, remoteId, sentenceId, content)
        }
    }

}
