/*
 * Gives the recordings' session rows their create, save, update and delete steps over the session
 * and sentence DAOs. SessionHelper is one shared instance. Every method maps a null user id to
 * "default", the same key createSession uses when no one is signed in, so those rows stay
 * reachable. createSession only builds the Session, and saveSession has to follow to store it.
 */
package com.evrovan.teemo.translatepen.room

import android.content.Context
import app.provider.AppProvider
import app.session.dao.RecordType
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType

/**
 * Session and sentence storage of the recordings, over MyDatabase.
 */
class DBStorageHelper {

    class SessionHelper private constructor(context: Context) {
        private val sessionDao = MyDatabase.getInstance(context).sessionDao()
        private val sentenceDao = MyDatabase.getInstance(context).sentenceDao()

        /**
         * A new session in Recording state; its remoteId is the creation time, unique per device.
         */
        @JvmOverloads
        fun createSession(deviceId: String, sn: String, type: SessionType, recordType: RecordType, title: String,
                          language: String = "", isDenoise: Boolean = false): Session {
            val now = nextId()
            val userId = AppProvider.instance.sgId ?: "default"
            // id joins the user id and remoteId as text, so "default" and 5000 give "default5000";
            // remoteId, timestamp and updatedAt all take the same value.
            return Session(deviceId, now, sn, type, title, timestamp = now, syncStatus = SyncStatus.Recording,
                    recognizing = 1, userId = userId, updatedAt = now, recordType = recordType, language = language,
                    denoiseSwitch = if (isDenoise) 1 else 0, id = "" + userId + now,
                    transferStatus = TransferStatus2.Realtime, localStatus = 1)
        }

        fun saveSession(session: Session) {
            sessionDao.addNew(session)
        }

        fun updateLanguage(userId: String?, remoteId: Long, language: String) {
            sessionDao.updateLanguage(userId ?: "default", remoteId, language)
        }

        fun updateDuration(userId: String?, remoteId: Long, durationInMs: Int) {
            sessionDao.updateDuration(userId ?: "default", remoteId, durationInMs)
        }

        /**
         * Undoes what createSession set: sync state Recording becomes Finish, and recognizing 1
         * becomes 0.
         */
        fun markFinished(userId: String?, remoteId: Long) {
            sessionDao.updateSyncState(userId ?: "default", remoteId, SyncStatus.Finish)
            sessionDao.updateRecognizing(userId ?: "default", remoteId, 0)
        }

        /**
         * The user comes from the current login, not from a parameter; sentences are removed
         * before their session.
         */
        fun deleteSession(remoteId: Long) {
            val userId = AppProvider.instance.sgId ?: "default"
            sentenceDao.removeBySessionId(userId, remoteId)
            sessionDao.removeById(userId, remoteId)
        }

        companion object {
            @Volatile
            private var instance: SessionHelper? = null
            private var lastId = 0L

            @JvmStatic
            fun getInstance(context: Context): SessionHelper {
                // The volatile field lets later calls skip the lock, and the second check inside
                // the lock stops two threads from each building a helper. Only the application
                // context is kept.
                return instance ?: synchronized(this) {
                    instance ?: SessionHelper(context.applicationContext).also { instance = it }
                }
            }

            @Synchronized
            private fun nextId(): Long {
                // Ids still differ within one millisecond: lastId 5000 with the clock at 5000
                // gives 5001, while the clock at 6000 gives 6000.
                lastId = Math.max(lastId + 1, System.currentTimeMillis())
                return lastId
            }
        }
    }

    class SentenceHelper(context: Context) {
        private val sentenceDao = MyDatabase.getInstance(context).sentenceDao()

        fun save(sentence: com.evrovan.dictation.database.room.Sentence) {
            sentenceDao.addNew(sentence)
        }
    }
}
