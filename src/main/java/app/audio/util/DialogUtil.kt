/*
 * Shows the dialog only when it is not already added. It commits at once so that an immediate
 * repeat call sees isAdded true.
 */
package app.audio.util

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

object DialogUtil {

    fun showDialogIfNotAdded(fm: FragmentManager, fragment: DialogFragment, tag:String){
        if(!fragment.isAdded){
            fragment.show(fm, tag)
            fm.executePendingTransactions()
        }
    }
}
