/*
 * The home screen lists the user's sessions in a swipeable RecyclerView fed by HomeViewModel
 * LiveData, with a pull-up load-more footer, an empty-state view, title-bar buttons, banners and a
 * one-time title bubble. Session pages flow from the view model into MainAdapter; load-more asks
 * for 20 more rows, while a refresh asks for at least as many as are already shown. onPostCreate
 * creates the view model and attaches observers that use the views and adapter wired in initView.
 * onResume re-attaches the transcode finish and error observers, refreshes, runs the gift-card
 * then update-check chain and reloads banners; onPause detaches them and clears the resumed flag
 * that gates dialogs posted from callbacks.
 */
package com.evrovan.text.business.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.Size
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.evrovan.base.view.WrapLinearLayoutManager
import com.evrovan.dictation.business.permission.PermissionBridgeActivity
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.ocr.CameraIdentifyActivity
import com.evrovan.ocr.OcrPhotoIdentifyResultActivity
import com.evrovan.teemo.translatepen.business.SessionListBaseActivity
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick.AudioImportingActivity
import com.evrovan.teemo.translatepen.business.home.view.CustomPullFooter
import com.evrovan.teemo.translatepen.business.home.view.RecordListItemDecoration
import com.evrovan.teemo.translatepen.business.home.viewmodel.HomeViewModel
import com.evrovan.teemo.translatepen.manager.ErrorItem
import com.evrovan.text.R
import com.evrovan.text.business.setting.SettingActivity
import com.evrovan.text.update.UpdateModel

import app.provider.AppProvider
import app.provider.ImageDecoder2
import app.provider.NetworkUtils
import app.device.DisplayUtils
import app.device.ScreenMetrics
import app.kv.manager.SKVManager
import app.bridge.ShareJsBridge
import app.host.AppHost
import app.permission.PermissionUtils
import app.share3.ShareUtil
import pingback.PingbackManager
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import app.ui.loading.LoadingDialog
import app.jsbridge.JsBridgeRegistry
import app.log.Logger3
import app.log.log
import app.filequeue.dip2px
import app.filequeue.hide
import app.filequeue.show
import app.manager.DenoiseHelper
import app.manager.NetworkMonitor
import app.manager.RecordSyncManager
import app.util.TimeUtil2
import app.util.async as runInBackground
import app.interaction.UserInteractionTracker
import app.banner.BannerManager
import app.banner.GiftCardManager
import login.LoginManager2
import app.share2.InviteShareListener
import app.share2.LogUploadHelper
import app.share2.WeekShareBottomListenerImpl
import app.update.UpdateManager
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter

import java.util.ArrayList

class MainActivity : SessionListBaseActivity(), NetworkMonitor.NetworkChangeListener {

    companion object {
        /**
         * A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added, as
         * Android requires when starting an activity from outside an activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Hands the base class the same adapter instance the list displays, so base-class item
     * operations act on the visible rows.
     */
    override fun getAdapter(): RecyclerSwipeAdapter<*> = mAdapter

    private lateinit var mHomeList: RecyclerView
    private lateinit var mPullRefreshLayout: TwinklingRefreshLayout
    private lateinit var mLlEmpty: LinearLayout
    private lateinit var mTitleBar: TitleBar

    /**
     * Total sessions last reported, never below the number loaded; compared with the loaded size
     * to decide whether load-more stays enabled.
     */
    private var sessionCount = 0
    /**
     * Set when an update was found while paused, so the next updateApp call shows the dialog
     * instead of checking again.
     */
    private var needShowUpdate = false
    /**
     * Becomes true once a check callback arrives, whatever the result, so each activity instance
     * checks for updates at most once.
     */
    private var updateChecked = false
    private var mTitleBusinessEntryElement: TitleBarConfig? = null
    private var mTitleUserElement: TitleBarConfig? = null
    private var titleBubbleView: View? = null
    @Volatile
    private var resumed: Boolean = false
    private var updateModel: UpdateModel? = null

    /**
     * Null until the first network callback, so the first report never counts as a reconnect.
     */
    private var lastNetworkStatus: Boolean? = null
    private val mAdapter: MainAdapter = MainAdapter()
    /**
     * Login state when banners were last fully reloaded; onResume compares it with the current
     * state.
     */
    private var loginStatus = AppProvider.getInstance().isLogin

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // Redirects only on a fresh start, so a recreated activity does not launch the same target
        // again.
        if (savedInstanceState == null) {
            handleRedirect(intent)
        }
        NetworkMonitor.getInstance(this).addListener(this)
        DenoiseHelper.getInstance().getNSModel()
        JsBridgeRegistry.getInstance().addJsBridgeName(ShareJsBridge::class.java.canonicalName)
        ShareUtil.addShareListener(getString(R.string.share_invite_title), InviteShareListener())
        ShareUtil.addShareListener(getString(R.string.share_weekly_title), WeekShareBottomListenerImpl())

        // The first load uses isFirst = true; onResume passes false unless the login state
        // changed.
        loadBanners(true)
    }

