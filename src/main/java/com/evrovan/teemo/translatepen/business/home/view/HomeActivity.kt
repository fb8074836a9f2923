/*
 * Shows the home list of recorded sessions. It supports pull-to-refresh, paging in steps of ten, a
 * sort order picked from a drop-down title dialog, and a session count in the title bar.
 * onDidCreate sets the layout and status bar and forwards the launch intent. onPostCreate calls
 * initSessionData, which creates the view model and its observers and then loads the first page.
 * The session-list observer is the one place that updates the empty view, load-more and the count.
 * alreadyLoadSessionCount, sessionCount and sortType are shared by every load path, and network
 * changes post message 11 to a main-looper handler that syncs or cancels records.
 */
package com.evrovan.teemo.translatepen.business.home.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import app.ui.loading.LoadingDialog
import com.evrovan.base.view.WrapLinearLayoutManager
import app.host.AppHost
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.provider.NetworkUtils
import app.device.ScreenMetrics
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.ui.view.ButtonView
import app.log.Logger2 as ObjectLogger
import app.log.Logger3 as TagLogger
import app.interaction.UserInteractionTracker
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.HomeSortType
import com.evrovan.teemo.translatepen.business.SessionListBaseActivity
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordListAdapter
import app.home.title.HomeTitleDialog
import com.evrovan.teemo.translatepen.business.home.viewmodel.HomeViewModel
import com.evrovan.teemo.translatepen.business.search.ui.SearchActivity
import app.filequeue.hide
import app.filequeue.setStatusBar
import app.filequeue.show
import app.manager.NetworkMonitor
import app.provider.AppProvider
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.engine.RecordingProxy
import app.poi.store.PoiHolder
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter

class HomeActivity : SessionListBaseActivity(), HomeTitleDialog.Listener, NetworkMonitor.NetworkChangeListener {

    companion object {
        /**
         * Launches the page with a plain intent and no extra flags.
         */
        fun start(context: Context) {
            val i = Intent(context, HomeActivity::class.java)
            context.startActivity(i)
        }
    }

    private lateinit var tvAudioCount: TextView
    private lateinit var clTitle: ConstraintLayout
    private lateinit var ivArrowDown: ButtonView
    private lateinit var recyclerViewSessions: RecyclerView
    private lateinit var pullRefreshLayout: TwinklingRefreshLayout
    private lateinit var llEmpty: LinearLayout
    private var titleDialog: HomeTitleDialog? = null
    private lateinit var recordListAdapter: RecordListAdapter
    /**
     * Size of the list most recently delivered to observerForSessionList. The next page request
     * asks for this plus ten rows.
     */
    private var alreadyLoadSessionCount = 0
    /**
     * Written both by countObserver, from the database count, and by refreshSessionCount.
     * refreshSessionCount reads the old value before overwriting it.
     */
    private var sessionCount = 0
    private lateinit var recordListItemDecoration: RecordListItemDecoration
    private var loadingDialog: LoadingDialog? = null
    /**
     * Time of the first back press. A second press within 2000 ms leaves the page.
     */
    private var lastExitTime: Long = 0//退出时间

    private var sortType = HomeSortType.SORT_BY_MODIFY_TIME
    /**
     * Last known connectivity. onNetworkChanged uses it to detect the change from unavailable to
     * available.
     */
    private var lastNetAvailability = true //判断网络状态是否有变化（错误状态）

