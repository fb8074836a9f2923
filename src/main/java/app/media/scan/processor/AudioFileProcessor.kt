/*
 * Contract for turning a source uri into a list of audio entries.
 */
package app.media.scan.processor

import android.content.Context
import android.net.Uri
import app.media.scan.MediaStoreAudio

interface AudioFileProcessor {
    fun load(context: Context, uri: Uri): ArrayList<MediaStoreAudio>
}
