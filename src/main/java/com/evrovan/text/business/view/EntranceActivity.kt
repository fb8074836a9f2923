/*
 * Runs the launch gate that leads to the main screen. After a one-second delay it may show a
 * first-run guide and, until the user agrees, a dialog that cannot be cancelled. It then runs two
 * migrations in sequence and opens MainActivity. checkIntent is the single gate: the delay, the
 * guide button and the agree button all call it, and it goes on only when the stored agreement
 * flag is non-zero and "guide_showed" is true. jumpToActivity reads a redirect Intent from the
 * launch Intent, and any failure while reading it finishes the activity.
 */
package com.evrovan.text.business.view

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup

import app.device.DeviceInfo3
import app.device.ScreenMetrics
import app.host.AppHost
import app.host.FontConfig
import app.kv.manager.SKVManager
import app.log.Logger2
import app.log.Logger3
import app.http.client.HttpClient
import app.logging.LogUtil
import app.interaction.UserInteractionTracker
import app.manager.UserManager
import app.migrate.BaseMigrateHelper
import app.migrate.FileMigrateHelper
import app.migrate.SpeakerMigration
import app.provider.AppInfo
import app.provider.AppProvider
import app.speech.preload.SpeechPreloader
import app.ui.listener.ThrottledClickListener
import app.ui.span.HighlightClickSpan
import app.ui.span.SpanLinkMovementMethod
import app.ui.span.SpanUtil
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.text.R
import com.evrovan.text.business.main.MainActivity
import evronia.EvroniaManager
import pingback.PingbackManager

class EntranceActivity : BaseActivity() {

    /**
     * Posts the one-second start-up step; onDestroy clears it, so the step never runs on a
     * destroyed activity.
     */
    private var handler: Handler? = null
    private var userAgreeClicked: Boolean = false

    /**
     * Nested Intent from the launch Intent's "intent_key_redirect_intent" extra; when it is
     * non-null, gotoNextView hands it to MainActivity instead of starting it plainly.
     */
    private var redirectIntent: Intent? = null


    /**
     * Ends the activity without a transition animation. Clearing intent makes any later
     * jumpToActivity call take its null branch and finish again instead of reading extras.
     */
    private fun finishActivity() {

        overridePendingTransition(0, 0)
        intent = null
        finish()
    }

    /**
     * Order matters: the launch Intent is checked first, and set-up stops if that check finished
     * the activity.
     */
    override fun onDidCreate(savedInstanceState: Bundle?) {
        Logger3.logWarning("EntranceActivity", "onDidCreate versionName:" + AppInfo.getVersionName(this) + ", versionCode:" + AppInfo.getVersionCode(this) + ", redirectIntent:" + redirectIntent)

        // A launcher start of an activity that is not its task's root means the app's task already
        // exists, so this second copy is finished.
        jumpToActivity {
            // 不是任务根且由桌面图标启动时，直接结束
            if (!isTaskRoot) {
                val intent = intent
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finishActivity()
                }
            }
        }

        // Skips the layout and the delayed step once jumpToActivity has finished the activity.
        if (isFinishing) return