    private fun hideEmpty() {
        mLlEmpty.hide()
        mPullRefreshLayout.setEnableOverScroll(false)
    }

    private fun hideTitleBubble() {
        titleBubbleView?.hide()
    }

    /**
     * Called from onPostCreate; every observer is bound to this activity's lifecycle, and
     * startObserve runs only after all three are attached.
     */
    private fun initSessionData() {
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        mViewModel.sessionList.observe(this, Observer { it ->
            it?.let {
                log("observe sessionList, ${it.totalCount}, ${it.sessions}")
                // Example: totalCount 5 with 20 loaded gives 20, so load-more is disabled;
                // totalCount 50 with 20 loaded gives 50, so it stays enabled.
                sessionCount = it.totalCount.coerceAtLeast(it.sessions.size)
                Logger3.logWarning("MainActivity", "initData sessionCount:$sessionCount , sessionList.size:${it.sessions.size}")

                setEnableLoadMore(sessionCount > it.sessions.size)
                // Ends the footer's loading state on every delivery, whether or not a load-more
                // started it.
                mPullRefreshLayout.finishLoadmore()
                if (it.sessions.isEmpty()) {
                    // An empty page clears the adapter too, so stale rows never stay behind the
                    // empty view.
                    mAdapter.setData(emptyList())
                    showEmpty()
                } else {
                    hideEmpty()
                    mAdapter.setData(it.sessions)
                }
            }
        })

        mViewModel.needRefresh.observe(this, Observer {
            if (it == true) {
                refreshSessionList()
            }
        })

        // For each progress segment, finds the displayed row with the same remoteId and notifies
        // only that position with a payload, so the adapter can update the transfer state without
        // a full rebind; ignored while logged out.
        mViewModel.transferPercent.observe(this, Observer {
            if (!AppProvider.getInstance().isLogin) return@Observer
            it?.let { percentList ->
                mAdapter.getData().let { sessions ->
                    percentList.forEach { segment ->
                        val session: Session? = sessions.find { s -> s.remoteId == segment.remoteId }
                        log("transferPercent session:$session")
                        session?.let {
                            var pos = -1
                            // pos ends as the index of the last row whose remoteId matches, or
                            // stays -1 when the row is no longer in the adapter.
                            sessions.forEachIndexed { i, session ->
                                if (session.remoteId == it.remoteId) {
                                    pos = i
                                }
                            }
                            log("transferPercent pos:$pos")
                            if (pos >= 0) {
                                mAdapter.notifyItemChanged(pos, arrayOf("update_transfer_state", segment.duration))
                            }
                        }
                    }
                }
            }
        })
        mViewModel.startObserve()
    }

    /**
     * Pull-to-refresh is disabled in initView, so paging is driven only by onLoadMore; onRefresh
     * adds nothing beyond the library default.
     */
    private val refreshListener = object : RefreshListenerAdapter() {
        override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
            super.onLoadMore(refreshLayout)
            loadMore()
        }

