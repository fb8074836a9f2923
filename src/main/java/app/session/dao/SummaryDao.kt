package app.session.dao

import com.evrovan.dictation.database.room.Summary

interface SummaryDao {

    fun addNew(summary: Summary)

    /**
     * A summary is addressed by id plus record type; remove takes the same pair.
     */
    fun getSummary(id: String?, recordType: Long): String?

    fun migrate(fromUserId: String, toUserId: String)

    fun remove(id: String?, recordType: Long)

    fun removeByUserId(id: String)
}
