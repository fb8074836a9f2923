package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import app.manager.RecordSyncManager
import app.manager.SegmentListener
import app.manager.TimedSegment
import app.provider.AppProvider
import app.session.dao.SessionDao
import app.session.dao.SyncStatus
import app.util.modifyOrDeleteSessionThread
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.manager.ErrorItem

/**
 * The session list of the logged-in user (sessions are stored under the sgId), newest change
 * first, with the total count for load-more. Deletes run on the session thread.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    class SessionListData(val totalCount: Int, val sessions: List<Session>)

    val sessionDao: SessionDao by lazy { MyDatabase.getInstance(getApplication()).sessionDao() }

    val sessionList = MutableLiveData<SessionListData>()
    val needRefresh = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val transferPercent = MutableLiveData<List<TimedSegment>>()
    val transFinish = MutableLiveData<Long>()
    val transError = MutableLiveData<ErrorItem>()

    /**
     * A renamed row asks for the same reload as any other change.
     */
    val refreshList: MutableLiveData<Boolean>
        get() = needRefresh

    private val transferListener = object : SegmentListener {
        override fun onSegmentsLoaded(segments: List<TimedSegment>) {
            transferPercent.postValue(segments)
        }

        override fun onSegmentTimeUpdated(segmentId: Long) {
        }

        override fun onSegmentDeleted(segmentId: Long) {
            transFinish.postValue(segmentId)
        }

        override fun onError(error: ErrorItem) {
            transError.postValue(error)
        }
    }

    init {
        RecordSyncManager.getInstance().addSegmentListener(transferListener)
    }

    private var countLiveData: LiveData<Int>? = null
    private val countObserver = Observer<Int> { needRefresh.postValue(true) }

    /**
     * From here on, every change in the number of sessions (sync, recording, delete) reloads the
     * list.
     */
    fun startObserve() {
        if (countLiveData != null) return
        countLiveData = sessionDao.getSessionCountLiveData(AppProvider.instance.sgId ?: "default").also {
            it.observeForever(countObserver)
        }
    }

    fun loadSessionList(count: Int) {
        val sgId = AppProvider.instance.sgId ?: "default"
        modifyOrDeleteSessionThread("HomeViewModel-loadSessionList") {
            val sessions = sessionDao.getSessionsUseLimitOrderByUpdateTime(sgId, count)
            val total = sessionDao.getSessionCount(sgId)
            sessionList.postValue(SessionListData(total, sessions))
        }
    }

    fun deleteSession(session: Session) {
        modifyOrDeleteSessionThread("HomeViewModel-deleteSession", DeleteSessionAction(this, session))
    }

    /**
     * Flags the session Delete (the list hides it, the sync deletes its cloud record); notify
     * reloads the list at once.
     */
    fun removeSession(session: Session, notify: Boolean) {
        sessionDao.updateSyncState(session.userId, session.remoteId, SyncStatus.Delete)
        if (notify) {
            needRefresh.postValue(true)
        }
    }

    /**
     * Removes the session from the cloud records too, then runs callback.
     */
    fun removeSession(session: Session, callback: () -> Unit) {
        RecordSyncManager.getInstance().removeSession(session)
        RecordSyncManager.getInstance().syncRecords()
        callback()
    }

    fun transferFinished(): MutableLiveData<Long> = transFinish

    // HomeActivity's list: the first count sessions in the chosen order, and the texts it shows as toasts.
    private val sortedQuery = MutableLiveData<Pair<com.evrovan.teemo.translatepen.bean.HomeSortType, Int>>()
    val sortedSessionList: LiveData<List<Session>> = android.arch.lifecycle.Transformations.switchMap(sortedQuery) { (sortType, count) ->
        if (sortType == com.evrovan.teemo.translatepen.bean.HomeSortType.SORT_BY_CREATE_TIME) sessionDao.getSessionListUseLimitOrderByCreateTime(AppProvider.instance.sgId ?: "default", count)
        else sessionDao.getSessionListUseLimitOrderByUpdateTime(AppProvider.instance.sgId ?: "default", count)
    }
    val toastMessage = MutableLiveData<String>()

    fun loadSessions(sortType: com.evrovan.teemo.translatepen.bean.HomeSortType, count: Int) {
        sortedQuery.value = Pair(sortType, count)
    }

    override fun onCleared() {
        super.onCleared()
        countLiveData?.removeObserver(countObserver)
        RecordSyncManager.getInstance().removeSegmentListener(transferListener)
    }
}
