/*
 * Drives the account and settings page: it shows the login state, the avatar and nickname, and two
 * asset cards whose remaining amounts come from SettingViewModel LiveData. onDidCreate inflates
 * the layout, wires the click handlers and registers for network changes. initData creates the
 * view model and starts the observers, and onResume switches between the logged-in and logged-out
 * layouts each time the page returns. Card text is scaled by a ratio measured after layout. The
 * main-thread handler carries logout results back to the views, and onDestroy clears it along with
 * the network listener.
 */
package com.evrovan.text.business.setting

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDelegate
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evrovan.base.view.RoundImageView
import com.evrovan.dictation.database.room.User
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.AlphaPressConstrainLayout
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.view.TypefaceTextView
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.text.R
import com.evrovan.text.business.purchase.PurchaseHistoryActivity

import app.host.AppHost
import app.provider.AppProvider
import app.provider.NetworkUtils
import pingback.PingbackManager
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import ui.theme.TextViewScaler
import app.ui.listener.ThrottledClickListener
import app.web.WebActivityLifecycleObservable
import app.bridge.ClientInfoHandler
import app.bridge.TitleBarHandler
import app.jsbridge.JsBridgeRegistry
import app.interaction.UserInteractionTracker
import app.log.Logger3 as Logger
import app.pay.jsbridge.CashierJsHandler
import app.pay.buycard.BuyCardObserver
import app.filequeue.dip2px
import app.filequeue.hide
import app.filequeue.show
import app.manager.NetworkMonitor

/**
 * Implements NetworkMonitor.NetworkChangeListener so connectivity changes can trigger a reload of
 * the user and card data.
 */
class SettingActivity : BaseActivity(), NetworkMonitor.NetworkChangeListener {
    /**
     * Assigned only in initData, but onResume, showLogin, logout and onNetworkChanged all
     * dereference it, so initData must run before any of them or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mViewModel: SettingViewModel
    /**
     * Stays null until adjustAssetsText measures the card, and the observer falls back to 1
     * meanwhile; e.g. a 540 px card over a 360 px drawable gives 1.5, so a 20 dp unit label is
     * drawn at dip2px(20) × 1.5 pixels.
     */
    private  var cardDisplayRatio: Float? = null
    /**
     * Bound to the main looper so callbacks from other threads can touch views; onDestroy drops
     * anything still queued.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fills both asset cards from the view model's mediator data, and shows the unit label and
     * arrows that showLogout hides; a null emission leaves the views unchanged.
     */
    private val userAssetsRemainObserver = object : Observer<SettingViewModel.UserAssetsRemainDesc> {
        override fun onChanged(t: SettingViewModel.UserAssetsRemainDesc?) {
            t?.let { cards ->
                findViewById<TextView>(R.id.tv_trans_free_remain_unit).show()
                // A remaining value of exactly 0 hides the number and reuses the unit label, drawn
                // at the smaller 20 dp size, for the exchangeable text.
                if (!TextUtils.isEmpty(cards.transFreeRemain) && Integer.parseInt(cards.transFreeRemain) == 0){
                    findViewById<TypefaceTextView>(R.id.tv_trans_free_remain_duration).hide()
                    findViewById<TextView>(R.id.tv_trans_free_remain_unit).setTextSize(TypedValue.COMPLEX_UNIT_PX, (this@SettingActivity.dip2px(20f)).times(cardDisplayRatio?:1F))
                    findViewById<TextView>(R.id.tv_trans_free_remain_unit).text = getString(R.string.launch_exchangeable)
                }
                else {
                    // An empty value skips the zero branch above and lands here, where it is shown
                    // as "0" minutes.
                    findViewById<TypefaceTextView>(R.id.tv_trans_free_remain_duration).text = if(cards.transFreeRemain.isEmpty()) 0.toString() else cards.transFreeRemain
                    findViewById<TypefaceTextView>(R.id.tv_trans_free_remain_duration).show()
                    findViewById<TextView>(R.id.tv_trans_free_remain_unit).setTextSize(TypedValue.COMPLEX_UNIT_PX, (this@SettingActivity.dip2px(22f)).times(cardDisplayRatio?:1F))
                    findViewById<TextView>(R.id.tv_trans_free_remain_unit).text = getString(R.string.minute)
                }
                findViewById<TypefaceTextView>(R.id.tv_duration_card_remain).text = cards.durationRemain
                findViewById<View>(R.id.v_trans_free_arrow).show()
                findViewById<View>(R.id.v_duration_arrow).show()
            }
        }
    }

