/*
 * Developer-tools screen. It shows the app version passed in the launch intent and builds a title
 * bar with a back button and a file-list button. It also persists a network toggle and a log level
 * through SKVManager. initView checks the radio buttons that match the stored values, and
 * onRadioButtonClicked writes them back. Both use the same keys and numbers, so the two methods
 * must change together.
 */
package com.evrovan.dictation.business.dev

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.device.DisplayUtils
import app.interaction.UserInteractionTracker
import app.kv.manager.SKVManager
import com.evrovan.dictation.business.R
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import ui.titlebar.TitleBarConfig

class DevActivity : BaseActivity() {

    companion object {
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        // initView finds its views in this layout with `!!`, so any id missing from the layout
        // throws.
        setContentView(R.layout.activity_dev)
    }

    override fun onUserInteraction() {
        // Each touch or key interaction is recorded before the default handling runs.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    override fun initView() {
        super.initView()
        val tvAppVersion = findViewById<TextView>(R.id.tv_app_version)!!
        val intent = intent
        if (intent != null) {
            // A missing versionName is shown as "null", and a missing versionCode as 0.
            val versionName = intent.getStringExtra("versionName")
            val versionCode = intent.getIntExtra("versionCode", 0)
            tvAppVersion.text = "App 版本：$versionName($versionCode)"
        }

        //设置标题栏
        val titleBar: TitleBar = findViewById<TitleBar>(R.id.titlelayout)!!
        val leftButton = TitleBarConfig.createBackButton(this)
        if (leftButton != null) {
            leftButton.clickListener = DevActivityFinishListener(titleBar, this)
            leftButton.marginStart = DisplayUtils.dpToPxInt(15)
            titleBar.setLeftItem(leftButton)
        }
        val rightButton = TitleBarConfig.createTextButton(this)
        rightButton?.let {
            it.title = "文件列表"
            it.clickListener = DevActivityFileListListener(titleBar, this)
            it.paddingEnd = DisplayUtils.dpToPxInt(15)
            titleBar.setRightItems(listOf(it), 1)
        }
        titleBar.setTitle("开发者工具")

        // True checks rb_dev_airec and false checks rb_dev. With no stored value the default is
        // false, so rb_dev is selected.
        val isUseDevNetConfig = SKVManager.getInstance().getBoolean("useEncryptWall", false)
        findViewById<RadioButton>(R.id.rb_dev_airec)!!.isChecked = isUseDevNetConfig
        findViewById<RadioButton>(R.id.rb_dev)!!.isChecked = !isUseDevNetConfig

        // The default of -1 matches no branch, so no log-level button is checked until one has
        // been saved. Stored values 2, 3, 4 and 0 map to verbose, debug, info and logcat.
        val logLevel = SKVManager.getInstance().getInt("LOG_LEVEL", -1)
        when (logLevel) {
            2 -> findViewById<RadioButton>(R.id.rb_log_verbose)!!.isChecked = true
            3 -> findViewById<RadioButton>(R.id.rb_log_debug)!!.isChecked = true
            4 -> findViewById<RadioButton>(R.id.rb_log_info)!!.isChecked = true
            0 -> findViewById<RadioButton>(R.id.rb_log_logcat)!!.isChecked = true
            else -> {}
        }
    }

    /**
     * Only clicks on a RadioButton that ends up checked are handled. Unchecked events and unknown
     * ids store nothing. The numbers written here are the same ones initView reads back.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            if (checked) {
                when (view.getId()) {
                    R.id.rb_dev_airec -> {
                        SKVManager.getInstance().putBoolean("useEncryptWall", true)
                    }

                    R.id.rb_dev -> {
                        SKVManager.getInstance().putBoolean("useEncryptWall", false)
                    }

                    R.id.rb_log_info -> {
                        SKVManager.getInstance().putInt("LOG_LEVEL", 4)
                    }

                    R.id.rb_log_debug -> {
                        SKVManager.getInstance().putInt("LOG_LEVEL", 3)
                    }

                    R.id.rb_log_verbose -> {
                        SKVManager.getInstance().putInt("LOG_LEVEL", 2)
                    }

                    R.id.rb_log_logcat -> {
                        SKVManager.getInstance().putInt("LOG_LEVEL", 0)
                    }
                    else -> {}
                }
            }
        }
    }
}
