/*
 * Declares storage of OutlineSentence rows, scoped like outlines by user, device and remote id,
 * with per-user migration and single or bulk writes.
 */
package app.session.dao

import com.evrovan.dictation.database.room.OutlineSentence

interface OutlineSentenceDao {
    fun migrate(fromUserId: String, toUserId: String)

    fun getOutlineSentenceByRemoteId(userId: String, deviceId: String, remoteId: Long): List<OutlineSentence>

    /**
     * Takes the same keys as getOutlineSentenceByRemoteId, plus the outline id.
     */
    fun getOutlineSentenceByOutlineId(userId: String, deviceId: String, remoteId: Long, outlineId: Int): List<OutlineSentence>

    /**
     * Deletes every sentence of one remote id, the same scope that getOutlineSentenceByRemoteId
     * reads.
     */
    fun deleteOutlineSentenceByRemoteId(userId: String, deviceId: String, remoteId: Long)

    fun remove(sentence: OutlineSentence)

    fun addAllNew(sentences: List<OutlineSentence>)

    fun saveAll(sentences: List<OutlineSentence>)

    fun addNew(sentence: OutlineSentence)
}
