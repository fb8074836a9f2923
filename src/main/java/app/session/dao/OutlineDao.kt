package app.session.dao

import com.evrovan.dictation.database.room.Outline

interface OutlineDao {
    /**
     * Outlines are scoped by remote id, record id and index; recordId is a String here but a Long
     * elsewhere.
     */
    fun getOutlineByRemoteId(remoteId: String, recordId: String, index: Long): List<Outline>

    fun getOutlineByOutlineId(remoteId: String, recordId: Long, outlineId: String, index: Int): Outline?

    fun getOutlineByOutlineId(remoteId: String, recordId: Long, outlineId: Int): Outline?

    fun migrate(fromUserId: String, toUserId: String)

    fun getAllOutlineLabel(remoteId: String): List<String?>

    fun deleteOutlineByRemoteId(remoteId: String, recordId: String, index: Long)

    fun remove(outline: Outline)

    fun addAllNew(outlines: List<Outline>)

    fun addNew(outline: Outline)

    fun updateOutlineLabel(remoteId: String, recordId: Long, outlineId: Int, label: String)

    fun saveAll(outlines: List<Outline>)
}
