/*
 * Builds single-thread executors whose worker thread takes a caller-chosen name; the plain
 * executor lets its idle thread exit, while the scheduled one keeps it.
 */
package common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadUtil {

    fun getSingleThreadExecutorService(name: String): ExecutorService {
        // Core and max of one with an unbounded queue means tasks run one at a time in submission
        // order, and extra tasks wait instead of being rejected.
        val executorService = ThreadPoolExecutor(1, 1,
            10L, TimeUnit.SECONDS,
            LinkedBlockingQueue(), SingleThreadFactory(name))
        // The thread ends after ten idle seconds, and the next submit starts a fresh one.
        executorService.allowCoreThreadTimeOut(true)
        return executorService
    }

    fun getSingleScheduleExecutorService(name: String): ScheduledExecutorService {
        return Executors.newSingleThreadScheduledExecutor(SingleScheduleThreadFactory(name))
    }

    private class SingleScheduleThreadFactory(private val name: String) : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            val thread = Executors.defaultThreadFactory().newThread(r)
            thread.name = name
            return thread
        }
    }
    private class SingleThreadFactory(private val name: String) : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            val thread = Executors.defaultThreadFactory().newThread(r)
            thread.name = name
            return thread
        }
    }

}
