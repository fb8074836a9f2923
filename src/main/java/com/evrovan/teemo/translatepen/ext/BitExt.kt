package com.evrovan.teemo.translatepen.ext

import android.media.MediaMetadataRetriever
import java.io.File

/**
 * The bits of flag that are set in value, e.g. bitAnd(6, 2) is 2.
 */
fun bitAnd(value: Int, flag: Int): Int = value and flag

/**
 * value with the bits of flag cleared, e.g. bitClear(6, 2) is 4.
 */
fun bitClear(value: Int, flag: Int): Int = value and flag.inv()

/**
 * Length of an audio file in ms; 0 when the file is missing or cannot be read.
 */
fun getAudioDuration(file: File?): Int {
    if (file == null || !file.exists()) return 0
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(file.absolutePath)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
    } catch (e: Exception) {
        0
    } finally {
        retriever.release()
    }
}