    /**
     * The request code is not checked, but the only activity started for a result here is the
     * sub-settings screen, so its RESULT_OK is what logs the user out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            logout()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        NetworkMonitor.getInstance(this).removeListener(this)
    }

    /**
     * Reports page show "13" on every resume, then rebuilds the logged-in or logged-out state so a
     * login change made elsewhere shows up on return.
     */
    override fun onResume() {
        super.onResume()
        PingbackManager.getInstance().reportPageShow("13")
        if (AppProvider.instance.isLogin) {
            showLogin()
            mViewModel.loadRelativeCards()
        } else {
            showLogout()
        }
    }

    /**
     * Only the trans-free card is measured, but the resulting ratio scales the direct TextView
     * children of both cards; if the drawable cannot be loaded the ratio stays null and nothing is
     * scaled.
     */
    private fun adjustAssetsText() {
        // A ratio of exactly 1 means the card is drawn at its natural size, so there is nothing to
        // scale.
        if (cardDisplayRatio == 1f) {
            return
        }
        // 获取卡片原始宽度
        getDrawable(R.drawable.tf_card_bg)?.apply {
            // Multiplying by 1.0 forces floating-point division; e.g. 540 × 1.0 / 360 = 1.5 rather
            // than the integer 1.
            cardDisplayRatio = (findViewById<AlphaPressConstrainLayout>(R.id.cl_trans_free_card).width * 1.0 / intrinsicWidth).toFloat()
        }
        cardDisplayRatio?.apply {
            findViewById<AlphaPressConstrainLayout>(R.id.cl_trans_free_card).scaleChildTextSize(this)
            findViewById<AlphaPressConstrainLayout>(R.id.cl_duration_card).scaleChildTextSize(this)
        }
    }

    /**
     * ViewModelProviders scopes the view model to this activity, and observing with this as the
     * owner ties delivery to the activity's lifecycle.
     */
    override fun initData() {
        mViewModel = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        mViewModel.userLiveData.observe(this, object : Observer<User> {
            override fun onChanged(t: User?) {
                t?.let { user ->
                    findViewById<TextView>(R.id.tv_username).text = user.nickName
                    // A literal "null" string is treated like a missing avatar and falls back to
                    // the bundled placeholder image.
                    if (!TextUtils.isEmpty(user.head) && !user.head.equals("null")) {
                        Glide.with(this@SettingActivity).load(user.head).into(findViewById<RoundImageView>(R.id.iv_avatar))
                    } else {
                        findViewById<RoundImageView>(R.id.iv_avatar).setImageResource(R.drawable.ic_setting_fuka)
                    }
                }
            }
        })
        // Also called from showLogin and onNetworkChanged, so the user LiveData may be refreshed
        // several times per visit.
        mViewModel.loadLoginUser()
        mViewModel.cardsMediatorLiveData.observe(this, userAssetsRemainObserver)
    }

    /**
     * If createBackButton returns null, no left item is set and the bar has no back button.
     */
    private fun initTitleBar() {
        TitleBarConfig.createBackButton(this)?.apply {
            clickListener = View.OnClickListener {
                onBackPressed()
            }
            findViewById<TitleBar>(R.id.title_bar).setLeftItem(this)
        }
    }

