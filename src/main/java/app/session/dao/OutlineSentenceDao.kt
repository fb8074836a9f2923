package app.session.dao

import com.evrovan.dictation.database.room.OutlineSentence

interface OutlineSentenceDao {
    fun migrate(fromUserId: String, toUserId: String)

    fun getOutlineSentenceByRemoteId(remoteId: String, recordId: String, time: Long): List<OutlineSentence>

    /**
     * Parameter order differs from the remote-id lookups: outline id comes before record id, and
     * time is an Int.
     */
    fun getOutlineSentenceByOutlineId(remoteId: String, outlineId: String, recordId: Long, time: Int): List<OutlineSentence>

    fun deleteOutlineSentenceByRemoteId(remoteId: String, recordId: String, time: Long)

    fun remove(sentence: OutlineSentence)

    fun addAllNew(sentences: List<OutlineSentence>)

    fun saveAll(sentences: List<OutlineSentence>)

    fun addNew(sentence: OutlineSentence)
}
