/*
 * Logs both numbers of the unpaid order count result, then decides whether transcription starts.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import app.log.Logger2

class OrderCountCallback(private val action: CheckNotPayOrdersAction)
    : Function2<Int, Int, Unit>
{
    override fun invoke(p1: Int, p2: Int) {
        Logger2.log(action.model, "getNotPayOrderCount $p1, $p2")

        // With p1 below p2 (e.g. 0 and 1) transcription starts; otherwise transIsStarting goes
        // from true to false and onDone runs.
        if (p1 < p2) {
            action.model.startTranscription(action.activity, action.duration)
        } else {
            action.model.transIsStarting.compareAndSet(true, false)
            action.onDone()
        }
    }
}
