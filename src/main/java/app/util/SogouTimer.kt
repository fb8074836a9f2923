/*
 * Runs an action repeatedly on its own single-thread scheduler, each run starting delayMs after
 * the previous one ends; start replaces any earlier schedule and stop interrupts it.
 */
package app.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SogouTimer {

    var timer: ScheduledExecutorService? = null

    fun start(initialDelayMs: Long, delayMs: Long, action: () -> Unit) {
        timer?.shutdown()
        timer = Executors.newScheduledThreadPool(1)
        timer?.scheduleWithFixedDelay(
            Runnable {
                action.invoke()
            }, initialDelayMs, delayMs, TimeUnit.MILLISECONDS
        )
    }

    fun stop() {
        timer?.shutdownNow()
    }
}
