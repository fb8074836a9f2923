/*
 * Runs one worker thread that takes items from an unbounded blocking queue and hands each to the
 * callback. After each call, the worker waits until notifyNext signals or 30 seconds pass, so only
 * one item is handled at a time. add and has treat the current item and the queued items as one
 * set. clearTask can release the worker early.
 */
package app.filequeue

import android.util.Log
import app.log.Logger2
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * 阻塞的队列
 */
class FileBlockQueue<T>(name: String, private val callback: FileQueueCallback<T>): Thread() {
    private val queue: BlockingQueue<T>
    private val lock: ReentrantLock
    private val condition: Condition
    private val timeoutSeconds = 30L
    var quit: Boolean = false
    /**
     * Holds the item most recently passed to the callback. notifyNext and clearTask set it to
     * null, but a timed-out wait leaves it set until the next take replaces it.
     */
    var currentData: T? = null

    init {
        queue = LinkedBlockingDeque()
        lock = ReentrantLock()
        condition = lock.newCondition()
        this.name = name
    }

    /**
     * Equality uses equals(), so an item equal to the current item or to any queued item is
     * dropped without notice.
     */
    fun add(t: T) {
        Logger2.log(this, "$name id = $t, $currentData, queue size:${queue.size}")
        if (t == currentData) {
            Logger2.log(this, "$name add $t == $currentData")
            return
        }
        if (queue.contains(t)) {
            Logger2.log(this, "$name add $queue contains $t")
            return
        }

        queue.add(t)
    }

    fun has(t : T) : Boolean {
        Logger2.log(this, "$name id = $t, $currentData, queue size:${queue.size}")
        if (t == currentData) {
            Logger2.log(this, "$name has $t == $currentData")
            return true
        }
        if (queue.contains(t)) {
            Logger2.log(this, "$name has $queue contains $t")
            return true
        }
        return false
    }

    override fun run() {
        while (!quit) {
            Log.d("FileBlockQueue", "run: begin queue.take()")
            val data = queue.take()
            Log.d("FileBlockQueue", "run: end queue.take()")
            Logger2.log(this, "$name pre $lock")
            // The lock is held across callback.call, so a notifyNext from another thread blocks
            // until await releases the lock, and its signal is not lost.
            lock.lock()
            try {
                currentData = data
                Logger2.log(this, "$name pre queue count:${queue.size}, data:$data, queue:${queue}")
                callback.call(data)
                // Wait until notifyNext() is called or the timeout passes before taking the next item
                Log.d("FileBlockQueue", "run: begin condition.await()")
                // If the callback never leads to notifyNext, each item holds the worker for 30
                // seconds, so three such items take about 90 seconds.
                condition.await(timeoutSeconds,TimeUnit.SECONDS)
                Log.d("FileBlockQueue", "run: end condition.await()")
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                lock.unlock()
                Logger2.log(this, "$name Post $lock")
            }
        }
    }

    fun notifyNext() {
        Logger2.log(this, "$name notifyNext")
        currentData = null
        lock.lock()
        try {
            condition.signal()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            lock.unlock()
        }
    }

    fun isQuit(): Boolean {
        return quit
    }

    interface FileQueueCallback<T> {
        fun call(data: T)
    }

    /**
     * First removes every queued copy of each listed item, then clears the current item if it is
     * listed and signals the worker to move on.
     */
    fun clearTask(list: List<T>) {
        list.forEach { data -> queue.removeAll { it ->  data == it } }

        list.forEach { data ->
            if (data == currentData) {
                 Logger2.log(this, "$name clearTask $data == $currentData")
                currentData?.let { queue.remove(it) }
                currentData = null
                notifyNext()
            }
        }

    }
}
