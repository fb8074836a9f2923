/*
 * Base for ImportFile sources. It supplies the application context, creates target files, and runs
 * the recursive walk behind getAudioFiles. The walk relies on the subclass's listChildren,
 * isDirectory, getName and toAudioInfo. It goes depth-first and collects audio entries until
 * MediaFileScanner's scanning flag is cleared.
 */
package app.media.scan.source

import android.content.Context
import app.log.Logger2
import app.media.scan.MediaFileScanner
import app.media.scan.MediaStoreAudio
import app.provider.AppProvider
import java.io.File
import java.io.IOException

abstract class AbstractImportFile : ImportFile {

    protected fun getAppContext(): Context {
        return AppProvider.instance.application.applicationContext
    }

    /**
     * Missing parent directories are created. A failure in createNewFile is only printed, and the
     * File is returned either way, so callers must not assume it exists.
     */
    protected fun ensureFile(path: String): File {
        val filePath = File(path)
        val parentDir = File(filePath.parent)
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }
        try {
            filePath.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return filePath
    }

    protected fun collectAudioFiles(
        context: Context,
        collect: ArrayList<MediaStoreAudio>,
        file: ImportFile
    ) {
        val children = file.listChildren()
        if (children.isNullOrEmpty()) {
            return
        }
        for (child in children) {
            // This return leaves only the current level. Each parent checks the same flag before
            // its next child and returns too, so the whole walk ends.
            if (!MediaFileScanner.isScanning()) {
                return
            }
            when {
                child.isDirectory() -> {
                    collectAudioFiles(context, collect, child)
                }
                //过滤音频文件
                MediaFileScanner.isAudioFileName(child.getName()) -> {
                    val audioInfo = child.toAudioInfo()
                    val fileLength = audioInfo.fileLength
                    // A null length means the size is unknown, and such entries are kept; only a
                    // known length of zero is dropped.
                    if (fileLength == null || fileLength != 0L) {
                        collect.add(audioInfo)
                        Logger2.log(this, "getAudioFile = $audioInfo")
                    }
                }
            }
        }
    }

    override fun getAudioFiles(): ArrayList<MediaStoreAudio> {
        val audioFiles = ArrayList<MediaStoreAudio>()
        collectAudioFiles(getAppContext(), audioFiles, this)
        return audioFiles
    }

}
