package app.session.dao

import com.evrovan.dictation.database.room.Summary

interface SummaryDao {

    fun addNew(summary: Summary)

    /**
     * A summary is addressed by user id plus remote id; remove takes the same pair.
     */
    fun getSummary(userId: String?, remoteId: Long): String?

    fun migrate(fromUserId: String, toUserId: String)

    fun remove(userId: String?, remoteId: Long)

    fun removeByUserId(userId: String)
}
