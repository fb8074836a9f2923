package app.session.dao

import com.evrovan.dictation.database.room.Sentence

interface SentenceDao {

    fun addAllNew(sentences: List<Sentence>)

    fun addNew(sentence: Sentence)

    /**
     * A sentence is addressed by session id, time and index; getById takes a separate string id.
     */
    fun getBySentenceId(sessionId: String?, time: Long, index: Int): Sentence?

    fun getBySentenceIds(sessionId: String?, time: Long, indexes: IntArray): List<Sentence>

    fun getById(id: String): Sentence?

    fun getBySessionId(sessionId: String?, time: Long, intArray: IntArray): List<Sentence>?

    fun getSentencesBySessionId(sessionId: String?, time: Long): List<Sentence>?

    fun getAllExistedSentences(): List<Sentence>

    fun getAllExistedSentencesByUserId(fromUserId: String?): List<Sentence>

    fun migrate(fromUserId: String, toUserId: String)

    /**
     * timeOffset bounds which sentences of the session are returned.
     */
    fun getSentencesLimitTime(sessionId: String?, time: Long, timeOffset: Long): List<Sentence>?

    fun remove(sentence: Sentence)
    fun saveAll(sentences: List<Sentence>)
    fun save(sentence: Sentence)
    /**
     * Rewrites every sentence in the session that carries tag so it carries newTag.
     */
    fun updateAllTagBySessionId(sessionId: String, time: Long, tag: Int, newTag: Int)
    fun updateContent(sessionId: String, time: Long, index: Int, content: String)
    fun updateContent(id: String, content: String)
    fun removeBySessionId(sessionId: String?, time: Long)
    fun removeByUserId(userId: String)
    fun updateExistedDatabase(fromUserId: String, toUserId: String?)
    fun updateMultiResultWord(id: String, multiResultWord: String)
    fun getSentenceBySessionIdAndTag(sessionId: String, time: Long, tag: Int): List<Sentence>?
    fun updateSoundTag(id: String, multiResultWord: Int)
    /**
     * Selects sentences of one session between startTime and endTime.
     */
    fun getSentencesByStartTime(sessionId: String?, time: Long, startTime: Long, endTime: Long): List<Sentence>?
    fun updateTagBySentenceId(sessionId: String, time: Long, sentenceId: Int, tag: Int)
}
