/*
 * Shows the outcome of a purchase. start puts a success flag and an optional failure message into
 * the intent, and restoreState reads them back before it builds the views. setTitle and setContent
 * choose the title bar, texts, icon and button label from that flag, so they must run after the
 * extras are read. Both the back button and the bottom button close the screen, and a page-show
 * pingback is reported only on success.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pingback.PingbackManager
import app.ui.listener.ThrottledClickListener
import ui.titlebar.TitleBarConfig
import app.device.DisplayUtils
import app.interaction.UserInteractionTracker
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.teemo.translatepen.R

class PayResultActivity : BaseActivity() {

    private var isSuccess = true

    private var customizeFailMsg = ""

    companion object {
        /**
         * Both extras are always written, so the receiving side sees an empty string rather than a
         * missing message when the caller has none.
         */
        fun start(activity: Activity, isSuccess: Boolean, customizeFailMsg: String) {
            val intent = Intent(activity, PayResultActivity::class.java)
            intent.putExtra("intent_key_fail_msg", customizeFailMsg)
            intent.putExtra("intent_key_is_success", isSuccess)
            activity.startActivity(intent)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        // A missing extra becomes an empty string, which makes setContent fall back to the generic
        // re-buy text.
        customizeFailMsg = intent.getStringExtra("intent_key_fail_msg") ?: ""
        // A missing flag defaults to true, so a launch without extras shows the success screen.
        isSuccess = intent.getBooleanExtra("intent_key_is_success", true)
        setTitle()
        setContent()
        reportPaySuccess()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each user interaction is recorded with UserInteractionTracker before the default handling
     * runs.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    /**
     * Failed payments send nothing; only a successful result reports page show "34".
     */
    private fun reportPaySuccess() {
        if (isSuccess) {
            PingbackManager.getInstance().reportPageShow("34")
        }
    }

    private fun setContent() {
        findViewById<TextView>(R.id.main_text)?.run { text = getString(if (isSuccess) R.string.pay_success else R.string.pay_fail_1) }
        findViewById<TextView>(R.id.sub_text)?.run {
            // On success the subtitle is blank; on failure an empty custom message falls back to
            // the please-re-buy string.
            text = if (isSuccess) "" else if(TextUtils.isEmpty(customizeFailMsg)) getString(R.string.please_re_buy)
            else customizeFailMsg
        }
        findViewById<ImageView>(R.id.result_icon)?.run { setImageResource(if (isSuccess) R.drawable.ic_pay_success else R.drawable.ic_pay_fail_center_h) }
        val checkButton = findViewById<TextView>(R.id.check_btn)
        checkButton?.run { text = getString(if (isSuccess) R.string.know else R.string.retry_buy) }

        checkButton?.run {
            // The button finishes the activity in both cases, even when its label reads retry; the
            // plain listener is wrapped in ThrottledClickListener.
            setOnClickListener(ThrottledClickListener(View.OnClickListener { finish() }))
        }

    }

    private fun setTitle() {
        findViewById<TitleBar>(R.id.tb_header)?.let {
            it.setTitle(getString(R.string.title_pay_result))
            // The left item is set only when createBackButton returns non-null; its start margin
            // is 10 dp converted to pixels.
            TitleBarConfig.createBackButton(applicationContext)
                    ?.apply {
                        marginStart = DisplayUtils.dpToPxInt(10)
                        clickListener = FinishClickListener(it, this@PayResultActivity)
                    }
                    ?.let { button -> it.setLeftItem(button) }
        }
    }

}