        setContentView(R.layout.activity_entrance)
        // Confirming the guide stores "guide_showed" first, so the checkIntent call that follows
        // passes its guide check.
        findViewById<SogouCustomButton>(R.id.btn_guide_confirm).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("17")
            SKVManager.getInstance().putBoolean("guide_showed", true)
            checkIntent()
        }))

        handler = Handler(mainLooper)
        handler?.postDelayed({
            // The guide appears only while "guide_showed" is false; checkIntent runs either way
            // and decides whether to wait for the agreement or for the guide button.
            if (!SKVManager.getInstance().getBoolean("guide_showed", false)) {
                showGuide()
                updateBgImageSize()
            }
            checkIntent()
        }, 1000)

        reportStartPbParams()
    }

    /**
     * Runs action only when an Intent exists, then reads the redirect extra. Reading a parcelable
     * extra can fail while unparcelling, and every caught exception type finishes the activity the
     * same way.
     */
    private fun jumpToActivity(action: (() -> Unit)?) {
        try {
            if (intent == null) {
                finishActivity()
                return
            } else {
                action?.invoke()
            }

            redirectIntent = intent?.getParcelableExtra<Intent>("intent_key_redirect_intent")

        } catch (e: NumberFormatException) {
            finishActivity()
        } catch (e: ClassNotFoundException) {
            finishActivity()
        } catch (e: Exception) {
            //捕获异常，可能出现deserialize 异常
            finishActivity()
        }

    }

    /**
     * Records each user touch or key interaction before the default handling.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }


    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the redirect extra on each resume, and finishes if the Intent has been cleared
        // by finishActivity.
        jumpToActivity(null)
    }

    /**
     * Example first run: the delay shows the guide, and the agreement flag is 0, so the dialog
     * opens. Agreeing calls this again, but "guide_showed" is still false, so it returns. Pressing
     * the guide button then calls it once more and reaches the migrations.
     */
    private fun checkIntent() {

        if (UserManager.getSharedInstance().getUserAgreeProtocol() == 0) {
            showUserNotification()
            return
        }
        if (!SKVManager.getInstance().getBoolean("guide_showed", false)) {
            return
        }

        // The speaker migration starts only in the file migration's callback, and the next screen
        // opens only after both have called back.
        BaseMigrateHelper.tryMigrate(FileMigrateHelper::class.java, this) {
            BaseMigrateHelper.tryMigrate(SpeakerMigration::class.java, this) {
                gotoNextView()
            }
        }
    }

    private fun gotoNextView() {
        // With a redirect, MainActivity receives the nested Intent as an extra; otherwise it opens
        // plainly. Either way this activity then finishes.
        if (redirectIntent != null) {
            switchToTargetActivityWithFileReceiverIntent(MainActivity::class.java, redirectIntent!!)
        } else {
            MainActivity.start(this)
        }
        finishActivity()
    }

    private fun reportStartPbParams() {
        val otherPbParams = FontConfig.getFontParams()
        PingbackManager.getInstance().report2("yy_start", otherPbParams)
    }

    private fun showGuide() {

        findViewById<ConstraintLayout>(R.id.cl_guide_view).visibility = View.VISIBLE
        // This page-shown report goes out here only once the agreement exists; before that, the
        // agree button sends it.
        if (UserManager.getSharedInstance().getUserAgreeProtocol() != 0) {
            PingbackManager.getInstance().reportPageShow("6")
        }
    }

    private fun showUserNotification() {
        val dialog = Dialog(this, R.style.HEUtilityResultDialog)
        val v = layoutInflater.inflate(R.layout.layout_new_user_dialog, null)
        dialog.addContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val tvTitle = v.findViewById<AppCompatTextView>(R.id.tv_title)
        // The channel code is formatted into both the title and the content string.
        tvTitle.text = getString(R.string.main_view_notification_title, AppInfo.getChannelCode(this))

        val tvContent = v.findViewById<AppCompatTextView>(R.id.tv_dialog_content)
        // A transparent highlight keeps tapped link text from being tinted with the default
        // selection colour.
        tvContent.highlightColor = ContextCompat.getColor(this@EntranceActivity, android.R.color.transparent)
        // SpanLinkMovementMethod lets the clickable spans built by spanNotificationContent receive
        // taps.
        tvContent.movementMethod = SpanLinkMovementMethod()
        tvContent.text = spanNotificationContent()

        val tvUnAgree = v.findViewById<ButtonView>(R.id.tv_dialog_unagree)
        tvUnAgree.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            AppHost.openHome()
        }))

        val tvAgree = v.findViewById<SogouCustomButton>(R.id.tv_dialog_agree)
        tvAgree.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            userAgreeClicked = true
            // Storing 1 makes later checkIntent calls skip this dialog.
            UserManager.getSharedInstance().setUserAgreeProtocol(1)

            // 配置LogUtil上传开关
            LogUtil.setUploadEnable(true)
            // The app's requests go out only once the user has agreed.
            HttpClient.getInstance().setNetworkEnabled(true)
            // the device id fetch that was refused before the agreement
            EvroniaManager.getInstance().applyCachedEvronia(applicationContext)
            // and the compliance monitor's switch follows the agreement at once, not at the next start
            sdk.privacy.method.monitor.a.a(true)

            PingbackManager.getInstance().reportPageShow("6")
            PingbackManager.getInstance().reportTabClick("15")
            DeviceInfo3.collectInfo()
            SpeechPreloader.preload(applicationContext)
            dialog.dismiss()

            // Continues the gate, which still stops here if the guide has not been confirmed.
            checkIntent()
        }))
        // Not cancelable, so back or an outside tap cannot close it; in this code only the agree
        // button dismisses it.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Builds the content text, then makes five link phrases clickable. Each phrase opens its URL
     * in WebViewActivity under the matching settings title.
     */
    private fun spanNotificationContent(): SpannableStringBuilder {
        val spanBuilder = SpanUtil.create()
        spanBuilder.append(getString(R.string.main_view_notification_content, AppInfo.getChannelCode(this)))

        // 相应点击内容事件
        setNotificationContentSpan(spanBuilder, getString(R.string.dialog_agreement),
                getString(R.string.setting_privacy_agreement), AppHost.protocolUrl)

        setNotificationContentSpan(spanBuilder, getString(R.string.dialog_privacy),
                getString(R.string.setting_privacy_privacy), AppHost.termsIndexUrl)

        setNotificationContentSpan(spanBuilder, getString(R.string.dialog_privacy_brief),
                getString(R.string.setting_privacy_brief), AppHost.privacyPolicyUrl)

        setNotificationContentSpan(spanBuilder, getString(R.string.dialog_others),
                getString(R.string.setting_privacy_cooperation), AppHost.thirdPartyInfoUrl)

        setNotificationContentSpan(spanBuilder, getString(R.string.dialog_personal_info),
                getString(R.string.setting_privacy_personal_info), AppHost.personalInfoUrl)
        return spanBuilder.text
    }

    private fun setNotificationContentSpan(spanBuilder: SpanUtil.SpanBuilder, contentName: String, titleName: String, url: String) {
        // Only the first occurrence of contentName in the built text gets the span, and the end
        // index is exclusive.
        val spanStartIndex = spanBuilder.text.indexOf(contentName)
        val spanEndIndex = spanStartIndex + contentName.length
        val span = object :HighlightClickSpan(
            ContextCompat.getColor(this, R.color.common_color_7298DC),
                ContextCompat.getColor(this, R.color.common_color_F7F7F7),
                ContextCompat.getColor(this, android.R.color.transparent)) {
            override fun onClick(v: View) {
                // Starts the page with the application object rather than this activity as the
                // context.
                WebViewActivity.start(AppProvider.instance.application, titleName, url, true)
            }
        }
        spanBuilder.text.setSpan(span, spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }



    /**
     * The target receives a flag extra and the original Intent under
     * "extra_redirect_to_file_receiver_intent".
     */
    private fun switchToTargetActivityWithFileReceiverIntent(target: Class<*>, redirectIntent: Intent) {
        val intent = Intent(this, target)
        intent.putExtra("extra_redirect_to_file_receiver", true)
        intent.putExtra("extra_redirect_to_file_receiver_intent", redirectIntent)
        startActivity(intent)

        Logger2.logEvent(this, "login", "import switchToTarget: target: ${target.name}, redirectIntent : $redirectIntent")
    }


    /**
     * 背景图的高度=屏幕宽度*图片高宽比
     */
    private fun updateBgImageSize() {
        val imageView = findViewById<AppCompatImageView>(R.id.imageView_bg)
        if (imageView.drawable is BitmapDrawable) {
            val bitmap = (imageView.drawable as BitmapDrawable).bitmap
            val bmpWidth = bitmap.width
            val bmpHeight = bitmap.height
            if (bmpWidth > 0) {
                // Example: a 1080x1920 bitmap on a 720-pixel-wide screen gives 1920 * 720 / 1080 =
                // 1280. Multiplying before dividing keeps precision in integer arithmetic, and the
                // bmpWidth check prevents division by zero.
                val mHeight = bmpHeight * ScreenMetrics.getScreenWidth(this) / bmpWidth
                imageView.layoutParams.height = mHeight
            }
        }
    }
}