    object ToastMessageObserver : Observer<String> {
        /**
         * Null messages are ignored, so clearing the LiveData shows no toast.
         */
        override fun onChanged(t: String?) {
            if (t != null) {
                TextToast.show(t)
            }
        }
    }
    private val observerForSessionList = object : Observer<List<Session>> {
        override fun onChanged(sessionList: List<Session>?) {

            ObjectLogger.log(this@HomeActivity, "sessionList.size=${sessionList?.size}, sessionCount=$sessionCount")

            // Takes the larger of the delivered size and the known count. With 20 rows and a count
            // of 35 the total is 35, so load-more stays on. With 40 rows and a stale count of 35
            // the total is 40, so load-more turns off.
            val totalCount = Math.max(sessionList?.size ?: 0, sessionCount)

            //预取上限取决于sessionCount和alreadyLoadSessionCount，当两者相等时说明数据已全部加载count已正确
            alreadyLoadSessionCount = sessionList?.size ?: 0

            pullRefreshLayout.setEnableLoadmore(alreadyLoadSessionCount != totalCount)
            pullRefreshLayout.finishRefreshing()
            pullRefreshLayout.finishLoadmore()
            refreshSessionCount(totalCount)
            // A null or empty list clears the adapter and swaps the RecyclerView for the empty
            // layout.
            if (sessionList.isNullOrEmpty()) {
                recordListAdapter.submitList(emptyList())
                showEmpty()
            } else {
                hideEmpty()
                recordListAdapter.submitList(sessionList, sortType)
            }
        }
    }

    private fun addObserver() {
        ObjectLogger.log(this, "add sessionList Observer")
        // Bound to this activity's lifecycle, so updates arrive only while the page is started.
        // This relies on mViewModel having been assigned in initSessionData.
        mViewModel.sortedSessionList.observe(this, observerForSessionList)
    }
    private fun removeObserver() {
        ObjectLogger.log(this, "remove sessionList Observer")
        mViewModel.sortedSessionList.removeObserver(observerForSessionList)
    }

    /**
     * Runs on the main looper, so posted runnables can touch views. Only message 11 is handled.
     * Pending messages are dropped in onPause and onDestroy, and when the network is lost.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                11 -> {// net connection
                    handleNetConnected()
                }
            }
        }
    }

    override fun insertItemOnTop() {
        recyclerViewSessions.scrollToPosition(0)
    }

    override fun initView() {
        val statusHeight = ScreenMetrics.getStatusBarHeight(applicationContext)

        tvAudioCount = findViewById(R.id.tv_audio_count)
        // The item decoration is not created yet at this point, so this call only sets the title
        // text to a count of 0.
        refreshSessionCount(0)

        ivArrowDown = findViewById(R.id.iv_home_title_arrow)
        // Toggles the title dialog. A dialog that has never been created is treated as hidden and
        // gets shown.
        findViewById<LinearLayout>(R.id.ll_audio_count).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            titleDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                } else {
                    showTitleDialog()
                }
            } ?: { showTitleDialog() }() //null时等同于未弹出状态
        }))
        clTitle = findViewById(R.id.cl_title)
        // The status bar overlaps the layout, so the title is padded down by the status bar
        // height. Its height grows by the same amount to keep the header's own space.
        clTitle.setPadding(0, statusHeight, 0, 0)
        var layoutParams = clTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.header_height) + statusHeight

        findViewById<ButtonView>(R.id.btn_back).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            ObjectLogger.log(this, "click back btn")
            checkRootAndFinish()
        }))

        findViewById<ButtonView>(R.id.btn_search_home_title).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            val intent = Intent(this@HomeActivity, SearchActivity::class.java)
            startActivity(intent)
        }))

        val btnHomeRecord = findViewById<AppCompatImageView>(R.id.btn_home_record)
        btnHomeRecord.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            startPhoneRecordActivity(false)
        }))
        pullRefreshLayout = findViewById(R.id.layout_pull_refresh)
        pullRefreshLayout.setOnRefreshListener(refreshListener)
        pullRefreshLayout.setHeaderHeight(40F)
        pullRefreshLayout.setMaxHeadHeight(66F)
        pullRefreshLayout.setHeaderView(CustomPullHeader(this))
        pullRefreshLayout.setBottomHeight(40F)
        pullRefreshLayout.setMaxBottomHeight(66F)
        pullRefreshLayout.setBottomView(CustomPullFooter(this))
        pullRefreshLayout.setAutoLoadMore(true)

        recyclerViewSessions = findViewById(R.id.rv_home_sessions)
        // Its max count is kept in step with the session total by refreshSessionCount.
        recordListItemDecoration = RecordListItemDecoration(95F)
        recyclerViewSessions.layoutManager = WrapLinearLayoutManager(applicationContext)
        recyclerViewSessions.addItemDecoration(recordListItemDecoration)
        recyclerViewSessions.setHasFixedSize(false)
        (recyclerViewSessions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //局部刷新阻止白屏效果

        // The adapter calls back into this activity for row operations.
        recordListAdapter = RecordListAdapter("home")
        recordListAdapter.setSortType(HomeSortType.SORT_BY_MODIFY_TIME)
        recordListAdapter.setRecordListOperateListener(this)
        recyclerViewSessions.adapter = recordListAdapter
        llEmpty = findViewById(R.id.ll_empty)
    }


    private val refreshListener = object : RefreshListenerAdapter() {
        override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
            super.onLoadMore(refreshLayout)
            onLoadMore()
        }

        override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
            super.onRefresh(refreshLayout)
            onRefresh()
        }
    }

    private fun onLoadMore() {
        ObjectLogger.log(this, "onLoadMore")
        // Asks for ten more rows than are already shown. With 20 shown it requests 30, and the
        // observer receives the whole list.
        mViewModel.loadSessions(sortType, alreadyLoadSessionCount + 10)
    }


    /**
     * Marks the adapter as refreshing and detaches the list observer while the remote record list
     * is fetched, so interim list changes do not reach the screen.
     */
    private fun onRefresh() {
        ObjectLogger.log(this, "onRefresh--->")
        recordListAdapter.setIsRefreshing(true)
        removeObserver()

        val fetchStartTime = SystemClock.uptimeMillis()
        RecordSyncManager.getInstance().getRecordList { result ->
            val fetchCost = SystemClock.uptimeMillis() - fetchStartTime
            // Keeps the refresh animation on screen for at least one second in total. A 300 ms
            // fetch waits another 700 ms, and a 1500 ms fetch waits 0.
            val delay = Math.max(0L, 1000 - fetchCost)
            ObjectLogger.log(this, "getRecordList result=$result delay=$delay")
            // Posting to the main handler moves the UI work onto the main thread. onDestroy drops
            // the runnable if the page is gone first.
            handler.postDelayed(Runnable {
                // A re-added LiveData observer receives the latest value once active. The first
                // page is then reloaded from zero.
                addObserver()
                recordListAdapter.setIsRefreshing(false)
                pullRefreshLayout.finishRefreshing()
                refreshSessionList()
            }, delay)
        }
    }

