/*
 * Wraps the uri in an import file from the shared factory and returns that file's audio entries.
 */
package app.media.scan.processor

import android.content.Context
import android.net.Uri
import app.media.scan.MediaStoreAudio
import app.media.scan.factory.ImportFileFactory

class DefaultFileProcessor: AudioFileProcessor {
    override fun load(context: Context, uri: Uri): ArrayList<MediaStoreAudio> {
        return ImportFileFactory.instance.createImportFile(uri).getAudioFiles()
    }
}
