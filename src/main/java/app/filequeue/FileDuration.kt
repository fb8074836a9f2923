package app.filequeue

import android.media.MediaMetadataRetriever
import java.io.File

/**
 * Duration of an audio file in seconds; 0 when the file is missing or cannot be read.
 */
fun getFileDuration(file: File?): Int {
    if (file == null || !file.isFile) return 0
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(file.absolutePath)
        ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) / 1000).toInt()
    } catch (e: Exception) {
        0
    } finally {
        retriever.release()
    }
}
