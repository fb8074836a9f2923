/*
 * Maps an integer scan type to a new AudioFileProcessor: 0 gives MediaStoreAudioProcessor, 1, 3
 * and 4 give DefaultFileProcessor, and 2 gives LoadSogoFileProcessor. Any other value yields null.
 * MediaFileScanner caches the results.
 */
package app.media.scan.factory

import app.media.scan.processor.AudioFileProcessor
import app.media.scan.processor.DefaultFileProcessor
import app.media.scan.processor.LoadSogoFileProcessor
import app.media.scan.processor.MediaStoreAudioProcessor

class LoadFileFactory {

    companion object {
        @JvmStatic
        val instance = LoadFileFactory()
    }

    fun createLoadProcessor(scanType: Int): AudioFileProcessor? = when (scanType) {
        0 ->
            MediaStoreAudioProcessor()
        1,
        3,
        4 -> DefaultFileProcessor()
        2 ->
            LoadSogoFileProcessor()
        else -> null
    }

}
