package app.session.dao

import com.evrovan.dictation.database.room.FileTask

/**
 * File tasks are addressed by session id and time, plus an index for a single segment.
 */
interface FileTaskDao {

    /**
     * Nullable list, unlike most finders here; callers must handle null as well as empty.
     */
    fun getBySessionId(sessionId: String?, time: Long): List<FileTask>?

    fun getAllExistedFileTask(): List<FileTask>

    fun getAllExistedFileTaskByUserId(userId: String?): List<FileTask>

    fun addNew(fileTask: FileTask)

    fun addAllNew(tasks: List<FileTask>)

    fun migrate(fromUserId: String, toUserId: String)

    fun remove(fileTask: FileTask)

    fun save(fileTask: FileTask)

    fun removeBySessionId(sessionId: String?, time: Long)

    fun removeByUserId(userId: String)

    fun getFileTask(sessionId: String?, time: Long, index: Int): FileTask?

    fun updateDuration(sessionId: String?, time: Long, index: Int, duration: Int)

    fun updateLength(sessionId: String?, time: Long, index: Int, fileLength: Int)

    fun updateSyncStatus(id: String?, sessionId: Long, index: Int, syncStatus: SyncStatus)

    /**
     * Without an index, this overload targets the session rather than one segment.
     */
    fun updateSyncStatus(id: String?, sessionId: Long, syncStatus: SyncStatus)

    fun updateSyncStatusAndRecogined(id: String?, sessionId: Long, index: Int, syncStatus: SyncStatus, isRecognized: RecognizeStatus)

    /**
     * Writes index, sync status, recognize status and length together in one call.
     */
    fun updateStatusAndIndex(
        id: String?,
        sessionId: Long,
        newIndex: Int,
        syncStatus: SyncStatus,
        recognizedResult: RecognizeStatus,
        length: Long
    )

    fun updateExistedDatabase(fromUserId: String, toUserId: String?)

    fun updateFrontStatus(id: String?, time: Long, index: Int, frontStatus: FrontStatus)

    fun updateSyncStatusAndFrontStatus(id: String?, time: Long, index: Int, syncStatus: SyncStatus, frontStatus: FrontStatus)

    fun getSyncedFiles(id: String?, time: Long): List<FileTask>

    /**
     * Wave data is stored as raw bytes per segment.
     */
    fun updateWave(id: String?, time: Long, index: Int, wave: ByteArray)
}
