/*
 * Builds the searchable text for a session and deletes a session's search entries through Room
 * DAOs from the shared database. Each DAO is created lazily on first use, and the context is read
 * from the application provider on every access. Both database calls are scoped by the provider's
 * current sgId.
 */
package app.search.repository

import android.content.Context
import android.support.annotation.WorkerThread

import com.evrovan.dictation.database.room.MyDatabase
import app.session.dao.SearchEntityDao
import app.session.dao.SentenceDao
import com.evrovan.dictation.database.room.Session
import app.session.dao.SessionDao

import app.provider.AppProvider

class SearchManager {
    private val context: Context
        get() = AppProvider.instance.application.applicationContext
    private val searchDao: SearchEntityDao by lazy { MyDatabase.getInstance(context).searchEntityDao() }
    private val sessionDao: SessionDao by lazy { MyDatabase.getInstance(context).sessionDao() }
    private val sentenceDao: SentenceDao by lazy { MyDatabase.getInstance(context).sentenceDao() }
    fun buildSearchContent(session: Session): String {
        val builder = StringBuilder()
        val sentences = sentenceDao.getSentencesBySessionId(AppProvider.instance.sgId, session.remoteId)
        // When the DAO returns null, the summary fallback is skipped too, so the result is an
        // empty string rather than the summary.
        if (sentences != null) {
            sentences.forEach { sentence ->
                builder.append(sentence.content)
            }
            //如果都没有识别结果则填充 summary
            if (builder.length == 0) {
                builder.append(session.summary)
            }
        }
        return builder.toString()
    }

    /**
     * The DAO call runs synchronously, so callers must stay off the main thread, where Room
     * rejects queries by default.
     */
    @WorkerThread
    fun deleteSync(sessionId: Long) {
        searchDao.removeBySessionId(AppProvider.instance.sgId, sessionId)
    }

}
