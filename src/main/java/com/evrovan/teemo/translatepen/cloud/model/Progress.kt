package com.evrovan.teemo.translatepen.cloud.model

/**
 * How far the upload of one file, named by its tag, has come.
 */
data class Progress(val tag: String, var currentSize: Long = 0L, var totalSize: Long = 0L) {
    /** Why the upload failed, when it did. */
    var error: Throwable? = null
}
