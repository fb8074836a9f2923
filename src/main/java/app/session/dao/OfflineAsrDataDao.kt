package app.session.dao

import com.evrovan.dictation.database.room.OfflineAsrData

interface OfflineAsrDataDao {
    /**
     * Offline recognition items are keyed by user id and remote id.
     */
    fun getItemsNotTran(userId: String?, remoteId: Long): List<OfflineAsrData>

    fun addItem(item: OfflineAsrData)

    /**
     * The start frame selects one item within a user id and remote id.
     */
    fun deleteItem(userId: String?, remoteId: Long, startFrame: Long)

    fun deleteItem(item: OfflineAsrData)

    fun deleteById(userId : String?, remoteId: Long)

    fun migrate(fromUserId: String, toUserId: String)

    fun removeByUserId(userId: String)

}
