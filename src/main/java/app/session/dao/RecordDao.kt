package app.session.dao

import com.evrovan.dictation.database.room.Record

/**
 * Records are scoped per user, but userId is a String in some methods and a Long in others.
 */
interface RecordDao {
    fun getAllRecord(userId: String?): List<Record>?
    fun getRecordByRemoteId(userId: String?, remoteId: Long): Record?
    fun addNew(record : Record)
    fun migrate(fromUserId: String, toUserId: String)
    fun remove(record: Record)
    fun save(record: Record)
    fun getByRecordId(recordId: String?, userId: String): Record?
    fun removeById(recordId: String?, userId: Long)
    fun removeByUserId(userId: String)
    fun updateStorageTypeAndTransStatus(recordId: String?, userId: String, storageType: String, status: String)
    fun updateEditStatus(recordId: String?, userId: Long, status: Int)
    fun updateRecordTransStatus(recordId: String?, userId: String, status: String)
    fun updateCollectionId(recordId: String?, userId: Long, collectionId: String)
    /**
     * Paged query: start is an offset and pageSize a count, filtered to the given record types.
     */
    fun getMoreRecord(start: Int, pageSize: Int, userId: String?, record_type: IntArray): List<Record>
    fun updateSmooth(recordId: String?, userId: Long, smooth: Int)
    fun updateTransferOrderId(recordId: String?, userId: Long, orderId: String)
    fun updateLastModify(recordId: String?, userId: Long, mTime: String)
    fun updateOutline(recordId: String?, userId: Long, outline: Int)
    fun updateSpeakerModel(recordId: String?, userId: Long, model: Int)
    fun updateSpeakersName(recordId: String?, userId: Long, names: String)
    /**
     * Changes the record id itself; later calls must use newRecordId.
     */
    fun updateRecordIdAndKey(recordId: String?, userId: Long, newRecordId: String, key: String)
    fun updateAudioDuration(recordId: String?, userId: Long, audioDuration: String)
    fun updateVersion(recordId: String?, userId: Long, version: String)
    fun updateTitle(recordId: String?, userId: String, title: String)
    fun updateRecordStorageType(recordId: String?, userId: String, storageType: String)
    fun updateSmartPlaySwitch(recordId: String?, userId: Long, smartPlaySwitch: Int)
    fun updateNewExtraInfo(recordId: String?, userId: String, extra: String)
    fun updateSoundInfo(recordId: String?, userId: Long, info: Int)
    /**
     * Deletes by remote id alone, without a user scope.
     */
    fun deleteByRemoteId(remoteId: Long)
    fun getListByOrderId(orderId: String?, userId: String): List<Record>
}
