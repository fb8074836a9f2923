package app.pay.model

import android.app.Activity

interface PayDialogAction {
    /**
     * The implementation shows message on activity and decides when callback runs.
     */
    fun showDialog(activity: Activity, message: String, callback: () -> Unit)
}
