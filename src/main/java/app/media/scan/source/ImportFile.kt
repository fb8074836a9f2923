/*
 * Contract for an importable file or directory, used by the recursive audio walk, by metadata
 * conversion and by copying to a local path with progress checks.
 */
package app.media.scan.source

import app.filetrans.importer.ElapsedChecker
import app.media.scan.MediaStoreAudio
import java.io.IOException

interface ImportFile {

    @Throws(IOException::class)
    fun readText(): String

    fun toAudioInfo(): MediaStoreAudio

    fun exists(): Boolean

    /**
     * A null result and an empty list mean the same to AbstractImportFile, which then stops
     * descending.
     */
    fun listChildren(): ArrayList<ImportFile>?

    fun isDirectory(): Boolean

    fun getAudioFiles(): ArrayList<MediaStoreAudio>

    fun copyTo(targetPath: String, listener: ElapsedChecker): Boolean

    fun getName(): String

    fun getChild(name: String): ImportFile?

}
