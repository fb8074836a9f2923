/*
 * Backs the search screen. search hands the keyword to an FtsTokenizeAsyncTask and publishes its
 * results as pairs of matched session and index entry, along with an empty-result flag, through
 * LiveData. querySession and querySessions load the sessions behind the hits for the signed-in
 * user's sgId. searchTask holds the running task, so a later search or release can cancel it.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import app.manager.TimedSegment
import app.provider.AppProvider
import app.search.fts.FtsTokenizeAsyncTask
import app.session.dao.SessionDao
import app.util.modifyOrDeleteSessionThread
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity

/**
 * Full-text search over the user's sessions. One search runs at a time: a new keyword cancels the
 * search still running.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Opened lazily, so the database is not touched until the first session query.
     */
    private val sessionDao: SessionDao by lazy { MyDatabase.getInstance(getApplication()).sessionDao() }
    private val searchResult = MutableLiveData<ArrayList<Pair<Session?, FtsEntity>>>()
    private val emptyState = MutableLiveData<Boolean>()
    private val transferState = MutableLiveData<List<TimedSegment>>()
    private val sessionUpdate = MutableLiveData<Long>()
    private var searchTask: FtsTokenizeAsyncTask? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun initData() {
        // Starts the empty flag at false, so the "no result" state does not show before any search
        // has run.
        emptyState.value = false
    }

    fun search(keyword: String) {
        // The old task is cancelled even for an empty keyword. Such a keyword then only stops the
        // running search and leaves the last result and empty flag as they were.
        searchTask?.cancel(true)
        if (keyword.isEmpty()) return
        searchTask = FtsTokenizeAsyncTask(object : FtsTokenizeAsyncTask.FtsTokenizeCallback {
            override fun onSearchFinished(ftsEntities: ArrayList<Pair<Session?, FtsEntity>>) {
                // Sets value rather than posting it, so this callback must arrive on the main
                // thread.
                searchResult.value = ftsEntities
                emptyState.value = ftsEntities.isEmpty()
            }
        }).also { it.execute(keyword) }
    }

    /**
     * Cancels any running search and drops it, so its result is never published afterwards.
     */
    fun release() {
        searchTask?.cancel(true)
        searchTask = null
    }

    fun searchResult(): LiveData<ArrayList<Pair<Session?, FtsEntity>>> = searchResult

    fun emptyState(): LiveData<Boolean> = emptyState

    fun transferState(): LiveData<List<TimedSegment>> = transferState

    fun sessionUpdate(): LiveData<Long> = sessionUpdate

    fun querySession(recordId: Long, callback: (Session?) -> Unit) {
        val sgId = AppProvider.instance.sgId
        modifyOrDeleteSessionThread("SearchViewModel-querySession") {
            val session = sessionDao.getLiveSessionByRId(sgId, recordId)
            // The result is handed back through mainHandler, so the callback runs on the main
            // thread whatever thread ran the block.
            mainHandler.post { callback(session) }
        }
    }

    fun querySessions(ids: List<Long>, callback: (LiveData<List<Session>>) -> Unit) {
        // The callback gets the DAO's LiveData at once, on the caller's thread; the rows arrive
        // only once it is observed.
        callback(sessionDao.getSearchResultLivedata(AppProvider.instance.sgId, ids.toLongArray()))
    }
}