    private fun refreshSessionList() {
        // Resets paging so the request is for the first ten rows only.
        alreadyLoadSessionCount = 0
        mViewModel.loadSessions(sortType, alreadyLoadSessionCount + 10)
    }

    private fun showEmpty() {
        recyclerViewSessions.hide()
        llEmpty.show()
    }

    private fun hideEmpty() {
        llEmpty.hide()
        recyclerViewSessions.show()
    }

    private fun showTitleDialog() {
        // The dialog is created once and reused. The activity listens for the sort choice and the
        // dismissal.
        if (titleDialog == null) {
            titleDialog = HomeTitleDialog(this).apply {
                setSelectClassifyListener(this@HomeActivity)
            }
        }
        // Turns the arrow to point up while the dialog is open. onDismiss turns it back.
        rotateArrow(false)
        titleDialog?.showAsDropDown(clTitle)
    }

    override fun onBackPressed() {
        ObjectLogger.log(this, "onBackPressed")
        // In plugin mode a single press leaves. Otherwise two presses are needed: a press at
        // t+1500 after one at t opens the host home and finishes, while a press at t+2500 shows
        // the hint again and restarts the timer.
        if (AppHost.isPluginMode()) {
            checkRootAndFinish()
        } else {//主App
            if (System.currentTimeMillis() - lastExitTime > 2000) {
                TextToast.showOnBottom(getString(R.string.press_agagin_exit))
                lastExitTime = System.currentTimeMillis()
            } else {
                AppHost.openHome()
                finish()
            }
        }
    }

