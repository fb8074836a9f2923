/*
 * Shows an AlertDialog whose content is inflated from dialog_appdata_update. The view is passed to
 * setView before super.onCreate runs, where AlertDialog builds its layout.
 */
package com.evrovan.teemo.translatepen.business.home.view

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.evrovan.teemo.translatepen.R

class AppDataUpdateDialog protected constructor(context: Context) : AlertDialog(context){
    override fun onCreate(savedInstanceState: Bundle?) {
        var inflater = LayoutInflater.from(getContext())
        val view = inflater.inflate(R.layout.dialog_appdata_update, null)
        val progress = view.findViewById<ProgressBar>(R.id.appdate_progress_bar)
        val text = view.findViewById<TextView>(R.id.appdate_progress_text)
        setView(view)
        super.onCreate(savedInstanceState)
    }

    companion object
}
