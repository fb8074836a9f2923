package app.session.dao

import com.evrovan.dictation.database.room.OfflineAsrData

interface OfflineAsrDataDao {
    /**
     * Offline recognition items are keyed by id and date.
     */
    fun getItemsNotTran(id: String?, date: Long): List<OfflineAsrData>

    fun addItem(item: OfflineAsrData)

    /**
     * The index selects one item within an id and date.
     */
    fun deleteItem(id: String?, date: Long, index: Long)

    fun deleteItem(item: OfflineAsrData)

    fun deleteById(id : String?, time: Long)

    fun migrate(fromUserId: String, toUserId: String)

    fun removeByUserId(userId: String)

}
