/*
 * Adapts a file on local storage to the import-file interface used by the scan processors, keeping
 * both the File and a uri for it. Path-based calls such as exists, listing, child lookup and
 * reading text go through the File, while copying and length lookup go through the uri.
 */
package app.media.scan.source

import android.net.Uri
import app.audio.files.AudioFileHelper
import app.filequeue.getDuration
import app.filetrans.importer.ElapsedChecker
import app.log.Logger2
import app.media.scan.MediaFileScanner
import app.media.scan.MediaStoreAudio
import app.util.zip.FileIOUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class LocalImportFile : AbstractImportFile {

    private val uri: Uri?
    private val file: File

    /**
     * The uri must carry a path; a uri without one throws here.
     */
    constructor(uri: Uri) {
        this.uri = uri
        this.file = File(uri.path!!)
    }

    constructor(file: File) {
        this.file = file
        // names containing '#' get a content uri from the file provider
        if (file.name.contains("#")) {
            this.uri = FileIOUtils.getFileUri(getAppContext(), file, MediaFileScanner.getFileProviderAuthority())
        } else {
            this.uri = FileIOUtils.getUriFromPath(file.absolutePath)
        }
    }

    /**
     * Streams the uri's content to targetPath in 8 KB chunks and reports each chunk's byte count
     * to the listener; when the listener returns false, the copy ends and the method returns
     * false. A null uri, a null stream or any exception also gives false, and both streams are
     * closed in every case.
     */
    override fun copyTo(targetPath: String, listener: ElapsedChecker): Boolean {
        if (uri == null) return false
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var isContinue = true
        try {
            inputStream = getAppContext().contentResolver.openInputStream(uri)
            Logger2.logWithTag(this, "debug_ang", "copyToPrivateDir: $uri")
            if (inputStream == null) return false

            val targetFile = ensureFile(targetPath)
            outputStream = FileOutputStream(targetFile)
            val buf = ByteArray(8192)
            var ret = inputStream.read(buf)
            while (ret != -1 && isContinue) {
                outputStream.write(buf, 0, ret)
                isContinue = listener.isElapsed(ret.toLong())
                ret = inputStream.read(buf)
            }
        } catch (e: Exception) {
            return false
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (!isContinue) {
            return false
        }
        return true
    }

    override fun exists(): Boolean {
        return file.exists()
    }

    /**
     * Builds an entry whose id is the current time in milliseconds; the length comes from the uri
     * and may be null, which pickFiles treats as unknown.
     */
    override fun toAudioInfo(): MediaStoreAudio {
        return MediaStoreAudio(
            System.currentTimeMillis().toString(),
            file.getDuration().toLong(),
            file.path,
            file.name,
            AudioFileHelper.getMimeType(file.name),
            file.lastModified(),
            FileIOUtils.getFileLength(getAppContext(), uri),
            uri,
            this
        )
    }

    /**
     * A path that is not a readable directory lists as empty rather than failing.
     */
    override fun listChildren(): ArrayList<ImportFile> {
        val result = ArrayList<ImportFile>()
        val children = file.listFiles()
        if (children != null) {
            for (child in children) {
                result.add(LocalImportFile(child))
            }
        }
        return result
    }

    override fun isDirectory(): Boolean {
        return file.exists() && file.isDirectory
    }

    override fun getName(): String =
        file.name ?: ""

    override fun readText(): String {
        return FileIOUtils.readFileToString(file)
    }

    /**
     * Returns null when no such child exists, so callers only ever receive existing files.
     */
    override fun getChild(name: String): ImportFile? {
        val childFile = File(file.absolutePath + "/" + name)
        if (childFile.exists()) {
            return LocalImportFile(childFile)
        }
        return null
    }
}
