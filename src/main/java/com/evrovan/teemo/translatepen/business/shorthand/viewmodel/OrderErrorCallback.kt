/*
 * On a failed order count, clears transIsStarting if it was set and shows the error text as a
 * toast.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import app.ui.toast.TextToast

class OrderErrorCallback(private val action: CheckNotPayOrdersAction)
    : Function1<String, Unit>
{
    override fun invoke(p1: String) {
        action.model.transIsStarting.compareAndSet(true, false)
        TextToast.show(p1)
    }
}
