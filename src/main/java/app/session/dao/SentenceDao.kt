/*
 * Declares storage of recognized Sentence rows. A row is reached either by user id, session id and
 * sentence id or by its own string id. Rows are read per session, per file ids, per time range or
 * per tag. They are updated field by field, and they are migrated or removed per user.
 */
package app.session.dao

import com.evrovan.dictation.database.room.Sentence

interface SentenceDao {

    fun addAllNew(sentences: List<Sentence>)

    fun addNew(sentence: Sentence)

    /**
     * A sentence is addressed by user id, session id and sentence id; getById takes a separate
     * string id.
     */
    fun getBySentenceId(userId: String?, sessionId: Long, sentenceId: Int): Sentence?

    fun getBySentenceIds(userId: String?, sessionId: Long, sentenceIds: IntArray): List<Sentence>

    fun getById(id: String): Sentence?

    fun getBySessionId(userId: String?, sessionId: Long, fileIds: IntArray): List<Sentence>?

    fun getSentencesBySessionId(userId: String?, sessionId: Long): List<Sentence>?

    fun getAllExistedSentences(): List<Sentence>

    /**
     * Unlike getAllExistedSentences, this query is filtered by user id.
     */
    fun getAllExistedSentencesByUserId(userId: String?): List<Sentence>

    fun migrate(fromUserId: String, toUserId: String)

    /**
     * limitTime bounds which sentences of the session are returned.
     */
    fun getSentencesLimitTime(userId: String?, sessionId: Long, limitTime: Long): List<Sentence>?

    fun remove(sentence: Sentence)
    fun saveAll(sentences: List<Sentence>)
    fun save(sentence: Sentence)
    /**
     * Takes the old tag and the new one for the whole session, while updateTagBySentenceId sets
     * the tag of one sentence.
     */
    fun updateAllTagBySessionId(userId: String, sessionId: Long, tag: Int, newTag: Int)
    fun updateContent(userId: String, sessionId: Long, sentenceId: Int, content: String)
    /**
     * This overload addresses the sentence by its string id instead of the user, session and
     * sentence id triple.
     */
    fun updateContent(id: String, content: String)
    fun removeBySessionId(userId: String?, sessionId: Long)
    fun removeByUserId(userId: String)
    fun updateExistedDatabase(deviceId: String, userId: String?)
    fun updateMultiResultWord(id: String, multiResultWord: String)
    fun getSentenceBySessionIdAndTag(userId: String, sessionId: Long, tag: Int): List<Sentence>?
    fun updateSoundTag(id: String, soundTag: Int)
    /**
     * Takes both a start time and an end time, unlike the single bound of getSentencesLimitTime.
     */
    fun getSentencesByStartTime(userId: String?, sessionId: Long, startTime: Long, endTime: Long): List<Sentence>?
    fun updateTagBySentenceId(userId: String, sessionId: Long, sentenceId: Int, tag: Int)
}
