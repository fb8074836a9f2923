package com.evrovan.teemo.translatepen.thread

import java.util.concurrent.Executors

/**
 * Runs work off the main thread on one shared pool.
 */
object ThreadUtils {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun runAsync(task: () -> Unit) {
        pool.execute { task() }
    }
}
