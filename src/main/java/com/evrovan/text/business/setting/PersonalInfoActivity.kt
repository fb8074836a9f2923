/*
 * Fills a read-only screen with details about the device: OS name, OS version, screen resolution,
 * and system language and region. onDidCreate inflates the layout first, then builds the title bar
 * and fills the views, because both steps look up views that setContentView creates. isHarmony
 * runs once in initViews, and its result picks both the OS label and where the version text comes
 * from. Every user interaction is recorded with UserInteractionTracker before the default handling
 * runs.
 */
package com.evrovan.text.business.setting

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.view.View
import android.widget.TextView
import app.device.ScreenMetrics
import ui.titlebar.TitleBarConfig
import app.interaction.UserInteractionTracker
import app.util.SystemUtil
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.text.R

/**
 * 功能：个人信息收集及使用情况
 */
class PersonalInfoActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, PersonalInfoActivity::class.java)
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        // This runs before setContentView so that the setting is already in effect when the layout
        // is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_personal_info)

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

    /**
     * Reads the named system property with an empty-string default; the result is used only as the
     * version text when isHarmony returned true.
     */
    private fun harmonyOsv(): String? =
        SystemUtil.getSystemProperty("hw_sc.build.platform.version", "")

    private fun initTitleBar() {
        //init back button
        val backButton = TitleBarConfig.createBackButton(this)
        // The title bar config may return null, in which case no left item is set and the title
        // bar view is not looked up.
        if (backButton != null) {
            backButton.clickListener = View.OnClickListener { onBackPressed() }
            (findViewById<View>(R.id.title_bar) as TitleBar).setLeftItem(backButton)
        }

        //init title text
        val titleText = TitleBarConfig.createTitleText(this)
        if (titleText != null) {
            titleText.title = getString(R.string.setting_personal_info_title)
            (findViewById<View>(R.id.title_bar) as TitleBar).setTitle(titleText)
        }
    }

    private fun initViews() {

        //device os info
        val harmony = isHarmony(this)
        if (harmony) {
            // Only the harmony case overwrites tv_device_os, so otherwise the text from the layout
            // stays; the `!!` throws if the id is missing from the layout.
            findViewById<TextView>(R.id.tv_device_os)!!.text = getString(R.string.setting_device_os_harmony)
        }

        //device os version
        val osVersion =
            if (harmony) harmonyOsv() else Build.VERSION.RELEASE
        // harmonyOsv returns String?, and a null result is passed straight to the TextView.
        findViewById<TextView>(R.id.tv_device_version)!!.text = osVersion

        //device screen resolution
        findViewById<TextView>(R.id.tv_device_resolution)!!.text =
            ScreenMetrics.getResolution(this@PersonalInfoActivity, "*")

        //device language and region
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.tv_device_language)!!.text =
                Resources.getSystem().configuration.locales[0].displayLanguage
            findViewById<TextView>(R.id.tv_device_district)!!.text =
                Resources.getSystem().configuration.locales[0].displayCountry
        } else {
            findViewById<TextView>(R.id.tv_device_language)!!.text =
                Resources.getSystem().configuration.locale.displayLanguage
            findViewById<TextView>(R.id.tv_device_district)!!.text =
                Resources.getSystem().configuration.locale.displayCountry
        }
    }

    private fun isHarmony(context: Context): Boolean {
        var ret = false
        // getIdentifier returns 0 when no such resource exists, and getString(0) then throws, so
        // the catch turns a missing brand resource, or any other exception, into false.
        try {
            val rom =
                context.getString(Resources.getSystem().getIdentifier("config_os_brand", "string", "android"))
            ret = rom == "harmony"
        } catch (ignore: java.lang.Exception) {
        }

        return ret
    }
}
