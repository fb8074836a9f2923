/*
 * Declares storage of SearchEntity rows per user and session, with keyword lookups in three
 * variants and moves of rows from one user id to another.
 */
package app.session.dao

import com.evrovan.dictation.database.room.SearchEntity

interface SearchEntityDao {

    fun getBySessionId(userId: String?, sessionId: Long): List<SearchEntity>?

    fun getAllExistedSearchEntitys(): List<SearchEntity>

    fun migrate(fromUserId: String, toUserId: String)

    fun addNew(searchEntity: SearchEntity)

    fun removeBySessionId(userId: String?, sessionId: Long)

    fun removeByUserId(userId: String)

    fun save(searchEntity: SearchEntity)

    /**
     * Here toUserId is nullable, unlike in migrate.
     */
    fun updateExistedDatabase(fromUserId: String, toUserId: String?)

    /**
     * The two keyword queries that follow take the same arguments as this one.
     */
    fun getSearchEntitysByKeywords(userId: String?, keywords: String): List<SearchEntity>

    fun getSearchEntitysByKeywordsOrderByModifiedTime(userId: String?, keywords: String): List<SearchEntity>

    fun getSearchEntitysByKeywordsOrderByCreateTime(userId: String?, keywords: String): List<SearchEntity>
}
