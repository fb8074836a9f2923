/*
 * Shows the settings screen: restoreState inflates the layout, fills the title bar, then wires
 * each row and the logout button. Logout only asks for confirmation; on confirm the screen sets
 * RESULT_OK and finishes, leaving the caller to act on that result. The font, privacy and
 * account-cancel rows each report a pingback before opening their own screen. The logout button
 * and account-cancel row are only made visible when AppProvider reports a logged-in user.
 */
package com.evrovan.text.business.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDelegate
import android.view.View
import app.interaction.UserInteractionTracker
import app.provider.AppProvider
import pingback.PingbackManager
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.ButtonView
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import ui.titlebar.TitleBarConfig
import com.evrovan.text.R
import com.evrovan.text.business.font.FontAdjustActivity

class SettingSubActivity : BaseActivity() {

    /**
     * Builds and shows a confirmation dialog on each click; it keeps the activity so the nested
     * confirm listener can reach it.
     */
    class LogoutClickListener(private val activity: SettingSubActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            PingbackManager.getInstance().reportTabClick("20")
            val dialog = CustomDialog(activity)
            dialog.applyTheme(false)
            // With cancel disabled, back and outside taps do not close the dialog, so only the two
            // buttons can close it.
            dialog.setCancelable(false)
            dialog.setTitle(R.string.app_logout)
            dialog.setContentTextRes(R.string.app_logout_tip)
            dialog.setLeftButtonTextRes(R.string.app_cancel)
            dialog.setRightButtonText(R.string.app_confirm_logout)
            dialog.rightButton.setStyle(2)
            dialog.setOnClickButtonLeftListener(LogoutCancelListener(dialog))
            // Passes this listener, not the activity, so the confirm handler reaches the activity
            // through clickListener.activity.
            dialog.setOnClickButtonRightListener(LogoutConfirmListener(dialog, this))
            dialog.show()
        }

        class LogoutConfirmListener(private val dialog: CustomDialog, private val clickListener: LogoutClickListener) : View.OnClickListener {
            override fun onClick(view: View?) {
                // The result must be set before finish() so the launching screen receives
                // RESULT_OK.
                clickListener.activity.setResult(Activity.RESULT_OK)
                dialog.dismiss()
                clickListener.activity.finish()
            }
        }

        class LogoutCancelListener(private val dialog: CustomDialog) : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        }
    }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingSubActivity::class.java)
        }
    }
    
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Enabling vector compat before setContentView lets vector drawables referenced in this
        // layout inflate through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_setting_sub)
        initTitleBar()
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun initTitleBar() {
        val leftItem = TitleBarConfig.createBackButton(this)
        // The factory may return null, in which case the title bar keeps no back item.
        if (leftItem != null) {
            // Routes the title-bar back arrow through the same path as the system back key.
            leftItem.clickListener = View.OnClickListener {
                onBackPressed()
            }
            findViewById<TitleBar>(R.id.title_bar).setLeftItem(leftItem)
        }
        val titleItem = TitleBarConfig.createTitleText(this)
        if (titleItem != null) {
            titleItem.title = getString(R.string.setting)
            findViewById<TitleBar>(R.id.title_bar).setTitle(titleItem)
        }
    }

    private fun initViews() {
        // Views are only switched to VISIBLE here, so when logged out they keep the visibility set
        // in the layout.
        if (AppProvider.getInstance().isLogin){
            findViewById<ButtonView>(R.id.btn_logout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ll_setting_account_cancel).visibility = View.VISIBLE
        }

        // The listener is attached whatever the login state, so it only fires when the button is
        // visible.
        findViewById<ButtonView>(R.id.btn_logout).setOnClickListener(ThrottledClickListener(LogoutClickListener(this)))

        findViewById<ConstraintLayout>(R.id.ll_setting_font).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("43")
            startActivity(FontAdjustActivity.createIntent(this))
        }))
        findViewById<ConstraintLayout>(R.id.ll_setting_privacy).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("50")
            startActivity(PrivacySettingActivity.createIntent(this))
        }))
        findViewById<ConstraintLayout>(R.id.ll_setting_account_cancel).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("80")
            // Opened with an explicit Intent rather than a createIntent factory like the other
            // rows.
            startActivity(Intent(this, UnregisterActivity::class.java))
        }))
    }

    override fun onUserInteraction() {
        // Records the interaction before the base handling runs.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

}
