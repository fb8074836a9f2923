/*
 * Collects recordings from a folder whose subfolders pair each audio file with a same-named .title
 * text file, and uses that text as the display name. load builds a map keyed by base name from the
 * subfolders, then filters the map into audio entries. Every loop checks the scanner's global
 * scanning flag and skips the remaining entries once scanning stops, so a cancelled scan gives a
 * partial or empty result.
 */
package app.media.scan.processor

import android.content.Context
import android.net.Uri
import app.audio.files.AudioFileHelper
import app.log.Logger2
import app.media.scan.MediaFileScanner
import app.media.scan.MediaStoreAudio
import app.media.scan.factory.ImportFileFactory
import app.media.scan.source.ImportFile
import java.util.Locale

class LoadSogoFileProcessor : AudioFileProcessor {

    data class SogoAudioBean(val title: String, val importFile: ImportFile)

    override fun load(context: Context, uri: Uri): ArrayList<MediaStoreAudio> {
        return pickFiles(
            buildAudioFileMap(uri)
        )
    }

    /**
     * True as soon as any child of the folder contains a file with the title extension; an empty
     * or unreadable folder gives false.
     */
    fun hasAudioFile(uri: Uri): Boolean {
        for (song in ImportFileFactory.instance.createImportFile(uri).listChildren().orEmpty()) {
            if (!MediaFileScanner.isScanning()) {
                continue
            }
            if (hasTitleFile(song)) {
                return true
            }
        }
        return false
    }

    /**
     * Keys are base names shared across all subfolders, so a base name seen in two subfolders
     * keeps a single entry, chosen by the rule in findSogoPlayFile.
     */
    private fun buildAudioFileMap(audioFolder: Uri): Map<String, SogoAudioBean> {
        val audioFiles: HashMap<String, SogoAudioBean> = HashMap()
        for (song in ImportFileFactory.instance.createImportFile(audioFolder).listChildren().orEmpty()) {
            if (!MediaFileScanner.isScanning()) {
                continue
            }
            if (hasTitleFile(song)) {
                findSogoPlayFile(song, audioFiles)
            }
        }
        return audioFiles
    }

    private fun hasTitleFile(directory: ImportFile): Boolean {
        for (child in directory.listChildren().orEmpty()) {
            if (!MediaFileScanner.isScanning()) {
                continue
            }
            val extension = AudioFileHelper.getExtension(child.getName())
            if ("title" == extension) return true
        }
        return false
    }

    /**
     * Skips directories and the .title and .wave files themselves; every other file counts only if
     * the same directory holds a title file with its base name. A failed read of the title text is
     * logged and adds no entry for that name.
     */
    private fun findSogoPlayFile(directory: ImportFile, audioFiles: HashMap<String, SogoAudioBean>) {
        for (child in directory.listChildren().orEmpty()) {
            if (child.isDirectory()) continue
            val extension = AudioFileHelper.getExtension(child.getName())
            if ("title" == extension || "wave" == extension) {
                continue
            }
            val baseName = AudioFileHelper.getBaseName(child.getName())
            val titleFile = directory.getChild(baseName + ".title")
            if (titleFile != null && titleFile.exists()) {
                // a file whose name contains "mp.mp3" replaces an earlier one with the same base name
                if (child.getName().contains("mp.mp3") || audioFiles[baseName] == null) {
                    try {
                        val title = titleFile.readText()
                        audioFiles[baseName] = SogoAudioBean(title, child)
                    } catch (e: Exception) {
                        Logger2.logException(this, e)
                    }
                }
            }
        }
    }

    /**
     * Keeps entries whose extension is a known audio type and whose reported length is not exactly
     * zero; an unknown (null) length is kept.
     */
    private fun pickFiles(
        audioFiles: Map<String, SogoAudioBean>
    ): ArrayList<MediaStoreAudio> {
        val audioList: ArrayList<MediaStoreAudio> = ArrayList()

        for (entry in audioFiles) {
            if (!MediaFileScanner.isScanning()) {
                continue
            }
            val title: String = entry.value.title
            val file: ImportFile = entry.value.importFile

            val extension =
                AudioFileHelper.getExtension(
                    file.getName()
                )
            if (!MediaFileScanner.isAudioExtension(extension.lowercase(Locale.ROOT))) {
                continue
            }
            val info: MediaStoreAudio = file.toAudioInfo()
            if (info.fileLength == null || info.fileLength != 0L) {
                // The display name joins the title text with the file's own extension in its
                // original case, e.g. title Meeting and file a.MP3 give Meeting.MP3.
                info.displayName = "$title.$extension"
                audioList.add(info)
                Logger2.logMessage(this, "getPhoneRecordFile = $info")
            }
        }
        return audioList
    }
}
