package app.session.dao

import com.evrovan.dictation.database.room.Record

/**
 * Records are scoped per user; one is addressed by its remote id or by its record id.
 */
interface RecordDao {
    fun getAllRecord(userId: String?): List<Record>?
    fun getRecordByRemoteId(userId: String?, remoteId: Long): Record?
    fun addNew(record : Record)
    fun migrate(fromUserId: String, toUserId: String)
    fun remove(record: Record)
    fun save(record: Record)
    fun getByRecordId(userId: String?, recordId: String): Record?
    fun removeById(userId: String?, remoteId: Long)
    fun removeByUserId(userId: String)
    fun updateStorageTypeAndTransStatus(userId: String?, recordId: String, storageType: String, status: String)
    fun updateEditStatus(userId: String?, remoteId: Long, status: Int)
    fun updateRecordTransStatus(userId: String?, recordId: String, status: String)
    fun updateCollectionId(userId: String?, remoteId: Long, collectionId: String)
    /**
     * Paged query: page is the remote id to read below and limit a count; the remote ids in
     * excludeIds are skipped.
     */
    fun getMoreRecord(page: Int, limit: Int, userId: String?, excludeIds: IntArray): List<Record>
    fun updateSmooth(userId: String?, remoteId: Long, smooth: Int)
    fun updateTransferOrderId(userId: String?, remoteId: Long, orderId: String)
    fun updateLastModify(userId: String?, remoteId: Long, mTime: String)
    fun updateOutline(userId: String?, remoteId: Long, outline: Int)
    fun updateSpeakerModel(userId: String?, remoteId: Long, model: Int)
    fun updateSpeakersName(userId: String?, remoteId: Long, names: String)
    /**
     * Changes the record id itself; later calls must use the new recordId.
     */
    fun updateRecordIdAndKey(userId: String?, remoteId: Long, recordId: String, objectKey: String)
    fun updateAudioDuration(userId: String?, remoteId: Long, audioDuration: String)
    fun updateVersion(userId: String?, remoteId: Long, version: String)
    fun updateTitle(userId: String?, recordId: String, title: String)
    fun updateRecordStorageType(userId: String?, recordId: String, storageType: String)
    fun updateSmartPlaySwitch(userId: String?, remoteId: Long, smartPlaySwitch: Int)
    fun updateNewExtraInfo(userId: String?, recordId: String, extra: String)
    fun updateSoundInfo(userId: String?, remoteId: Long, info: Int)
    /**
     * Deletes by remote id alone, without a user scope.
     */
    fun deleteByRemoteId(remoteId: Long)
    fun getListByOrderId(userId: String?, orderId: String): List<Record>
}
