/*
 * Hosts the audio import screen: it inflates the layout, builds the title bar and attaches one
 * tagged AudioImportingFragment into audio_importing_root. The activity keeps that fragment so a
 * successful result for request 10002 with a permission flag of 1 can call its importFile. Both
 * the system back key and the title bar's back button go through onBackPressed, which calls
 * checkRootAndFinish in plugin mode and finish otherwise. Every user interaction is recorded
 * before the default handling.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.filetrans.base.BaseActivityWithFileReceiverAware
import kotlinx.android.synthetic.main.content_audio_importing.title_bar
import app.provider.AppProvider
import app.host.AppHost
import pingback.PingbackManager
import ui.titlebar.TitleBarConfig
import app.interaction.UserInteractionTracker
import com.evrovan.teemo.translatepen.business.filetrans.helper.FragmentHelper

class AudioImportingActivity: BaseActivityWithFileReceiverAware() {

    private var mAudioImportingFragment: AudioImportingFragment? = null

    companion object {
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.content_audio_importing)
        initTitleBar()
        // The tag must match the one in the add transaction below; the factory supplies a new
        // fragment when the lookup needs one.
        mAudioImportingFragment = FragmentHelper.getOrCreate(supportFragmentManager, "audio_importing_fragment", AudioImportingFragmentFactory() )
        // Adding only when it is not yet attached avoids a second add of the same fragment, such
        // as one restored after recreation.
        mAudioImportingFragment?.takeUnless { it.isAdded }?.let {
            supportFragmentManager.beginTransaction().add(R.id.audio_importing_root, it, "audio_importing_fragment").commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            10002 -> {
                // A missing extra reads as 0, so importFile runs only when the flag is explicitly
                // 1.
                val permissionResult = data.getIntExtra("PERMISSION_RESULT_KEY",0)
                if(permissionResult== 1){
                    mAudioImportingFragment?.importFile()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (AppHost.isPluginMode()) {
            checkRootAndFinish()
        }else{
            finish()
        }
    }

    private fun initTitleBar() {
        TitleBarConfig.createBackButton(this)?.let {
            it.clickListener = View.OnClickListener { onBackPressed() }
            title_bar.setLeftItem(it)
        }
        TitleBarConfig.createTextButton(this)?.let {
            it.title = getString(R.string.import_other)
            it.textColor = ContextCompat.getColor(this, R.color._555555)
            it.clickListener = View.OnClickListener {
                PingbackManager.getInstance().reportTabClick("71")
                // Opens the import page at AppHost.importUrl in a web view, started from the
                // application context.
                WebViewActivity.start(AppProvider.getInstance().application, getString(R.string.import_other), AppHost.importUrl, true)
            }
            title_bar.setRightItems(listOf(it), 1)
        }
        TitleBarConfig.createTitleText(this)?.let {
            it.title = getString(R.string.import_title)
            title_bar.setTitle(it)
        }
    }

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
