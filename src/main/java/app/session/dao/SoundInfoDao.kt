/*
 * Declares reads, bulk inserts and deletes of SoundInfo rows grouped by record id.
 */
package app.session.dao

import com.evrovan.dictation.database.room.SoundInfo

interface SoundInfoDao {
    fun getSoundInfoByRecordId(recordId: String): List<SoundInfo>

    fun addAllNew(soundInfo: List<SoundInfo>)

    fun deleteSoundInfoByRecordId(recordId: String)
}
