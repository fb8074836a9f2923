/*
 * These top-level helpers run a block off the calling thread in one of four ways: a shared named
 * pool, a single-thread session pool, a fresh executor per urgent call, or a TaskRunner action on
 * IoScheduler. None returns a result or reports completion to the caller.
 */
package app.util

import app.log.Logger3
import app.subscription.TaskRunner
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler
import app.subscription.scheduler.NamedThreadPoolExecutor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

private val threadPool = NamedThreadPoolExecutor(
    5,
    20,
    0L, TimeUnit.MILLISECONDS,
    LinkedBlockingQueue(),
    Executors.defaultThreadFactory()
).apply {
    setName("Recorder_IME_ThreadPool")
}

private val modifyOrDeleteSessionPool = NamedThreadPoolExecutor(
    1,
    1,
    0L, TimeUnit.MILLISECONDS,
    LinkedBlockingQueue(),
    Executors.defaultThreadFactory()
).apply {
    setName("Recorder_IME_ModifyOrDeleteSession_ThreadPool")
}

private val sThreadQueue = ArrayList<String>(20)

/**********************************
 * urgentThread
 **********************************/
private fun getUrgentExecutor(): NamedThreadPoolExecutor {
    // Each call builds a new one-thread executor, so urgent blocks never wait behind work queued
    // in the shared pools.
    return NamedThreadPoolExecutor(
        1,
        1,
        0L, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        Executors.defaultThreadFactory()
    ).apply {
        setName("Recorder_IME_UrgentThreadPool")
    }
}

fun async(block: () -> Unit) {
    threadPool.execute { block() }
}

fun urgentThread(block: () -> Unit) {
    var urgentExecutor = getUrgentExecutor()
    urgentExecutor.execute {
        try {
            Logger3.logWarning("ThreadEx", "urgent-thread >>")
            block()
            Logger3.logWarning("ThreadEx", "urgent-thread <<")
        } finally {
            // Shutting down after the block lets this throwaway executor's thread end even when
            // block throws; the closing log is then skipped.
            urgentExecutor.shutdown()
        }
    }
}

fun modifyOrDeleteSessionThread(name: String, block: () -> Unit) {
    // Session changes share one pool sized to a single thread, so they are queued rather than run
    // side by side.
    modifyOrDeleteSessionPool.execute {
        Logger3.logWarning("ThreadEx", "sessionThread $name in >>")
        block()
        Logger3.logWarning("ThreadEx", "sessionThread $name out <<")
    }
}

/**********************************
 * thread
 **********************************/
fun thread(block: () -> Unit) {
    TaskRunner.create(object : AsyncAction {
        override fun call() {
            block()
        }
    }).subscribeOn(IoScheduler.getInstance()).subscribe()
}