    override fun getAdapter(): RecyclerSwipeAdapter<*> {
        return recordListAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The transfer-finished dialog is dismissed here as well, along with the network listener,
        // handler messages and scroll listeners.
        hideLoading()
        NetworkMonitor.getInstance(this).removeListener(this)
        handler.removeCallbacksAndMessages(null)
        recyclerViewSessions.clearOnScrollListeners()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the new one before it is redirected.
        setIntent(intent)
        handleRedirect(getIntent())
    }
    override fun onPause() {
        super.onPause()
        ObjectLogger.log(this, "onPause")
        // Drops a pending message 11 while the page is not visible.
        handler.removeMessages(11)
        // Closes any swiped-open rows. The transfer-finished observer is detached here and
        // attached again in onResume.
        recordListAdapter.closeAllItems()
        mViewModel.transFinish.removeObserver(transFinishObserver)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initSessionData()
        NetworkMonitor.getInstance(this).addListener(this)
    }

    override fun onResume() {
        ObjectLogger.log(this, "onResume")
        super.onResume()
        // Re-reads connectivity so onNetworkChanged compares against the current state.
        lastNetAvailability = NetworkUtils.hasConnectedNetwork(applicationContext)
        // Clearing the value before observing keeps an earlier finish from showing the dialog
        // again, because the observer ignores null.
        mViewModel.transFinish.value = null
        mViewModel.transFinish.observe(this, transFinishObserver)
    }

    private fun initSessionData() {
        // Restores the saved sort order before the first load.
        sortType = HomeSortType.fromSortKey(UserManager.getInstance().getSortKey())

        // mViewModel is assigned only here, so addObserver and every loadSessions call depend on
        // this running first.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        addObserver()
        // Counts sessions for the current sgId, or for "default" when it is null.
        mViewModel.sessionDao.getSessionCountLiveData(AppProvider.instance.sgId ?: "default").observe(this, countObserver)
        mViewModel.transferPercent.observe(this, Observer { timedSegments ->
            if (timedSegments != null) {
                var sessions = recordListAdapter.getData()
                timedSegments.forEach {
                    // Transfer updates are matched to rows by remoteId equal to the segment
                    // remoteId; segments with no matching row are skipped.
                    var session = sessions.firstOrNull { s -> s.remoteId == it.remoteId }
                    if (session != null) {
                        val index = sessions.indexOf(session)
                        if (index >= 0) {
                            // Sends a payload so the row can rebind only its transfer state with
                            // the segment duration, not the whole item.
                            recordListAdapter.notifyItemChanged(
                                index,
                                arrayOf<Any>("update_transfer_state", it.duration)
                            )
                        }
                    }
                }
            }
        })
        mViewModel.toastMessage.observe(this, ToastMessageObserver)
        mViewModel.startObserve()

        // Shows local data at once. The remote fetch below triggers a second reload on the UI
        // thread when it completes.
        refreshSessionList()

        RecordSyncManager.getInstance().getRecordList { result ->
            ObjectLogger.log(this, "getRecordList result=$result")
            runOnUiThread {
                refreshSessionList()
            }
        }
    }

    private val countObserver = object : Observer<Int> {
        // Stores the database count without touching the title. The title changes only when the
        // next list arrives, through refreshSessionCount, which takes the larger of the two
        // values.
        override fun onChanged(t: Int?) {
            if (t != null) {
                sessionCount = t
                ObjectLogger.log(this@HomeActivity, "observer mSessionCount:${sessionCount}")
            }
        }
    }

