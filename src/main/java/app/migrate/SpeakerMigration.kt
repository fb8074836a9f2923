/*
 * Runs a one-time speaker-data migration for the current sgId, giving the base class a key that
 * includes the sgId and a log tag. doMigrate walks every session of that sgId and looks up its
 * record by remote id. When the record has a currentSpeaker other than 1, the session is removed
 * from RecordSyncManager and its speaker ids and names are written back as a JSON array. Otherwise
 * the speaker model is set to 0.
 */
package app.migrate

import android.content.Context
import app.log.Logger2
import app.manager.RecordSyncManager
import app.provider.AppProvider
import app.session.dao.RecordDao
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Record
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SpeakerMigration : BaseMigrateHelper() {
    override fun getMMKVKey(): String {
        return "key_speaker_migrate_${AppProvider.getInstance().sgId}"
    }

    override fun getLogTag(): String {
        return "Speaker"
    }

    override fun doMigrate(context: Context): Boolean {
        val database = MyDatabase.getInstance(context)

        val sessionList = database.sessionDao().getAllSession(AppProvider.getInstance().sgId)
        val recordDao = database.recordDao()

        for (session in sessionList) {
            val record = recordDao.getRecordByRemoteId(AppProvider.getInstance().sgId, session.remoteId)
            // A missing record counts as currentSpeaker 1, so that session takes the else branch
            // and only gets speaker model 0.
            val needSaveSpeakerNames = (record?.currentSpeaker ?: 1) != 1

            if (needSaveSpeakerNames) {
                RecordSyncManager.getInstance().removeSession(session)
                record?.let {
                    saveSpeakerNames(recordDao, it)
                }
            } else {
                recordDao.updateSpeakerModel(AppProvider.getInstance().sgId, session.remoteId, 0)
            }
        }
        // Returns true whatever happened to each session.
        return true
    }

    fun saveSpeakerNames(recordDao: RecordDao, record: Record) {
        val speakerIds = record.supportedSpeakers.split(",")
        val speakerNames = record.speakerNames.split(",")
        val jsonArray = JSONArray()
        try {
            for (i in speakerIds.indices) {
                // Pairs stop at the shorter list or at currentSpeaker. For example, ids "a,b,c",
                // names "x,y" and currentSpeaker 3 stop at i = 2, giving
                // [{"id":"a","name":"x"},{"id":"b","name":"y"}].
                if (i >= record.currentSpeaker || i >= speakerNames.size) {
                    break
                }
                val jsonObject = JSONObject()
                jsonObject.put("id", speakerIds[i])
                jsonObject.put("name", speakerNames[i])
                jsonArray.put(jsonObject)
            }
            var result = jsonArray.toString()
            recordDao.updateSpeakersName(AppProvider.getInstance().sgId, record.remoteId, result)
        } catch (e: JSONException) {
            // On a JSON error the stored names are left unchanged.
            Logger2.logException(this, e)
        }
    }
}
