/*
 * Account-cancellation screen: the user must tick the policy checkbox before the unregister button
 * acts, then confirm in a non-cancelable dialog. After that, a loading dialog is shown while
 * UnregisterViewModel.unregister runs. The view model's callback decides how it ends: on success
 * the loading dialog stays up for at least 500 ms, then a success toast is shown and
 * SettingActivity is started with CLEAR_TOP; on failure the dialog closes and a failure toast
 * appears. The network is checked both before the dialog opens and again on confirm, and the
 * policy button opens the logout protocol page in WebViewActivity.
 */
package com.evrovan.text.business.setting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.ui.loading.LoadingDialog
import app.provider.AppProvider
import app.provider.NetworkUtils
import app.host.AppHost
import pingback.PingbackManager
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import app.ui.span.SpanUtil
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.webview.WebViewActivity
import app.interaction.UserInteractionTracker
import com.evrovan.text.R
import android.arch.lifecycle.ViewModelProviders

class UnregisterActivity : BaseActivity() {

    /**
     * Set in initData and read by ConfirmUnregisterListener through its activity reference.
     */
    private var mViewModel: UnregisterViewModel? = null
    /**
     * Created lazily by showLoadingDialog and reused on later calls; closed by
     * dismissLoadingDialog.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun onBackPressed() {
        // The title bar's back item also routes here, so both paths finish the activity after the
        // default back handling.
        super.onBackPressed()
        finish()
    }

    override fun initData() {
        mViewModel = ViewModelProviders.of(this).get(UnregisterViewModel::class.java)
    }

    private fun initTitleBar() {
        val backConfig = TitleBarConfig.createBackButton(this)
        if (backConfig != null) {
            backConfig.clickListener = View.OnClickListener { onBackPressed() }
            findViewById<TitleBar>(R.id.title_bar).setLeftItem(backConfig)
        }
        val titleConfig = TitleBarConfig.createTitleText(this)
        if (titleConfig != null) {
            titleConfig.title = getString(R.string.unregister_title)
            findViewById<TitleBar>(R.id.title_bar).setTitle(titleConfig)
        }
    }

    private fun initViews() {
        // Starts dimmed to match the unchecked policy box, but the click listener is still
        // attached, so an unchecked tap shows the hint toast instead of doing nothing.
        findViewById<ButtonView>(R.id.btn_unregister).alpha = 0.5f
        findViewById<ButtonView>(R.id.btn_unregister).setOnClickListener(
                ThrottledClickListener(View.OnClickListener {
                    val checkbox = findViewById<CheckBox>(R.id.btn_check_unregister_policy)
                    // Only a checked box leads on, and the network check runs before the dialog,
                    // so an offline user gets the error toast without being asked to confirm.
                    if (checkbox.isChecked) {
                        PingbackManager.getInstance().reportTabClick("81")
                        if (NetworkUtils.hasConnectedNetwork(AppProvider.getInstance().application.applicationContext)) {
                            //弹窗
                            showAccountCancelDialog()
                        } else {
                            val str = getString(R.string.unregister_network_error)
                            TextToast.showOnBottom(str)
                        }
                    } else {
                        val str = getString(R.string.unregister_hint)
                        TextToast.showOnBottom(str)
                    }
                }))
        // Keeps the button's alpha in step with the box: 1 when checked, 0.5 otherwise, matching
        // the initial dimmed state.
        findViewById<CheckBox>(R.id.btn_check_unregister_policy).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<ButtonView>(R.id.btn_unregister).alpha = 1f
            } else {
                findViewById<ButtonView>(R.id.btn_unregister).alpha = 0.5f
            }
        }
        findViewById<ButtonView>(R.id.btn_unregister_policy).setOnClickListener(
                ThrottledClickListener(PolicyClickListener))

        // Each tip line is its plain text followed by its second string in the link colour.
        findViewById<TextView>(R.id.tv_unregister_content2).text = generateTipsString(getString(R.string.unregister_content2), getString(R.string.unregister_content2_bold))
        findViewById<TextView>(R.id.tv_unregister_content3).text = generateTipsString(getString(R.string.unregister_content3), getString(R.string.unregister_content3_bold))
        findViewById<TextView>(R.id.tv_unregister_content4).text = generateTipsString(getString(R.string.unregister_content4), getString(R.string.unregister_content4_bold))
    }

    /**
     * A singleton with no activity reference; it builds the web page intent from the application,
     * so it holds nothing of this screen.
     */
    object PolicyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val builder = WebViewActivity.IntentBuilder(AppProvider.getInstance().application)
            builder.setUrl(AppHost.logoutProtocolUrl)
            builder.setShowWebTitle(true)
            builder.setImmersionMode(false)
            // The page opens fixed in portrait with its web title shown and immersion mode off.
            builder.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            builder.start()
        }
    }

    /**
     * Builds the confirmation text from the tips content plus the bold phrase appended in the link
     * colour, then lays a red span over the range computed below.
     */
    private fun showAccountCancelDialog() {
        val builder = SpanUtil.create()
        val content = getString(R.string.account_cancel_tips_content)
        val boldText = getString(R.string.account_cancel_tips_bold)
        // The red range is the first occurrence of the bold phrase inside the content, or the
        // appended phrase when the content lacks it. For
        // example, a phrase of 4 chars found at index 8 colours 8 until 12.
        val start = content.indexOf(boldText).takeIf { it >= 0 } ?: content.length
        // colorRange runs after both appends, so the range lies inside the text even when start
        // falls on the appended phrase.
        val end = start + boldText.length
        builder.append(content)
        builder.appendColor(boldText)
        builder.colorRange(ContextCompat.getColor(this, R.color.red_FA4F4F), start, end)

        val dialog = CustomDialog(this)
        dialog.applyTheme(false)
        // Not cancelable, so the dialog is meant to close only through its two buttons.
        dialog.setCancelable(false)
        dialog.setTitle(R.string.setting_account_unregister)
        dialog.setContentText(builder.text)
        dialog.setLeftButtonTextRes(R.string.common_input_button)
        dialog.setRightButtonText(R.string.unregister_confirm)
        dialog.rightButton.setStyle(2)
        dialog.contentView.gravity = Gravity.START or Gravity.TOP

        // The left button abandons unregistering and closes the whole screen; the right one starts
        // it.
        dialog.setOnClickButtonLeftListener(CancelDialogButtonListener(dialog, this, builder))
        dialog.setOnClickButtonRightListener(ConfirmUnregisterListener(dialog, this, builder))
        dialog.show()
    }

    /**
     * Dismisses the dialog and finishes the activity, so cancelling leaves this screen entirely.
     */
    class CancelDialogButtonListener(private val dialog: CustomDialog, private val activity: UnregisterActivity, builder: SpanUtil.SpanBuilder) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
            activity.finish()
        }
    }

    /**
     * Re-checks the network at confirm time, since the connection may have dropped while the
     * dialog was open.
     */
    class ConfirmUnregisterListener(private val dialog: CustomDialog, private val activity: UnregisterActivity, builder: SpanUtil.SpanBuilder) : View.OnClickListener {
        override fun onClick(v: View) {
            PingbackManager.getInstance().reportTabClick("82")
            //注销
            if (NetworkUtils.hasConnectedNetwork(AppProvider.getInstance().application.applicationContext)) {
                // Start time used to give the loading dialog a minimum display time.
                val startTime = SystemClock.elapsedRealtime()
                val msg = activity.getString(R.string.loading_account_cancel)
                // The loading dialog is shown before the confirmation dialog is dismissed, so the
                // screen is not left bare between them.
                activity.showLoadingDialog(msg, false)
                dialog.dismiss()
                activity
                        .mViewModel?.unregister { complete ->
                            if (complete) {
                                // Holds the loading dialog for at least 500 ms in total: a request
                                // done after 180 ms waits 500 - 180 = 320 ms more, while one done
                                // after 700 ms, or exactly 500, closes at once.
                                val interval = SystemClock.elapsedRealtime() - startTime
                                if (interval > 500) {
                                    activity
                                            .dismissLoadingDialog(0)
                                } else {
                                    activity
                                            .dismissLoadingDialog(500 - interval)
                                }
                            } else {
                                // Failure closes the loading dialog without the success toast or
                                // navigation; the failure toast is posted to the UI thread because
                                // the callback's thread is not fixed here.
                                activity
                                        .dismissLoadingDialog(0, false)
                                activity.runOnUiThread() {
                                    TextToast.showOnBottom(activity.getString(R.string.unregister_fail))
                                }
                            }
                        }
            } else {
                val str = activity.getString(R.string.unregister_network_error)
                TextToast.showOnBottom(str)
            }
        }
    }

    /**
     * Both parts go into one SpanUtil builder; boldContent is only coloured by appendColor, not
     * styled bold here.
     */
    private fun generateTipsString(content: String, boldContent: String): SpannableStringBuilder {
        val builder = SpanUtil.create()
        builder.append(content)
        builder.appendColor(boldContent)
        return builder.text
    }

    /**
     * The layout must be set before any findViewById. BaseActivity calls initData right after this,
     * so the view model exists before any handler of the views can run.
     */
    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_user_unregister)
        initTitleBar()
        initViews()
    }

    private fun dismissLoadingDialog(delayMs: Long, success: Boolean = true) {
        // Posted to the main looper so the dialog, toast and navigation run on the UI thread
        // whatever thread the view-model callback used; a delayMs of 0 still defers to a later
        // main-loop turn.
        Handler(Looper.getMainLooper()).postDelayed( {
            mLoadingDialog?.dismiss()
            if (success) {
                val msg = getString(R.string.unregister_success)
                TextToast.showOnBottom(msg)
                val intent = Intent(this, SettingActivity::class.java)
                // With CLEAR_TOP, if SettingActivity is already in the task, the activities above
                // it, this one included, are finished and the user lands back on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }, delayMs)
    }

    /**
     * finish selects the animation: false loops the logo animation, true plays the finish
     * animation without looping.
     */
    private fun showLoadingDialog(msg: String, finish: Boolean, delayMs: Long = 0L) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, true)
        }
        mLoadingDialog?.apply {
            setMessage(msg)
            setLooping(!finish)
            playAnimation(if (finish) "lottie/lottie_center_dialog_finish.json" else "lottie/lottie_center_dialog_logo.json")
            disableAutoDismiss()
        }
        mLoadingDialog?.show()
    }

    // The appended text takes the link colour; returns where it starts.
    private fun SpanUtil.SpanBuilder.appendColor(s: String): Int =
        text.length.also { appendColor(s, ContextCompat.getColor(this@UnregisterActivity, R.color.common_color_7298DC)) }

    override fun onUserInteraction() {
        // Records each interaction before the default handling.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
