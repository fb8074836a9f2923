/*
 * Click handler that closes the given pay result screen whenever the attached view is clicked.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.view.View
import com.evrovan.dictation.ui.titlebar.TitleBar

class FinishClickListener(titleBar: TitleBar, private val activity: PayResultActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
