/*
 * Declares storage of Outline rows and their labels, scoped by user, device and remote id, with
 * per-user migration.
 */
package app.session.dao

import com.evrovan.dictation.database.room.Outline

interface OutlineDao {
    /**
     * Outlines are scoped by user id, device id and remote id.
     */
    fun getOutlineByRemoteId(userId: String, deviceId: String, remoteId: Long): List<Outline>

    /**
     * This overload also narrows by device id; the other one matches the outline id within user
     * and remote id only.
     */
    fun getOutlineByOutlineId(userId: String, remoteId: Long, deviceId: String, outlineId: Int): Outline?

    fun getOutlineByOutlineId(userId: String, remoteId: Long, outlineId: Int): Outline?

    fun migrate(fromUserId: String, toUserId: String)

    /**
     * The element type is nullable, so labels in the list may be null.
     */
    fun getAllOutlineLabel(userId: String): List<String?>

    fun deleteOutlineByRemoteId(userId: String, deviceId: String, remoteId: Long)

    fun remove(outline: Outline)

    fun addAllNew(outlines: List<Outline>)

    fun addNew(outline: Outline)

    fun updateOutlineLabel(userId: String, remoteId: Long, outlineId: Int, label: String)

    fun saveAll(outlines: List<Outline>)
}
