/*
 * Asks RecordSyncManager for the unpaid order count; OrderCountCallback and OrderErrorCallback
 * read this action's model, activity, duration and onDone.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Activity
import app.manager.RecordSyncManager

class CheckNotPayOrdersAction(
    val model: ShorthandDetailViewModel,
    val activity: Activity,
    val duration: Long,
    val onDone: () -> Unit) : Function0<Unit>
{
    override fun invoke() {
        RecordSyncManager.instance.getNotPayOrderCount(OrderCountCallback(this), OrderErrorCallback(this))
    }
}
