/*
 * Shows a fixed screen from its layout, with the multi-synchronization string as the header title,
 * the header's right icon hidden, and the left icon closing the activity.
 */
package com.evrovan.teemo.translatepen.business.home.view

import android.os.Bundle
import android.view.View

import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity

import kotlinx.android.synthetic.main.activity_multi_synchronization.*

import app.ui.listener.ThrottledClickListener as WrappedClickListener
import app.filequeue.hide as makeGone
import app.filequeue.setStatusBar

class WebVersionActivity : BaseActivity() {


    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_synchronization)
        setStatusBar(-1, "light")
        header_tv_title.text = getString(R.string.multi_synchronization)
        iv_header_right.makeGone()
        iv_header_left.setOnClickListener(WrappedClickListener(View.OnClickListener {
            // Finishes directly rather than going through onBackPressed, and WrappedClickListener
            // wraps the click.
            finish()
        }))

    }

}