    private fun initViews() {
        findViewById<ButtonView>(R.id.btn_login).setOnClickListener(ThrottledClickListener(LoginClickAction))
        findViewById<RoundImageView>(R.id.iv_avatar).setOnClickListener(ThrottledClickListener(AvatarClickAction))

        // When logged out, the click hands event 3 to AppHost instead of opening the budget page.
        findViewById<AlphaPressConstrainLayout>(R.id.cl_trans_free_card).setOnClickListener(ThrottledClickListener {
            PingbackManager.getInstance().reportTabClick("39")
            if (!AppProvider.instance.isLogin) {
                AppHost.handleEvent(3);
            } else {
                WebViewActivity.IntentBuilder(this@SettingActivity).apply {
                    setTitle(getString(R.string.phrase_card_budget))
                    url = AppHost.rechargeDetail3Url
                    setShowWebTitle(true)
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }.start()
            }
        })
        // Posting to the card's queue delays the work until the view is attached, so the width
        // read in adjustAssetsText comes from layout rather than 0; the three bridge names are
        // registered at the same time.
        findViewById<AlphaPressConstrainLayout>(R.id.cl_trans_free_card).post(Runnable {
            JsBridgeRegistry.getInstance().addJsBridgeName(CashierJsHandler::class.java.canonicalName)
            JsBridgeRegistry.getInstance().addJsBridgeName(ClientInfoHandler::class.java.canonicalName)
            JsBridgeRegistry.getInstance().addJsBridgeName(TitleBarHandler::class.java.canonicalName)
            adjustAssetsText()
        })
        findViewById<AlphaPressConstrainLayout>(R.id.cl_duration_card).setOnClickListener(ThrottledClickListener {
            PingbackManager.getInstance().reportTabClick("40")
            if (!AppProvider.instance.isLogin) {
                AppHost.handleEvent(3);
            } else {
                // The cashier bridge name is registered again right before this page opens, while
                // the trans-free card relies on the registration made in the posted runnable.
                JsBridgeRegistry.getInstance().addJsBridgeName(CashierJsHandler::class.java.canonicalName)
                WebViewActivity.IntentBuilder(this@SettingActivity).apply {
                    setTitle(getString(R.string.duration_card))
                    url = AppHost.rechargeDetailUrl
                    setShowWebTitle(true)
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }.start()
            }
        })
        findViewById<ConstraintLayout>(R.id.ll_deposit).setOnClickListener(ThrottledClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                PingbackManager.getInstance().reportTabClick("73")
                startPayActivity()
            }
        }))

        findViewById<ConstraintLayout>(R.id.ll_purchase_history).setOnClickListener(ThrottledClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                PingbackManager.getInstance().reportTabClick("74")
                startActivity(Intent(this@SettingActivity, PurchaseHistoryActivity::class.java))
            }
        }))

        findViewById<ConstraintLayout>(R.id.ll_question).setOnClickListener(
            ThrottledClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        PingbackManager.getInstance().reportTabClick("12")
                        WebViewActivity.start(
                            AppProvider.instance.application,
                            getString(R.string.title_activity_about),
                            AppHost.helpUrl,
                            true
                        )
                    }
                }
            )
        )

        // Started with REQUEST_CODE_SETTING; a RESULT_OK from that screen reaches onActivityResult
        // and logs out.
        findViewById<ConstraintLayout>(R.id.ll_setting).setOnClickListener(ThrottledClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                PingbackManager.getInstance().reportTabClick("49")
                val intent = SettingSubActivity.createIntent(this@SettingActivity)
                startActivityForResult(intent, REQUEST_CODE_SETTING)
            }
        }))
        findViewById<ConstraintLayout>(R.id.ll_feedback).setOnClickListener(ThrottledClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                PingbackManager.getInstance().reportTabClick("13")
                startActivity(Intent(this@SettingActivity, FeedbackActivity::class.java))
            }
        }))
        findViewById<ConstraintLayout>(R.id.ll_encourage).setOnClickListener(ThrottledClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                PingbackManager.getInstance().reportTabClick("63")
                // Opens this app's own store listing through a market URI; if no installed app
                // handles it, ActivityNotFoundException is caught and a toast is shown instead.
                val intent = Intent(Intent.ACTION_VIEW)
                //跳转到market
                intent.data = Uri.parse("market://details?id=$packageName")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    TextToast.showOnBottom(getString(R.string.setting_market_not_found))
                }
            }
        }))

        findViewById<ConstraintLayout>(R.id.ll_share).setOnClickListener(ThrottledClickListener(ShareClickAction))
        findViewById<ConstraintLayout>(R.id.ll_about).setOnClickListener(ThrottledClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                PingbackManager.getInstance().reportTabClick("14")
                startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
            }
        }))

    }

    /**
     * The completion callback is re-posted to mainHandler, so showLogout and the toast run on the
     * main thread whichever thread the view model calls back on.
     */
    private fun logout() {
        mViewModel.logout {
            mainHandler.post {
                showLogout()
                TextToast.showOnBottom(getString(R.string.passport_logout))
            }
        }
    }

    /**
     * Besides toggling visibility, this reloads the login user, so each resume while logged in
     * fetches the user again.
     */
    private fun showLogin() {
        findViewById<ButtonView>(R.id.btn_login).hide()
        findViewById<TextView>(R.id.tv_username).show()
        mViewModel.loadLoginUser()
        findViewById<ConstraintLayout>(R.id.ll_share).show()
        findViewById<ConstraintLayout>(R.id.ll_deposit).show()
        findViewById<ConstraintLayout>(R.id.ll_purchase_history).show()
    }

    /**
     * Replaces both card values with the login prompt and hides the unit label and arrows; the
     * card observer shows them again once data arrives.
     */
    private fun showLogout() {
        findViewById<ButtonView>(R.id.btn_login).show()
        findViewById<TextView>(R.id.tv_username).hide()
        findViewById<RoundImageView>(R.id.iv_avatar).setImageResource(R.drawable.ic_login)
        findViewById<TypefaceTextView>(R.id.tv_trans_free_remain_duration).show()
        findViewById<TypefaceTextView>(R.id.tv_trans_free_remain_duration).text = getString(R.string.login_to_see_more)
        findViewById<TextView>(R.id.tv_trans_free_remain_unit).hide()

        findViewById<TypefaceTextView>(R.id.tv_duration_card_remain).text = getString(R.string.login_to_see_more)

        findViewById<View>(R.id.v_trans_free_arrow).hide()
        findViewById<View>(R.id.v_duration_arrow).hide()

        findViewById<ConstraintLayout>(R.id.ll_share).hide()
        findViewById<ConstraintLayout>(R.id.ll_deposit).hide()
        findViewById<ConstraintLayout>(R.id.ll_purchase_history).hide()
    }

    /**
     * Builds the intent and starts it directly instead of calling start() on the builder as the
     * card handlers do, registering the cashier bridge first.
     */
    private fun startPayActivity() {
        JsBridgeRegistry.getInstance().addJsBridgeName(CashierJsHandler::class.java.canonicalName)
        val intent = WebViewActivity.IntentBuilder(this@SettingActivity).apply {
            url = AppHost.buyUrl
            setTitle(getString(R.string.duration_card_purchase))
            setShowWebTitle(true)
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }.buildIntent()
        startActivity(intent)
    }

    /**
     * setContentView must come before initTitleBar and initViews because both look up views from
     * the inflated layout; the network listener added here is removed in onDestroy.
     */
    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_setting)
        initTitleBar()
        initViews()
        NetworkMonitor.getInstance(this).addListener(this)
        WebActivityLifecycleObservable.addObserver(BuyCardObserver::class.java.canonicalName)
    }

    /**
     * Only direct children are visited, so TextViews nested inside another group in a card are not
     * scaled; each is scaled in text size and maximum width by the same ratio.
     */
    private fun ViewGroup.scaleChildTextSize(ratio: Float) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is TextView) {
                TextViewScaler.scaleTextSize(view, ratio)
                TextViewScaler.scaleMaxWidth(view, ratio)
            }
        }
    }

    /**
     * The reported newState is ignored and connectivity is checked again; when a network is
     * available, both the user and the cards are reloaded, even when logged out.
     */
    override fun onNetworkChanged(newState: NetworkMonitor.NetworkType?) {
        val networkAvailable = NetworkUtils.hasConnectedNetwork(applicationContext)
        Logger.logWarning(TAG, "CONNECTIVITY_ACTION networkAvailable:$networkAvailable")
        if (networkAvailable) {
            mViewModel.loadLoginUser()
            mViewModel.loadRelativeCards()
        }
    }

    /**
     * Records the interaction before handing the event to the base implementation.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    companion object {
        private const val TAG = "SettingActivity"
        /**
         * Used only for the sub-settings launch whose OK result triggers logout.
         */
        private const val REQUEST_CODE_SETTING = 9999

        /**
         * Builds an explicit intent for this screen; the caller starts it.
         */
        fun createIntent(context: Context) = Intent(context, SettingActivity::class.java)
    }

}
