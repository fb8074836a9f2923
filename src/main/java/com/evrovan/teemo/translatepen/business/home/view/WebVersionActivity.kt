package com.evrovan.teemo.translatepen.business.home.view

import android.os.Bundle
import android.view.View

import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity

import kotlinx.android.synthetic.main.activity_multi_synchronization.*

import shared.core.component.frame.click.WrappedClickListener
import shared.core.kit.ext.view.makeGone
import shared.core.kit.ext.view.makeStatusBarTransparent

class WebVersionActivity : BaseActivity() {


    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_synchronization)
        makeStatusBarTransparent(this, statusBarColor = -1, statusBarFontType = "light")
        header_tv_title.text = getString(R.string.multi_synchronization)
        // This screen has no right-hand header action, so the icon is hidden.
        iv_header_right.makeGone()
        iv_header_left.setOnClickListener(WrappedClickListener(View.OnClickListener {
            // The back arrow closes the screen directly, with no page history to step through.
            finish()
        }))

    }

}