    /**
     * Uses the old sessionCount to rebind the row that was last, so its decoration can change.
     * Going from 12 to 15 rebinds row 11. It then stores the new count and updates the title text.
     */
    private fun refreshSessionCount(count: Int) {
        // Skipped during initView, before the decoration and adapter exist.
        if (::recordListItemDecoration.isInitialized) {
            recordListItemDecoration.setMaxCount(count)
            if (sessionCount > 0 && sessionCount - 1 < recordListAdapter.itemCount) {
                recordListAdapter.notifyItemChanged(sessionCount - 1)
            }
        }
        sessionCount = count
        tvAudioCount.text = getString(R.string.home_title_count, count)

    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_home)
        // On API 23 and later the status bar is drawn light over a full-screen layout with a set
        // color. Older versions use the setStatusBar extension instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            window.statusBarColor = getColor(R.color._f4f8ff)
        } else {
            setStatusBar(R.color._f4f8ff, "light")
        }
        lastNetAvailability = NetworkUtils.hasConnectedNetwork(applicationContext)
        PoiHolder.setup(this, true)
        handleRedirect(intent)
    }

    private fun handleRedirect(intent: Intent?) {
        ObjectLogger.log(this, "HomeActivity handleRedirect")
        // A null intent is ignored, and any other intent is passed to the host to act on.
        intent?.let {
            AppHost.startIntent(this, it)
        }
    }

    override fun onClassifySelected(sortType: HomeSortType) {
        // Picking the current sort does nothing. A new sort restarts paging from ten rows and
        // re-enables load-more.
        if (sortType != this.sortType) {
            this.sortType = sortType
            pullRefreshLayout.setEnableLoadmore(true)
            alreadyLoadSessionCount = 0
            mViewModel.loadSessions(this.sortType, 10)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches are consumed while the delete dialog is open.
        if (mDeleteDialogShowing) {
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onDismiss() {
        rotateArrow(true)
    }

    private fun rotateArrow(down: Boolean) {
        // Up turns from 0 to 180 degrees and down from 180 to 360. fillAfter keeps the final
        // angle, so the arrow ends in the right position.
        val rotateAnimation = RotateAnimation(
            if (down) 180f else 0f, if (down) 360f else 180f,
            ivArrowDown.width / 2f, ivArrowDown.height / 2f //参照自身的中心点来旋转
        )
        rotateAnimation.duration = 100
        rotateAnimation.fillAfter = true
        ivArrowDown.startAnimation(rotateAnimation)
    }

    override fun onNetworkChanged(newState: NetworkMonitor.NetworkType?) {
        TagLogger.logWarning("MainActivity", "CONNECTIVITY_ACTION networkAvailable:" + NetworkUtils.hasConnectedNetwork(applicationContext))
        // When the network was unavailable, message 11 is sent 500 ms later even if the network is
        // still down, because handleNetConnected checks again. When it was available and is now
        // down, any pending message is dropped.
        if (!lastNetAvailability) {//网络由不可用---->可用时：
            lastNetAvailability = NetworkUtils.hasConnectedNetwork(applicationContext)
            handler.sendEmptyMessageDelayed(11, 500)
        } else {
            lastNetAvailability = NetworkUtils.hasConnectedNetwork(applicationContext)//更新网络状态
            if (!lastNetAvailability) {
                handler.removeMessages(11)
            }
        }
    }

    override fun onUserInteraction() {
        // Records the time of each interaction before normal handling.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    private fun handleNetConnected() {
        val networkAvailable = NetworkUtils.hasConnectedNetwork(applicationContext)
        ObjectLogger.log(this, "networkAvailable = $networkAvailable")
        lastNetAvailability = networkAvailable
        // When online, records are synced. When offline, every notifier is told of the change and
        // all sync work is cancelled. The notifier list is copied so it may change while the loop
        // runs.
        if (networkAvailable) {
            RecordSyncManager.getInstance().syncRecords()
        } else {
            for (notifier in ArrayList(RecordSyncManager.getInstance().getNotifiers())) {
                notifier?.notifyChanged()
            }
            RecordSyncManager.getInstance().cancelAll()
        }
    }

    private fun startPhoneRecordActivity(isNoiseReduce: Boolean) {
        // Launches phone recording through the proxy, here always with noise reduction off.
        RecordingProxy.launchPhoneRecording(this, isNoiseReduce)
    }

    /**
     * On a non-null finish value, any shown dialog is dismissed and replaced by a new one with the
     * finished message and animation.
     */
    private val transFinishObserver = Observer<Long> { it ->
        it?.let {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(this).apply {
                setMessage(getString(R.string.tip_transfer_finished))
                playAnimation("lottie/lottie_center_dialog_finish.json")
            }
            loadingDialog?.show()
        }
    }
}
