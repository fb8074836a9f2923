/*
 * Finishes the given DevActivity when clicked; DevActivity uses it for its back button.
 */
package com.evrovan.dictation.business.dev

import android.view.View
import com.evrovan.dictation.ui.titlebar.TitleBar

class DevActivityFinishListener(bar: TitleBar, private val activity: DevActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
