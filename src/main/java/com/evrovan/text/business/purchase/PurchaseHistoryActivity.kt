/*
 * Shows the user's purchase records in a list whose footer loads more on an upward pull, and
 * copies an entry's text to the clipboard when the adapter reports one. The view model's live data
 * feeds the adapter. A non-empty list reveals the list layout and hides the empty view. Each
 * load-more pull goes to the view model with a callback that stops the footer animation. The title
 * bar has a back button, a title and a text button that reports a click and opens the invoice web
 * page.
 */
package com.evrovan.text.business.purchase

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.teemo.translatepen.business.home.view.CustomPullFooter
import com.evrovan.text.R
import kotlinx.android.synthetic.main.activity_purchase_history.*

import app.provider.AppProvider
import app.host.AppHost
import pingback.PingbackManager
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import app.purchase.MessageListener
import app.purchase.PurchaseItem
import app.core.platform.system.util.ClipboardHelper
import app.interaction.UserInteractionTracker
import app.filequeue.hide
import app.filequeue.show
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter

/**
 * 购买记录页面
 */
class PurchaseHistoryActivity : BaseActivity() {
    /**
     * Assigned only in initData(). Calling loadMore() before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: PurchaseHistoryViewModel
    /**
     * Created with the activity, it only receives data through the observer in initView's sibling
     * initData.
     */
    private val mAdapter = PurchaseHistoryAdapter()

    override fun initView() {
        super.initView()
        // Pull-down refresh is off, so mRefreshListener only acts on onLoadMore. With auto
        // load-more off, a page loads only when the user pulls the footer, which normally rests at
        // 40 and stretches to at most 66.
        layout_purchase_history.setEnableRefresh(false)
        layout_purchase_history.setEnableLoadmore(true)
        layout_purchase_history.setOnRefreshListener(mRefreshListener)
        layout_purchase_history.setBottomHeight(40f)
        layout_purchase_history.setMaxBottomHeight(66f)
        layout_purchase_history.setBottomView(CustomPullFooter(this))
        layout_purchase_history.setAutoLoadMore(false)

        rv_purchase_history.adapter = mAdapter
        rv_purchase_history.layoutManager = LinearLayoutManager(applicationContext)
        // The adapter hands over a string. It goes to the clipboard and a bottom toast confirms
        // the copy.
        mAdapter.setMessageListener(object :MessageListener{
            override fun onMessage(message: String) {
                saveClipBoard(message)
                TextToast.showOnBottom(getString(R.string.purchase_history_copy_to_clipboard))
            }

        })
    }

    private fun saveClipBoard(content:String){
        // The clipboard service is taken from the application context held by AppProvider, not
        // from this activity.
        val manager:ClipboardManager = AppProvider.getInstance().application.getApplicationContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same content serves as both the clip label and its text.
        val clipData: ClipData = ClipData.newPlainText(content, content)
        ClipboardHelper.setPrimaryClip(manager, clipData)
    }

    override fun initData() {
        // Runs after onDidCreate, so the layout is already set. The observer is registered before
        // getPurchaseHistory() so that the cached result reaches it.
        mViewModel = ViewModelProviders.of(this).get(PurchaseHistoryViewModel::class.java)
        mViewModel.getPurchaseHistoryCacheAndNetworkLiveData().observe(this, Observer<ArrayList<PurchaseItem>> { data ->
            data?.let {
                // A null or empty list changes nothing, so the list and empty views keep whatever
                // visibility they already had.
                if(it.isNotEmpty()){
                    mAdapter.setData(it)
                    layout_purchase_history.show()
                    ll_empty.hide()
                }
            }
        })
        mViewModel.getPurchaseHistory()
    }

    private fun initTitleBar() {

        // Each TitleBarConfig factory may return null, and ?.apply then skips adding that item.
        TitleBarConfig.createBackButton(this)?.apply {
            clickListener = View.OnClickListener { onBackPressed() }
            title_bar.setLeftItem(this)
        }

        TitleBarConfig.createTitleText(this)?.apply {
            title = getString(R.string.activity_purchase_history_title)
            title_bar.setTitle(this)
        }

        TitleBarConfig.createTextButton(this)?.apply {
            title = getString(R.string.activity_purchase_history_invoice)
            textColor = ContextCompat.getColor(this@PurchaseHistoryActivity, R.color.common_gray4)
            clickListener = View.OnClickListener {
                // The click is reported before the invoice page opens, started from the
                // application context with the invoice title and AppHost.invoiceUrl.
                PingbackManager.getInstance().reportTabClick("75")
                WebViewActivity.start(AppProvider.getInstance().application, getString(R.string.activity_purchase_history_invoice),
                        AppHost.invoiceUrl, true)
            }
            title_bar.setRightItems(listOf(this), 1)
        }

    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        // The layout must be set before initTitleBar, because title_bar is a synthetic reference
        // into this layout.
        setContentView(R.layout.activity_purchase_history)
        initTitleBar()
    }

    // Only loading more is enabled; the callback ends the loading animation on the UI thread
    private val mRefreshListener = object : RefreshListenerAdapter() {
        override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
            super.onLoadMore(refreshLayout)
            // finishLoadmore is wrapped in runOnUiThread, so the layout is touched on the main
            // thread whichever thread runs the callback.
            loadMore {
                runOnUiThread {
                    layout_purchase_history.finishLoadmore()
                }
            }
        }

        // Refresh is disabled in initView, so this only defers to the adapter's default.
        override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
            super.onRefresh(refreshLayout)
        }
    }

    private fun loadMore(callback:()->Unit){
        // If the view model never invokes the callback, finishLoadmore is never called and the
        // footer stays in its loading state.
        mViewModel.loadMore(callback)
    }

    override fun onUserInteraction() {
        // Each interaction is recorded before normal Activity handling.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

}
