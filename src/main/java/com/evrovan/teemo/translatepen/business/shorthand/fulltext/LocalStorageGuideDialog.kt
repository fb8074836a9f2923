package com.evrovan.teemo.translatepen.business.shorthand.fulltext

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.evrovan.teemo.translatepen.R

/**
 * Tells the user that a record is kept only on this phone; a tap anywhere closes it.
 */
class LocalStorageGuideDialog(activity: Activity) : Dialog(activity, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(context)
        text.setText(R.string.local_storage_guide)
        text.setOnClickListener { dismiss() }
        setContentView(text)
        setCanceledOnTouchOutside(true)
    }
}
