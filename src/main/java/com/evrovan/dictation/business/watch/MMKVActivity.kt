/*
 * Displays every entry from SKVManager as plain text on a screen that is opened from the file
 * browser's title bar. onDidCreate builds the title bar and a scrollable TextView and stores that
 * view in contentView. initView then fills the view, so it depends on onDidCreate having run
 * first, because contentView is lateinit.
 */
package com.evrovan.dictation.business.watch

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.device.DisplayUtils
import app.kv.manager.SKVManager
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import app.interaction.UserInteractionTracker
import ui.titlebar.TitleBarConfig

class MMKVActivity : BaseActivity() {
    private lateinit var contentView: TextView


    override fun onDidCreate(savedInstanceState: Bundle?) {
        var rootLayout= LinearLayout(this).apply {
            setBackgroundColor(Color.WHITE)
            orientation = LinearLayout.VERTICAL
        }
        TitleBar(this).apply {
            setTitle("MMKV查看")
            TitleBarConfig.createBackButton(this@MMKVActivity)?.let {
                it.clickListener = View.OnClickListener { finish() }
                it.marginStart = DisplayUtils.dpToPxInt(15)
                setLeftItem(it)
            }
        }.let {
            rootLayout.addView(it,FrameLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPxFloat(50f).toInt())
        }
        TextView(this).apply {
            setTextColor(Color.BLACK)
            // The line spacing adds 1 pixel and then multiplies the line height by 1.5.
            setLineSpacing(1f,1.5f)
            // There is no ScrollView around this text, so this movement method lets the TextView
            // scroll its own long content.
            setMovementMethod(ScrollingMovementMethod.getInstance())
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = DisplayUtils.dpToPx(this@MMKVActivity, 10f)
            layoutParams.leftMargin = DisplayUtils.dpToPx(this@MMKVActivity, 10f)
            rootLayout.addView(this,layoutParams)
            this@MMKVActivity.contentView = this
        }

        addContentView(rootLayout,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun initView() {
        super.initView()
        val builder = StringBuilder()
        // getAll returns stored keys in raw form. getRealKey maps each one to the name that is
        // shown and compared.
        val hashMap = SKVManager.getInstance().getAll()
        for (key in hashMap.keys) {
            val finalKey = SKVManager.getInstance().getRealKey(key)
            // The language config entry is skipped after key mapping. Every other entry becomes
            // one "key:[value]" line; for example, key a with value 1 gives "a:[1]", and a null
            // value prints as null.
            if ("key_language_config" != finalKey) {
                builder.append(finalKey)
                builder.append(":[").append(hashMap[key]).append("]\n")
            }
        }
        contentView.text = builder.toString()

    }

    /**
     * Every touch or key interaction on this screen is recorded with the tracker before normal
     * handling continues.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
