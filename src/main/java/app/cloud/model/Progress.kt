package app.cloud.model

import java.io.Serializable

/**
 * How far a request body has been written: currentSize of total bytes.
 */
class Progress : Serializable {
    var total: Long = -1L
    var currentSize: Long = 0L
    var error: Throwable? = null

    interface Listener {
        fun onProgress(progress: Progress)
    }

    companion object {
        fun changeProgress(progress: Progress, writeSize: Long, listener: Listener) {
            progress.currentSize += writeSize
            listener.onProgress(progress)
        }
    }
}
