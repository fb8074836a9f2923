/*
 * Shows an About screen with a version line, rows that start an update check or open two web
 * pages, and a footer text whose clickable span opens another web page. onDidCreate sets the
 * layout and title bar, while initView finds the views and wires their click handlers. Repeated
 * fast taps on the version text open a dialog with version and channel details. The update check
 * reports through a callback that uses mResumed, kept by onResume and onPause, to act only while
 * the screen is in the foreground.
 */
package com.evrovan.text.business.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.host.AppHost
import app.provider.AppInfo
import app.provider.AppProvider
import app.provider.ImageDecoder2
import app.provider.NetworkUtils
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.update.UpdateManager
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.text.R
import app.interaction.UserInteractionTracker
import ui.titlebar.TitleBarConfig
import java.util.regex.Pattern

class AboutActivity : BaseActivity() {
    /**
     * Volatile because the update callback reads it, and that callback posts its UI work through
     * runOnUiThread rather than touching views directly.
     */
    @Volatile
    private var mResumed = false

    companion object {}

    override fun onPause() {
        super.onPause()
        mResumed = false
    }

    override fun onResume() {
        super.onResume()
        mResumed = true
    }

    override fun initView() {
        super.initView()
        val versionTextView = findViewById<TextView>(R.id.tv_about_version)
        val version = AppInfo.getVersionName(applicationContext)
        versionTextView.text = getString(R.string.about_version_name, version)
        findViewById<TextView>(R.id.tv_about_version).setOnClickListener {
            onVersionClick()
        }
        // The upgrade row and both web rows wrap their handlers in ThrottledClickListener, while
        // the version text uses a plain listener so every fast tap reaches the counter.
        findViewById<ConstraintLayout>(R.id.cl_about_upgrade).setOnClickListener(ThrottledClickListener(View.OnClickListener { updateApp() }))

        findViewById<ConstraintLayout>(R.id.cl_about_policy).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            WebViewActivity.start(
                    AppProvider.instance!!.application,
                    getString(R.string.about_policy),
                    AppHost.protocolUrl,
                    true
            )
        }))

        findViewById<ConstraintLayout>(R.id.cl_about_privacy).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            WebViewActivity.start(
                    AppProvider.instance!!.application,
                    getString(R.string.about_privacy),
                    AppHost.termsIndexUrl,
                    true
            )
        }))

        // Runs last, after the other views are wired, and builds the footer text from its string
        // resource.
        initBeiAn()
    }

    private fun initBeiAn() {
        val spannableClick = BeianLinkSpan()
        val beianText = getString(R.string.about_bei_an)
        val spannableStringBuilder = SpannableStringBuilder(beianText)
        // The resource text is compiled as a regex and matched against itself, and the loop breaks
        // after the first find, so at most one span is set.
        val pattern = Pattern.compile(beianText)
        val matcher = pattern.matcher(beianText)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableStringBuilder.setSpan(spannableClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            break
        }
        findViewById<TextView>(R.id.tv_bei_an).text = spannableStringBuilder
        // A transparent highlight hides the colored box that would otherwise flash over the span
        // when it is tapped.
        findViewById<TextView>(R.id.tv_bei_an).highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // onClick would never run.
        findViewById<TextView>(R.id.tv_bei_an).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens AppHost.beianUrl with an empty title.
     */
    private class BeianLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewActivity.start(
                    AppProvider.instance!!.application,
                    "",
                    AppHost.beianUrl,
                    false
            )
        }

        /**
         * Sets only the color and does not call super, so the default ClickableSpan underline is
         * not drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(
                    AppProvider.instance!!.application,

                    R.color.inputview_tab_item_selected_color
            )
        }

    }

    private fun initTitleBar() {
        // Each title bar item is added only when TitleBarConfig returns one, so a null simply
        // leaves that slot empty.
        val backButton = TitleBarConfig.createBackButton(this)
        if (backButton != null) {
            backButton.clickListener = View.OnClickListener {
                this.onBackPressed()
            }
            findViewById<TitleBar>(R.id.title_bar).setLeftItem(backButton)
        }
        val titleItem = TitleBarConfig.createTitleText(this)
        if (titleItem != null) {
            titleItem.title = getString(R.string.about_setting)
            findViewById<TitleBar>(R.id.title_bar).setTitle(titleItem)
        }
    }

    private var mClickCount = 0
    private var mLastClickTimestamp = 0L

    // Five quick taps on the version text open the app info dialog.
    private fun onVersionClick() {
        val now = System.currentTimeMillis()
        // Math.abs keeps a backwards clock change from blocking the count. A tap counts only if it
        // lands within 600 ms of the previous one, so the first tap of a burst only sets the
        // timestamp, and a slower tap resets the count.
        if (Math.abs(now - mLastClickTimestamp) < 600) {
            mClickCount++
        } else {
            mClickCount = 0
        }
        mLastClickTimestamp = now
        // Traced from a reset, the first tap leaves the count at 0, and each later tap within 600
        // ms adds one. Taps at 0, 200, 400, 600, 800 and 1000 ms reach 5 on the sixth tap and open
        // the dialog.
        if (mClickCount >= 5) {
            mClickCount = 0
            // Zeroing the timestamp makes the next tap count as a fresh burst.
            mLastClickTimestamp = 0
            showAppInfo()
        }
    }

    private fun showAppInfo() {
        val message = """
                    |    Version name: ${AppInfo.getVersionName(this)}
                    |    Version code: ${AppInfo.getVersionCode(this)}
                    |    Channel current: ${AppInfo.getDefaultChannel()}
                    |    Channel original: ${AppInfo.getSavedChannelCode()}
                    |    isOnline: true
                """.trimMargin()
        val textView = TextView(this)
        textView.text = message
        textView.setTextIsSelectable(true)

        val builder = AlertDialog.Builder(this)
        builder.setView(textView)
        // With the dialog not cancelable, back presses and outside touches do not close it, so the
        // OK button is the only way out.
        builder.setCancelable(false)
        builder.setTitle("App info")
        // One shared listener instance serves every dialog, because it keeps no state and only
        // dismisses the dialog it is given.
        builder.setPositiveButton("OK", DismissClickListener.DISMISS_LISTENER)
        builder.create().show()
    }

    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dlg: DialogInterface, which: Int) {
            dlg.dismiss()
        }

        companion object {
            internal val DISMISS_LISTENER = DismissClickListener()
        }
    }

    private fun updateApp() {
        // With no connected network it shows a toast and returns before contacting UpdateManager.
        if (!NetworkUtils.hasConnectedNetwork(this)) {
            TextToast.show(R.string.network_disconnected)
            return
        }
        UpdateManager.instance.checkUpdate {
            // A non-SUCCESS status, or a result that arrives after onPause, is dropped silently.
            if (("SUCCESS" == it.status) && mResumed) {
                runOnUiThread {
                    // A valid apkUrl means an update is offered. Any other value is reported as
                    // already being the current version.
                    if (ImageDecoder2.isValidUrl(it.apkUrl)) {
                        UpdateManager.instance.showUpdateDialog(this)
                    } else {
                        TextToast.show(R.string.about_is_current_version)
                    }
                }
            }
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // The title bar is looked up by id, so this must run after setContentView.
        this.initTitleBar()
    }

    override fun onUserInteraction() {
        // Each touch or key event is recorded before the base activity handles it.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
