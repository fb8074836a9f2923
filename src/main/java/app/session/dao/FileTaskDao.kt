package app.session.dao

import com.evrovan.dictation.database.room.FileTask

/**
 * File tasks are addressed by user id and session id, plus a file id for a single segment.
 */
interface FileTaskDao {

    /**
     * Nullable list, unlike most finders here; callers must handle null as well as empty.
     */
    fun getBySessionId(userId: String?, sessionId: Long): List<FileTask>?

    fun getAllExistedFileTask(): List<FileTask>

    fun getAllExistedFileTaskByUserId(userId: String?): List<FileTask>

    fun addNew(fileTask: FileTask)

    fun addAllNew(tasks: List<FileTask>)

    fun migrate(fromUserId: String, toUserId: String)

    fun remove(fileTask: FileTask)

    fun save(fileTask: FileTask)

    fun removeBySessionId(userId: String?, sessionId: Long)

    fun removeByUserId(userId: String)

    fun getFileTask(userId: String?, sessionId: Long, fileId: Int): FileTask?

    fun updateDuration(userId: String?, sessionId: Long, fileId: Int, duration: Int)

    fun updateLength(userId: String?, sessionId: Long, fileId: Int, fileLength: Int)

    fun updateSyncStatus(userId: String?, sessionId: Long, fileId: Int, syncStatus: SyncStatus)

    /**
     * Without a file id, this overload targets the session rather than one segment.
     */
    fun updateSyncStatus(userId: String?, sessionId: Long, syncStatus: SyncStatus)

    fun updateSyncStatusAndRecogined(userId: String?, sessionId: Long, fileId: Int, syncStatus: SyncStatus, recognizeStatus: RecognizeStatus)

    /**
     * Writes sync status, recognize status and recognized index of one file together in one call.
     */
    fun updateStatusAndIndex(
        userId: String?,
        sessionId: Long,
        fileId: Int,
        syncStatus: SyncStatus,
        recognizeStatus: RecognizeStatus,
        recognizedIndex: Long
    )

    fun updateExistedDatabase(deviceId: String, userId: String?)

    fun updateFrontStatus(userId: String?, sessionId: Long, fileId: Int, frontStatus: FrontStatus)

    fun updateSyncStatusAndFrontStatus(userId: String?, sessionId: Long, fileId: Int, syncStatus: SyncStatus, frontStatus: FrontStatus)

    fun getSyncedFiles(userId: String?, sessionId: Long): List<FileTask>

    /**
     * Wave data is stored as raw bytes per segment.
     */
    fun updateWave(userId: String?, sessionId: Long, fileId: Int, wave: ByteArray)
}
