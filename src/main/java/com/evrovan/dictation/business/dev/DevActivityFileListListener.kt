/*
 * Opens FileListActivity when clicked. It is started from the given DevActivity, so the file list
 * opens on top of the developer screen.
 */
package com.evrovan.dictation.business.dev

import android.content.Intent
import android.view.View
import com.evrovan.dictation.business.watch.FileListActivity
import com.evrovan.dictation.ui.titlebar.TitleBar

class DevActivityFileListListener(bar: TitleBar, private val activity: DevActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(
                activity,
                FileListActivity::class.java
            )
        )
    }
}