        override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
            super.onRefresh(refreshLayout)
        }
    }

    /**
     * Ignored while logged out; a non-null id refreshes the list and shows a finish dialog with an
     * animation.
     */
    private val transFinishObserver = Observer<Long> {
        if (!AppProvider.getInstance().isLogin) return@Observer
        it?.let {
            refreshSessionList()
            LoadingDialog(this).apply {
                setMessage(getString(R.string.transcode_finish_title))
                playAnimation("lottie/lottie_center_dialog_finish.json")
            }.show()
        }
    }

    /**
     * Ignored while logged out; any non-null error reloads the list so rows show their current
     * state.
     */
    private val transErrorObserver = Observer<ErrorItem> {
        if (!AppProvider.getInstance().isLogin) return@Observer
        it?.let {
            refreshSessionList()
        }
    }

    override fun initView() {
        super.initView()
        mLlEmpty = findViewById(R.id.ll_empty)
        mTitleBar = findViewById(R.id.title_bar)
        mPullRefreshLayout = findViewById(R.id.pull_refresh_layout)
        // Load-more must be pulled by hand because auto load-more is off, and refresh is off;
        // setEnableLoadMore later toggles load-more from the data.
        mPullRefreshLayout.let {
            it.setEnableRefresh(false)
            it.setEnableLoadmore(true)
            it.setOnRefreshListener(refreshListener)
            it.setBottomHeight(40f)
            it.setMaxBottomHeight(66f)
            it.setBottomView(CustomPullFooter(this))
            it.setAutoLoadMore(false)
        }

        mHomeList = findViewById(R.id.homeList)
        mHomeList.layoutManager = WrapLinearLayoutManager(applicationContext)
        mAdapter.setRecordListOperateListener(this)
        // Any card click hides the bubble; only card value 2 acts, checking free storage before
        // starting the storage permission flow, whose answer arrives in onActivityResult with
        // request code 10002.
        mAdapter.setCardClickCallback {
            hideTitleBubble()
            when (it) {
                2 -> {
                    if (TimeUtil2.hasEnoughStorage()) {
                        startPermission()
                    } else {
                        TextToast.show(getString(R.string.import_insufficient_storage), Gravity.BOTTOM)
                    }
                }
            }
        }
        mHomeList.adapter = mAdapter
        mHomeList.addItemDecoration(RecordListItemDecoration())
        mHomeList.setHasFixedSize(false)
        (mHomeList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        initTitleBar()
        initEmptyView()
        initTitleBubble()
    }

    private fun initEmptyView() {
        // Places the empty view below a header band sized at 195/360 of the screen width. Example:
        // width 1080 gives 585; with height 2340, status bar 80, title bar 150 and banner margin
        // 100, the leftover is 1425, half is 712 by integer division, so topMargin is 1297.
        val designHome = ScreenMetrics.getScreenWidth(this) * 195 / 360
        val statusBarHeight = ScreenMetrics.getStatusBarHeight(this)
        val titleBarHeight = resources.getDimensionPixelSize(R.dimen.title_bar_height)
        val bannerHeight: Int = resources.getDimensionPixelSize(R.dimen.home_banner_margin_top)
        val screenHeight = ScreenMetrics.getScreenHeight(this)
        val itemOffset = designHome + (screenHeight - statusBarHeight - designHome - titleBarHeight - bannerHeight - 0) / 2
        val params = mLlEmpty.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = itemOffset
    }

    private fun initTitleBar() {
        // The left home icon scrolls the list smoothly back to the first row.
        TitleBarConfig.createBackButton(this)?.apply {
            iconRes = R.drawable.title_bar_home_selector
            clickListener = View.OnClickListener {
                mHomeList.smoothScrollToPosition(0)
            }
            marginStart = DisplayUtils.dpToPxInt(15)
            mTitleBar.setLeftItem(this)
        }

        // The business entry comes first and the settings button second; initTitleBubble depends
        // on both configs for its offset.
        val titleRightItems = ArrayList<TitleBarConfig>()
        titleRightItems.add(getTitleBusinessEntryElement())
        titleRightItems.add(getTitleUserElement())

        mTitleBar.setRightItems(titleRightItems, titleRightItems.size)
    }

    private fun initTitleBubble() {
        // The flag is stored before the bubble is built, so the bubble appears at most once per
        // install even if the animation never finishes.
        if (SKVManager.getInstance().getBoolean("KEY_TITLE_BUBBLE", false)) return
        SKVManager.getInstance().putBoolean("KEY_TITLE_BUBBLE", true)
        titleBubbleView = View(this)
        titleBubbleView?.let {
            it.setBackgroundResource(R.drawable.title_description_bubble)
            it.layoutParams = LinearLayout.LayoutParams(dip2px(72f), dip2px(22f))
            it.alpha = 0f
            val container = findViewById<ConstraintLayout>(R.id.main_root)
            container.addView(it)
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToEnd = mTitleBar.id
                topToTop = mTitleBar.id
                bottomToBottom = mTitleBar.id
                topMargin = ScreenMetrics.getStatusBarHeight(container.context)
                // Offsets the bubble from the title bar's end by the widths and end paddings of
                // both right-hand buttons, which places it beside them.
                marginEnd = getTitleBusinessEntryElement().paddingEnd + getTitleBusinessEntryElement().size.width + getTitleUserElement().paddingEnd + getTitleUserElement().size.width
                it.requestLayout()
            }
            // Slides in from 40 dp to the right while fading in and growing from half size, over
            // 300 ms after a one-second delay.
            val set = AnimatorSet()
            set.playTogether(ObjectAnimator.ofFloat(it, "translationX", dip2px(40f).toFloat(), 0f),
                    ObjectAnimator.ofFloat(it, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(it, "ScaleX", 0.5f, 1f),
                    ObjectAnimator.ofFloat(it, "ScaleY", 0.5f, 1f))
            set.duration = 300
            set.startDelay = 1000
            set.start()
        }
    }

    /**
     * Creates the config lazily and caches it, so initTitleBar and initTitleBubble share one
     * instance and one measured size.
     */
    private fun getTitleBusinessEntryElement(): TitleBarConfig {
        if (mTitleBusinessEntryElement != null) {
            return mTitleBusinessEntryElement!!
        }

        TitleBarConfig.createTextButton(applicationContext)?.apply {
            iconRes = R.drawable.title_bar_business_identify
            clickListener = View.OnClickListener {
                PingbackManager.getInstance().reportTabClick("2")
                // A user who is logged out but logged in once is handed to AppHost event 10;
                // otherwise the camera screen opens from the top activity with no transition
                // animation.
                if (!AppProvider.getInstance().isLogin && SKVManager.getInstance().getBoolean("KEY_ONCE_LOGIN", false)) {
                    AppHost.handleEvent(10)
                    hideTitleBubble()
                } else {
                    AppProvider.getInstance().getTopActivity()?.let {
                        it.startActivity(CameraIdentifyActivity.createCameraIntent(it))
                        it.overridePendingTransition(0, 0)
                        hideTitleBubble()
                    }
                }
            }
            // The size comes from the icon's intrinsic dimensions and is read by initTitleBubble
            // to place the bubble.
            getDrawable(iconRes)?.run {
                size = Size(intrinsicWidth, intrinsicHeight)
            }
            paddingEnd = DisplayUtils.dpToPxInt(10)
            mTitleBusinessEntryElement = this
        }
        return mTitleBusinessEntryElement!!
    }

    /**
     * Same lazy caching as the business entry; the settings button has a larger end padding.
     */
    private fun getTitleUserElement(): TitleBarConfig {
        if (mTitleUserElement != null) {
            return mTitleUserElement!!
        }

        TitleBarConfig.createTextButton(applicationContext)?.apply {
            iconRes = R.drawable.title_bar_home_setting
            clickListener = View.OnClickListener {
                PingbackManager.getInstance().reportTabClick("38")
                startActivity(SettingActivity.createIntent(this@MainActivity))
                hideTitleBubble()
            }
            getDrawable(iconRes)?.run {
                size = Size(intrinsicWidth, intrinsicHeight)
            }
            paddingEnd = DisplayUtils.dpToPxInt(15)
            mTitleUserElement = this
        }
        return mTitleUserElement!!
    }

    /**
     * onPostCreate runs before onResume, so mViewModel is assigned before onResume first uses it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initSessionData()
    }

    /**
     * setIntent makes later getIntent calls see the new intent before the redirect is handled.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        Logger3.logWarning("MainActivity", "onNewIntent")
        handleRedirect(this.intent)
        intent?.getStringExtra("from")?.let { from ->
            log("onNewIntent from:$from , sessionCount:$sessionCount")
            if ("phone_record" == from && !SKVManager.getInstance().getBoolean("KEY_ONCE_LOGIN", false)) {
                // The DAO count runs off the main thread; the dialog and its flag are handled back
                // on the UI thread.
                runInBackground {
                    val count = mViewModel.sessionDao.getPhoneRecordAudioCount(AppProvider.getInstance().sgId)
                    val isShowed = SKVManager.getInstance().getBoolean("key_showed_login_dialog_by_record", false)
                    log("onNewIntent from:$from , count:$count, isShowed:$isShowed")

                    // The gift dialog shows only for the first phone recording, a count of exactly
                    // 1, and only once, because the flag is stored right after it is shown.
                    if (!isShowed && count == 1) {
                        runOnUiThread {
                            GiftCardManager.instance.showGiftDialog(this@MainActivity, GiftCardManager.DialogShowFrom.FIRST_RECORD, listOf(GiftCard("gift_new_user", "30")))
                            SKVManager.getInstance().putBoolean("key_showed_login_dialog_by_record", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when the redirect extra is true. A logged-out user who has logged in before is
     * sent to login; otherwise the nested intent is resolved, given that explicit component and
     * started.
     */
    private fun handleRedirect(intent: Intent?) {
        Logger3.logWarning("MainActivity", "import handleRedirect $intent")
        if (intent != null && intent.getBooleanExtra("extra_redirect_to_file_receiver", false)) {
            val isLogin = AppProvider.getInstance().isLogin
            val onceLogin = SKVManager.getInstance().getBoolean("KEY_ONCE_LOGIN")
            Logger3.logWarning("MainActivity", "import handleHomeRedirect $isLogin -- $onceLogin")
            if (!isLogin && onceLogin) {
                LoginManager2.loginPassport(11, GiftCardManager.DialogShowFrom.NORMAL, this)
            } else {
                val target = intent.getParcelableExtra<Intent>("extra_redirect_to_file_receiver_intent")
                val component = target?.resolveActivity(packageManager)
                // Only a nested intent that resolves to an activity in this app's own package is
                // launched; anything else, including one that resolves to nothing, is logged and
                // dropped.
                if (target != null && component != null && component.packageName == packageName) {
                    target.component = component
                    startActivity(target)
                } else {
                    Logger3.logWarning("MainActivity", "import handleRedirect ignored target $component")
                }
            }
        }
    }

    /**
     * Records sync on every callback with a connection; banners fully reload only on a
     * false-to-true change, so null then true does nothing extra, while false then true reloads.
     */
    override fun onNetworkChanged(newState: NetworkMonitor.NetworkType?) {
        val networkAvailable = NetworkUtils.hasConnectedNetwork(applicationContext)
        Logger3.logWarning("MainActivity", "CONNECTIVITY_ACTION networkAvailable:$networkAvailable")
        if (networkAvailable) {
            RecordSyncManager.getInstance().syncRecords()
            if (lastNetworkStatus != null && lastNetworkStatus == false) {
                loadBanners(true)
            }
        }
        lastNetworkStatus = networkAvailable
    }

    /**
     * Reached after storage permission is granted; users who need to log in are handed to AppHost
     * event 2 instead.
     */
    private fun jumpAudioImportingActivity() {
        if (needLogin()) {
            AppHost.handleEvent(2)
        } else {
            val intent = Intent(this, AudioImportingActivity::class.java)
            startActivity(intent)
        }
        hideTitleBubble()
    }

    private fun setEnableLoadMore(enable: Boolean) {
        Logger3.logWarning("MainActivity", "setEnableLoadMore $enable")
        mPullRefreshLayout.setEnableLoadmore(enable)
    }

    /**
     * Asks for the current row count plus 20, so 40 loaded rows request 60.
     */
    private fun loadMore() {
        mViewModel.loadSessionList(mAdapter.getSessionCount() + 20)
    }

    /**
     * Asks for at least 20 rows but never fewer than are loaded, so pages already fetched survive
     * a refresh: 5 loaded gives 20, 45 loaded gives 45.
     */
    private fun refreshSessionList() {
        var count = 20
        if (mAdapter.getSessionCount() >= 20) {
            count = mAdapter.getSessionCount()
        }
        log("refreshSessionList count:$count")
        mViewModel.loadSessionList(count)
    }

    private fun showEmpty() {
        mLlEmpty.show()
        mPullRefreshLayout.setEnableOverScroll(false)
    }

    /**
     * Detaches the adapter listener and network listener registered during creation.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAdapter.setRecordListOperateListener(null)
        NetworkMonitor.getInstance(this).removeListener(this)
    }

    /**
     * True only for a user who is logged out but has logged in before.
     */
    private fun needLogin(): Boolean {
        return !AppProvider.getInstance().isLogin && SKVManager.getInstance().getBoolean("KEY_ONCE_LOGIN")
    }

    override fun onResume() {
        super.onResume()
        PingbackManager.getInstance().reportPageShow("14")
        // Clearing both values before observing stops LiveData from replaying an old finish or
        // error, which would show the finish dialog again on each resume.
        mViewModel.transFinish.value = null
        mViewModel.transError.value = null
        mViewModel.transFinish.observe(this, transFinishObserver)
        mViewModel.transError.observe(this, transErrorObserver)
        refreshSessionList()
        resumed = true

        // Update checking waits for the gift-card result: it runs at once when there are no cards
        // or no dialog, or after the gift dialog is dismissed, so the two dialogs never stack;
        // results arriving while paused are dropped.
        GiftCardManager.instance.checkGiftCard {
            runOnUiThread {
                if (!resumed) return@runOnUiThread
                if (it.isNullOrEmpty()) {
                    updateApp()
                } else {
                    val dialog = GiftCardManager.instance.showGiftDialog(this@MainActivity, GiftCardManager.DialogShowFrom.CHECK_INVITE, it)?.apply { setCancelable(false) }
                    if (dialog == null) {
                        updateApp()
                    } else {
                        dialog.setOnDismissListener {
                            updateApp()
                        }
                        dialog.show()
                    }
                }
            }
        }

        LogUploadHelper.instance.scheduleUploadWhenIdle(applicationContext)

        // Reload the banners from scratch when the login state changed since the last time.
        if (loginStatus != AppProvider.getInstance().isLogin) {
            loadBanners(true)
            loginStatus = AppProvider.getInstance().isLogin
        } else {
            loadBanners(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared first so callbacks still in flight stop posting dialogs to a paused screen.
        resumed = false
        // Closes swiped-open rows so they are not left open on return.
        mAdapter.closeAllItems()
        mViewModel.transFinish.removeObserver(transFinishObserver)
        mViewModel.transError.removeObserver(transErrorObserver)
    }

    /**
     * A pending update is shown first; otherwise the server is asked once per activity instance.
     */
    private fun updateApp() {
        log("updateApp")
        if (needShowUpdate && updateModel != null) {
            needShowUpdate = false
            UpdateManager.instance.showUpdateDialog(this@MainActivity)
            return
        }

        if (updateChecked) {
            return
        }

        UpdateManager.instance.checkUpdate {
            updateChecked = true
            // The response must report SUCCESS and carry a valid APK URL; if no update is needed,
            // updateModel stays unset.
            if (it.status == "SUCCESS" && ImageDecoder2.isValidUrl(it.apkUrl)) {
                if (!it.isNeedUpdate) return@checkUpdate
                updateModel = it
                // While paused, the dialog is deferred via needShowUpdate and shown by the next
                // updateApp call from the onResume chain.
                if (resumed) {
                    runOnUiThread {
                        UpdateManager.instance.showUpdateDialog(this@MainActivity)
                    }
                } else {
                    needShowUpdate = true
                }
            }
        }
    }

    /**
     * While the adapter shows its long-press dialog, every touch is consumed here, so nothing
     * under it reacts.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (mAdapter.isShowingLongPressDialog()) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Only request 10002 with RESULT_OK and a PERMISSION_RESULT_KEY of 1 continues to the import
     * screen; a missing key reads as 0 and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && data != null) {
            when (requestCode) {
                10002 -> {
                    data.getIntExtra("PERMISSION_RESULT_KEY", 0).let { result ->
                        when (result) {
                            1 -> {
                                jumpAudioImportingActivity()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The bridge activity returns its result to onActivityResult under request code 10002.
     */
    private fun startPermission() {
        val permission = PermissionUtils.createStorageItem(this)
        PermissionBridgeActivity.start(this, permission, 10002)
    }

    /**
     * Jumps to the top without smooth scrolling, so a newly inserted first row is visible at once.
     */
    override fun insertItemOnTop() {
        mHomeList.run {
            scrollToPosition(0)
        }
    }

    /**
     * OCR sessions report a card click with their remoteId and open the OCR result screen; other
     * types use the base behaviour, and the bubble is hidden either way.
     */
    override fun clickItem(session: Session) {
        if (session.type == SessionType.Ocr) {
            PingbackManager.getInstance().report("card_click", mapOf("card_type" to "2", "card_id" to session.remoteId.toString()))
            startActivity(OcrPhotoIdentifyResultActivity.newSessionIntent(applicationContext, session))
        } else {
            super.clickItem(session)
        }

        hideTitleBubble()
    }

    /**
     * runOnUiThread moves the adapter update to the main thread, whichever thread the banner
     * callback uses.
     */
    private fun loadBanners(isFirst: Boolean) {
        BannerManager.getInstance().getBanner(isFirst) {
            runOnUiThread {
                mAdapter.updateBanner(it)
            }
        }
    }

    /**
     * Records the interaction before the default handling.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
