/*
 * ImportFile backed by a DocumentFile, built from either a document tree Uri or a single document
 * Uri. listChildren wraps each child in a new DocumentImportFile, so the base-class walk can
 * recurse through a granted tree. toAudioInfo builds a record from the document's metadata, using
 * the current time as both id and added time. copyTo streams the content to a local path and
 * reports each chunk to an ElapsedChecker, which can stop the copy.
 */
package app.media.scan.source

import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.support.annotation.RequiresApi
import android.support.v4.provider.DocumentFile
import app.audio.files.AudioFileHelper
import app.filequeue.getDuration
import app.filetrans.importer.ElapsedChecker
import app.log.Logger2
import app.media.scan.MediaStoreAudio
import app.util.zip.FileIOUtils
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

@RequiresApi(Build.VERSION_CODES.N)
class DocumentImportFile : AbstractImportFile {

    private val documentFile:DocumentFile

    constructor(documentFile:DocumentFile) : super(){
        this.documentFile = documentFile
    }

    /**
     * Tree Uris give a tree-backed DocumentFile that can list its children; any other Uri is
     * treated as a single document. If DocumentFile returns null, the constructor throws.
     */
    constructor(uri: Uri) : super() {
        documentFile = when {
            DocumentsContract.isTreeUri(uri) -> DocumentFile.fromTreeUri(getAppContext(), uri)!!
            else -> DocumentFile.fromSingleUri(getAppContext(), uri)!!
        }
    }


    /**
     * The target is created before the source is opened. A null stream, an abort or an exception
     * therefore returns false and leaves an empty or partial file behind. For example, a 3000-byte
     * document is written as chunks of 1024, 1024 and 952 bytes.
     */
    override fun copyTo(targetPath: String, listener: ElapsedChecker): Boolean {
        ensureFile(targetPath)
        try {
            val fis: InputStream? = getAppContext().contentResolver.openInputStream(documentFile.uri)
            fis.use { inputStream ->
                FileOutputStream(targetPath).use { outputStream ->
                    if (inputStream == null) {
                        return false
                    } else {
                        val buffer = ByteArray(1024)
                        var len = inputStream.read(buffer)
                        // This starts as true so the first chunk is always written. After each
                        // write, the listener gets the byte count, and a false result ends the
                        // loop.
                        var isElapsed = true
                        while (len != -1 && isElapsed) {
                            outputStream.write(buffer, 0, len)
                            isElapsed = listener.isElapsed(len.toLong())
                            len = inputStream.read(buffer)
                        }
                        // The output is flushed only after a full copy; an aborted copy returns
                        // false instead.
                        if(isElapsed){
                            outputStream.flush()
                        }else{
                            return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logError(this, e)
            return false
        }
        return true
    }

    /**
     * If the MIME type is missing, it is guessed from the Uri path. If the name is missing, it is
     * taken from the end of the Uri path. When both sources are absent, empty strings are stored.
     */
    override fun toAudioInfo(): MediaStoreAudio {
        val fileAddedTime = System.currentTimeMillis()
        var mimeType = documentFile.type
        if (mimeType.isNullOrEmpty()) {
            mimeType = AudioFileHelper.getMimeType(documentFile.uri.path)
        }
        var filename = documentFile.name
        if (filename == null) {
            filename = documentFile.uri.path?.let { FileIOUtils.getNameFromPath(it) }
        }
        return MediaStoreAudio(
            fileAddedTime.toString(),
            documentFile.getDuration(getAppContext()),
            documentFile.uri.path?:"",
            filename ?: "",
            mimeType,
            fileAddedTime,
            documentFile.length(),
            documentFile.uri,
            this
        )
    }

    override fun exists() = documentFile.exists()

    /**
     * Never returns null. The list is empty when listFiles gives nothing.
     */
    override fun listChildren(): ArrayList<ImportFile>? {
        val children = ArrayList<ImportFile>()
        documentFile.listFiles()?.let {
            for(file in it){
                children.add(DocumentImportFile(file))
            }
        }
        return children
    }

    /**
     * The existence check comes first, so a missing document always counts as not a directory.
     */
    override fun isDirectory(): Boolean {
       return documentFile.exists() && documentFile.isDirectory
    }

    override fun readText(): String {
        val contentResolver = getAppContext().contentResolver
        val inputStream = contentResolver.openInputStream(documentFile.uri)
        // The stream is closed by use. A null stream reads as "".
        return inputStream.use { readStream(it) }
    }

    override fun getName(): String {
        return documentFile.name ?: ""
    }

    /**
     * findFile matches a direct child by display name. The result is null when there is no such
     * child or it no longer exists.
     */
    override fun getChild(name: String): ImportFile? {
        val child = documentFile.findFile(name)
        return if (child != null && child.exists()) {
            DocumentImportFile(child)
        } else {
            null
        }
    }

    @Throws(IOException::class)
    fun readStream(stream: InputStream?): String {
        if (stream != null) {
            val writer = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var n = stream.read(buffer)
            while (n != -1) {
                writer.write(buffer, 0, n)
                n = stream.read(buffer)
            }
            return writer.toString("UTF-8")
        }
        return ""
    }
}
