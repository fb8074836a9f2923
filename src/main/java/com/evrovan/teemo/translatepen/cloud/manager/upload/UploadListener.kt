package com.evrovan.teemo.translatepen.cloud.manager.upload

import com.evrovan.teemo.translatepen.cloud.model.Progress

/**
 * Follows the upload of one file, named by its tag; onFinish hands over the server's answer.
 */
abstract class UploadListener<T>(val tag: String) {
    abstract fun onStart(progress: Progress)

    abstract fun onProgress(progress: Progress)

    abstract fun onError(progress: Progress)

    abstract fun onFinish(t: T, progress: Progress)

    abstract fun onRemove(progress: Progress)
}
