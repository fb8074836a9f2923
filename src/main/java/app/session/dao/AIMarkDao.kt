/*
 * Declares storage operations on the AIMark entries of a session: reads of the whole session,
 * reads split by local, synchronized or local-delete state, and single or bulk writes.
 */
package app.session.dao

import com.evrovan.dictation.database.room.AIMark

interface AIMarkDao {
    fun getAIMarksBySessionId(sessionId: Long): List<AIMark>

    fun getLocalListBySessionId(sessionId: Long): List<AIMark>

    fun getLocalAndSynchronizedListBySessionId(sessionId: Long): List<AIMark>

    fun getSynchronizedListBySessionId(sessionId: Long): List<AIMark>

    fun getLocalDeleteListBySessionId(sessionId: Long): List<AIMark>

    fun addAllNew(aiMarks: List<AIMark>)

    /**
     * The return is nullable, so a session may hold no mark at that pointTime.
     */
    fun getAIMarksByTime(sessionId: Long, pointTime: Int): AIMark?

    fun addNew(aiMark: AIMark)

    fun save(aiMark: AIMark)

    fun remove(aiMark: AIMark)

    fun deleteAIMarksByRecordId(recordId: String)
}
