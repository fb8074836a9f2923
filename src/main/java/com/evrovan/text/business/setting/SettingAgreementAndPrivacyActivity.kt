/*
 * Displays the agreement and privacy notice and offers a button to withdraw consent and leave the
 * app. initViews builds the notice with SpanUtil, coloring and bolding the privacy and agreement
 * names, and wires the quit button. Pressing quit reports a tab click and sets the consent flag to
 * 0. Then, inside an async block, it logs out of UserManager and AppHost, clears the sync user and
 * closes every app task.
 */
package com.evrovan.text.business.setting

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate
import android.view.View
import android.widget.TextView
import pingback.PingbackManager
import app.host.AppHost
import app.ui.listener.ThrottledClickListener
import app.ui.span.SpanUtil
import ui.titlebar.TitleBarConfig
import app.interaction.UserInteractionTracker
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.util.async
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.text.R

/**
 * 功能：用户协议和隐私政策
 */
class SettingAgreementAndPrivacyActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, SettingAgreementAndPrivacyActivity::class.java)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Loops over all tasks that ActivityManager.appTasks reports for this app and finishes each
     * one, removing it from recents, so the whole app closes and not just this screen.
     */
    private fun exitAPP() {
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appTask in activityManager.appTasks) {
            appTask.finishAndRemoveTask()
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_agreement_and_privacy)
        initTitleBar()
        initViews()
    }

    private fun initTitleBar() {
        //init back button
        val backButton = TitleBarConfig.createBackButton(this)
        if (backButton != null) {
            backButton.clickListener = View.OnClickListener { onBackPressed() }
            (findViewById<View>(R.id.title_bar) as TitleBar).setLeftItem(backButton)
        }

        //init title text
        val titleText = TitleBarConfig.createTitleText(this)
        if (titleText != null) {
            titleText.title = getString(R.string.setting_agreement_privacy_title)
            (findViewById<View>(R.id.title_bar) as TitleBar).setTitle(titleText)
        }
    }

    private fun initViews() {
        val splitter = SpanUtil.create()
        splitter.append(getString(R.string.setting_agreement_tips))
        splitter.appendColor(getString(R.string.setting_tips_title))
        // appendColor returns the text length before the append, which is where the bold span has
        // to start. For example, if the text is 40 characters long at this point, privacyStart is
        // 40 and the bold covers the privacy string from offset 40.
        val privacyStart = splitter.appendColor(getString(R.string.dialog_privacy))
        splitter.boldSpan(getString(R.string.dialog_privacy), privacyStart)
        // agreementStart is taken after the privacy text is appended, so it already counts those
        // characters.
        val agreementStart = splitter.appendColor(getString(R.string.dialog_agreement))
        splitter.boldSpan(getString(R.string.dialog_agreement), agreementStart)

        findViewById<TextView>(R.id.tv_tips).text = splitter.text

        findViewById<ButtonView>(R.id.btn_quit).setOnClickListener(ThrottledClickListener {
            PingbackManager.getInstance().reportTabClick("51")
            // Consent is withdrawn synchronously, before the async work, so the flag is 0 even if
            // a later step throws; PrivacySettingActivity reads this flag to hide tv_agree.
            UserManager.getSharedInstance().setUserAgreeProtocol(0)

            async {
                UserManager.getSharedInstance().logout()
                AppHost.doLogout()
                RecordSyncManager.get().setCurrentUser(null)

                // Exiting comes last, after logout and the sync user reset, so those steps run
                // before the tasks are removed.
                exitAPP()
            }
        })
    }

    // The appended text takes the link colour; returns where it starts.
    private fun SpanUtil.SpanBuilder.appendColor(s: String): Int =
        text.length.also { appendColor(s, ContextCompat.getColor(this@SettingAgreementAndPrivacyActivity, R.color.common_color_7298DC)) }

    /**
     * Records the interaction before the default handling, the same as in the other setting
     * screens.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
