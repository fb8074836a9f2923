/*
 * Shows the privacy settings hub: a list of rows, each opening another screen or a web page.
 * onDidCreate inflates the layout, then sets up the title bar and the rows. Three rows start
 * activities in this package (permissions, collected personal info, and the agreement-and-privacy
 * screen). Five others open WebViewActivity with a string resource as the title and a URL taken
 * from AppHost. Whether tv_agree is shown depends on the consent flag in UserManager, which
 * SettingAgreementAndPrivacyActivity sets to 0 when the user quits.
 */
package com.evrovan.text.business.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDelegate
import android.view.View
import android.widget.TextView
import app.provider.AppProvider
import app.host.AppHost
import app.ui.listener.ThrottledClickListener
import ui.titlebar.TitleBarConfig
import app.interaction.UserInteractionTracker
import app.manager.UserManager
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.text.R

/**
 * 功能：隐私设置页面
 */
class PrivacySettingActivity : BaseActivity() {

    companion object {

        /**
         * Builds a plain explicit intent with no extras; callers start it themselves.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacySettingActivity::class.java)
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_privacy_setting)

        initTitleBar()
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    private fun initTitleBar() {
        //init back button
        val backButton = TitleBarConfig.createBackButton(this)
        // With no back item from the config, the title bar keeps no left item and there is no
        // on-screen way back besides the system back.
        if (backButton != null) {
            backButton.clickListener = View.OnClickListener { onBackPressed() }
            (findViewById<View>(R.id.title_bar) as TitleBar).setLeftItem(backButton)
        }

        //init title text
        val titleText = TitleBarConfig.createTitleText(this)
        if (titleText != null) {
            titleText.title = getString(R.string.setting_privacy_title)
            (findViewById<View>(R.id.title_bar) as TitleBar).setTitle(titleText)
        }
    }

    private fun initViews() {
        // A consent value of 0 hides tv_agree, and any other value leaves the layout's visibility
        // as it is. The check runs only once here, so a change made while this screen stays open
        // shows only after the activity is recreated.
        if(UserManager.getSharedInstance().getUserAgreeProtocol() == 0){
            findViewById<TextView>(R.id.tv_agree).visibility = View.GONE
        }

        // Each row's handler is wrapped in ThrottledClickListener, and the lambda's this is the
        // activity, which serves as the context for the intent.
        findViewById<ConstraintLayout>(R.id.ll_privacy_permission).setOnClickListener(ThrottledClickListener {
            startActivity(Intent(this, PermissionActivity::class.java))
        })

        findViewById<ConstraintLayout>(R.id.ll_privacy_userinfo).setOnClickListener(ThrottledClickListener {
            startActivity(PersonalInfoActivity.createIntent(this))
        })

        // The web pages are started from the application context supplied by AppProvider rather
        // than from this activity, and all five web rows pass true as the last argument.
        findViewById<ConstraintLayout>(R.id.ll_privacy_cooperation).setOnClickListener(ThrottledClickListener {
            //第三方信息共享说明
            WebViewActivity.start(
                AppProvider.instance.application,
                getString(R.string.setting_third_party_info),
                AppHost.thirdPartyInfoUrl,
                true)
        })

        findViewById<ConstraintLayout>(R.id.ll_privacy_personal_info).setOnClickListener(ThrottledClickListener {
            //个人信息收集与使用
            WebViewActivity.start(
                AppProvider.instance.application,
                getString(R.string.setting_personal_info),
                AppHost.personalInfoUrl,
                true)
        })

        findViewById<ConstraintLayout>(R.id.ll_privacy_privacy).setOnClickListener(ThrottledClickListener {
            //隐私条款
            WebViewActivity.start(
                AppProvider.instance.application,
                getString(R.string.agreement_privacy),
                AppHost.termsIndexUrl,
                true)
        })

        findViewById<ConstraintLayout>(R.id.ll_privacy_agreement).setOnClickListener(ThrottledClickListener {
            //用户协议
            WebViewActivity.start(
                AppProvider.instance.application,
                getString(R.string.agreement_protocol),
                AppHost.protocolUrl,
                true)
        })

        findViewById<ConstraintLayout>(R.id.ll_privacy_children).setOnClickListener(ThrottledClickListener {
            //儿童隐私保护声明
            WebViewActivity.start(
                AppProvider.instance.application,
                getString(R.string.setting_children_privacy),
                AppHost.childrenPrivacyUrl,
                true)
        })

        // Leads to the screen where the user can withdraw consent, which writes the flag read
        // above.
        findViewById<ConstraintLayout>(R.id.ll_privacy_and_agreement).setOnClickListener(ThrottledClickListener {
            //用户协议和隐私政策
            startActivity(SettingAgreementAndPrivacyActivity.createIntent(this))
        })
    }
}
