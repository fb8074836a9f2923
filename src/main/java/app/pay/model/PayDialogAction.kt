package app.pay.model

import android.app.Activity

interface PayDialogAction {
    /**
     * Opens the record cloudId from activity; notFound runs when the phone does not hold it.
     */
    fun openRecord(activity: Activity, cloudId: String, notFound: () -> Unit)
}
