package com.evrovan.teemo.translatepen.business.pay

/**
 * Events of the pre-pay processing of local records (upload and decode before an order is
 * created), by local record id.
 */
interface ProcessStateChangedListener {
    fun onStart(localId: Long)

    fun onProgress(localId: Long, progress: Float, totalSize: Long)

    /** The record is uploaded as cloudId and decoded, decodedDuration in ms (0 if unknown). */
    fun onReadyToTranslate(localId: Long, cloudId: String, decodedDuration: Long)

    fun onFail(localId: Long, errorMsg: String)
}
