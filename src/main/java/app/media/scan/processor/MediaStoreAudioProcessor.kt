/*
 * Reads audio rows from the device media store, newest first, and keeps those whose display name
 * ends in a known audio extension. The loop stops as soon as the scanner reports that scanning has
 * ended, and any exception is logged while the rows read so far are still returned.
 */
package app.media.scan.processor

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.app.privacy.compliance.system.ContentQueryHelper
import app.log.Logger2
import app.media.scan.MediaFileScanner
import app.media.scan.MediaStoreAudio
import java.util.Locale

class MediaStoreAudioProcessor : AudioFileProcessor {
    override fun load(context: Context, uri: Uri): ArrayList<MediaStoreAudio> {
        val result: ArrayList<MediaStoreAudio> = ArrayList()
        val audioColumns = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DATE_ADDED,
        )
        try {
            // A null cursor gives an empty list.
            val cursor: Cursor = ContentQueryHelper.query(
                context.contentResolver,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                audioColumns,
                null,
                null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            ) ?: return result
            cursor.use {
                if (it.count == 0) return@use
                while (it.moveToNext() && MediaFileScanner.isScanning()) {
                    // Rows the scanner cannot turn into an entry come back null and are dropped.
                    val data: MediaStoreAudio? = MediaFileScanner.readAudioFromCursor(context, it)
                    data?.let { o -> addIfAudio(result, o) }
                }
            }
        } catch (e: Exception) {
            Logger2.logWithTag(this, "debug_ang", "queryAll: $e")
        }
        return result
    }

    private fun addIfAudio(result: MutableList<MediaStoreAudio>, mediaStoreAudioEntity: MediaStoreAudio?) {
        if (mediaStoreAudioEntity == null || TextUtils.isEmpty(mediaStoreAudioEntity.displayName)) {
            return
        }
        // The extension is the lowercased text after the last dot once trailing empty pieces are
        // dropped: song.MP3 gives mp3, while a name with no dot is tested whole.
        val extension = mediaStoreAudioEntity.displayName!!
            .split(".")
            .dropLastWhile { it.isEmpty() }
            .last()
            .lowercase(Locale.ROOT)

        if (MediaFileScanner.isAudioExtension(extension)) {
            result.add(mediaStoreAudioEntity)
        }
    }
}
