/*
 * Shows the audio import instructions and offers two actions. The local button checks free storage
 * and then asks for storage permission through PermissionBridgeActivity. The answer returns in
 * onActivityResult, which opens AudioImportingActivity only when permission is granted. The other
 * button opens a help page in WebViewActivity.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View

import com.evrovan.dictation.business.permission.PermissionBridgeActivity
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick.AudioImportingActivity

import app.permission.PermissionUtils
import app.device.DisplayUtils
import ui.titlebar.TitleBarConfig
import app.config.ServerConfig
import app.ui.toast.TextToast
import app.ui.listener.ThrottledClickListener
import app.util.TimeUtil2
import app.interaction.UserInteractionTracker

class ImportInstructionActivity : BaseActivity() {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that lack RESULT_OK or an Intent are ignored, as are request codes other than
        // SD_CARD_PERMISSION.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                SD_CARD_PERMISSION -> {
                    // A missing extra reads as 0, and only 1 moves on to the importing screen.
                    val permissionResult = data.getIntExtra("PERMISSION_RESULT_KEY",0)
                    if (permissionResult == 1){
                        jumpAudioImportingActivity()
                    }
                }
            }
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {

        super.onDidCreate(savedInstanceState)
        this.setContentView(R.layout.activity_import_instruction)
        initTitleBar()
        findViewById<SogouCustomButton>(R.id.btn_import_local)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {

            // When storage is low, a bottom toast stops the flow before any permission prompt.
            if(!TimeUtil2.hasEnoughStorage()) {
                TextToast.show(this@ImportInstructionActivity.getString(R.string.import_insufficient_storage), Gravity.BOTTOM)
                return@OnClickListener
            }
            requestStoragePermission()
        }))
        findViewById<SogouCustomButton>(R.id.btn_import_third)!!.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // The key query value is 1 when the package name contains the checked prefix and 0
            // otherwise. ServerConfig.server then maps the address before WebViewActivity opens
            // it.
            val sb = StringBuilder()
            sb.append("https://static.docs.example/rec-app-help/android/?key=")
            if(this.packageName.contains("com.sohu.inputmethod")){
                sb.append("1")
            }else{
                sb.append("0")
            }
            WebViewActivity.start(this,
                this.getString(R.string.import_instruction_title),
                ServerConfig.server(sb.toString()), true)
        }))

    }

    override fun onBackPressed() {
        // Does not call super; finishing is left to checkRootAndFinish.
        checkRootAndFinish()
    }

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    private fun initTitleBar() {
        val titleBar = findViewById<TitleBar>(R.id.layout_head)
        // Each item is added only when it and the title bar exist.
        if (titleBar != null) {
            val backButtonItem = TitleBarConfig.createBackButton(applicationContext)
            if (backButtonItem != null) {
                backButtonItem.marginStart = DisplayUtils.dpToPxInt(10)
                // The on-screen back item goes through onBackPressed, taking the same path as the
                // system back key.
                backButtonItem.clickListener = View.OnClickListener {
                    this@ImportInstructionActivity.onBackPressed()
                }
                titleBar.setLeftItem(backButtonItem)
            }
            val textItem = TitleBarConfig.createTitleText(applicationContext)
            if (textItem != null) {
                textItem.textColor = ContextCompat.getColor(applicationContext, R.color._333333)
                textItem.textSize = 16
                textItem.titleStyle = Typeface.BOLD
                textItem.title = applicationContext.getString(R.string.audio_importing_instruction)
                titleBar.setTitle(textItem)
            }
        }
    }

    private fun jumpAudioImportingActivity() {
        val audioImportingActivityIntent = Intent(this, AudioImportingActivity::class.java)
        startActivity(audioImportingActivityIntent)
    }

    companion object {
        private const val SD_CARD_PERMISSION = 10002
    }

    private fun requestStoragePermission() {
        // The outcome arrives later in onActivityResult under SD_CARD_PERMISSION.
        val storageItem = PermissionUtils.createStorageItem(this)
        PermissionBridgeActivity.start(this, storageItem, SD_CARD_PERMISSION)
    }
}
