/*
 * Runs on the worker's executor to load the selected media entries into the worker, then starts
 * the transfer unless the manager was cancelled meanwhile.
 */
package app.filetrans.importer

import app.log.i
import app.media.scan.MediaStoreAudio

class PerformTransferTask(private val worker: FileReceiverWorker,
                          private val manager: FileReceiverManager,
                          private val list: List<MediaStoreAudio>
): Runnable{
    override fun run() {
        worker.addUncheckedUris(list)
        // Checked after the URIs are loaded, so a cancel during loading still stops the start and
        // resets the worker.
        if(manager.mCanceled){
            worker.reset()
            return
        }
        i(worker, "run: performTransferFile")
        manager.performTransferFile()
    }
}
