/*
 * Builds MediaStoreAudio records for audio files, either from a MediaStore cursor row or from a
 * single file or content Uri. Files are dropped when the extension is not audio, when the path
 * lies under the app's per-user directory, or when the size is zero. It also caches processors per
 * scan type, taking them from LoadFileFactory. A global scanning flag lets the recursive walk in
 * AbstractImportFile stop early. Call setScanning(true) before a walk, or the walk returns at its
 * first child.
 */
package app.media.scan

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.SparseArray
import app.audio.files.AudioFileHelper
import app.audio.util.AudioUtil
import com.app.privacy.compliance.system.ContentQueryHelper
import app.host.AppHost
import app.media.scan.factory.LoadFileFactory
import app.media.scan.processor.AudioFileProcessor
import app.media.scan.source.LocalImportFile
import app.provider.AppProvider
import app.util.zip.FileIOUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object MediaFileScanner {

    /**
     * Keyed by scan type and filled lazily by getLoadProcessor. A type for which the factory
     * returns null is never stored, so the factory is asked again on every call.
     */
    private val processorCache: SparseArray<AudioFileProcessor> = SparseArray()
    /**
     * Read before each child in AbstractImportFile.collectAudioFiles. Setting it to false ends a
     * running walk.
     */
    private val scanning = AtomicBoolean(false)
    /**
     * Lowercase entries. isAudioFileName lowercases the extension before the lookup, so "Song.MP3"
     * matches "mp3".
     */
    private val audioExtensions = HashSet<String>()

    init {
        audioExtensions.add("mp3")
        audioExtensions.add("wav")
        audioExtensions.add("flac")
        audioExtensions.add("m4a")
        audioExtensions.add("aac")
        audioExtensions.add("ogg")
        audioExtensions.add("wma")
        audioExtensions.add("ape")
        audioExtensions.add("opus")
    }

    /**
     * For example, scanType 3 creates a DefaultFileProcessor once and returns the same instance
     * after that, while scanType 7 yields null.
     */
    fun getLoadProcessor(scanType: Int): AudioFileProcessor? {
        val processor =
            processorCache[scanType] ?: LoadFileFactory.instance.createLoadProcessor(scanType)
                ?.also {
                    processorCache.put(scanType, it)
                }
        return processor
    }

    fun isScanning() = scanning.get()

    /**
     * This is an exact, case-sensitive match, so callers must pass a lowercased extension.
     */
    fun isAudioExtension(extension: String) = audioExtensions.contains(extension)

    /**
     * This is a substring test, so the app directory's absolute path can appear anywhere in the
     * given path, not only at its start.
     */
    fun isInAppDir(path: String): Boolean {
        val dir = FileIOUtils.createSubDir(
            AppProvider.instance.rootDirectory,
            AppProvider.instance.userId
        );
        return path.contains(dir.absolutePath)
    }

    /**
     * A null Uri gives 0, which readAudioFromCursor treats as a file to skip.
     */
    fun getFileSize(context: Context, uri: Uri?): Long {
        return if (uri != null) {
            FileIOUtils.getFileLength(context, uri)
        } else {
            0L
        }
    }

    fun setScanning(scanning: Boolean) {
        this.scanning.set(scanning)
    }

    /**
     * In plugin mode a fixed authority string is used. Otherwise the authority is the package name
     * plus ".fileProvider", which must match the FileProvider the app declares.
     */
    fun getFileProviderAuthority(): String {
        return if (AppHost.isPluginMode()) {
            "com.sohu.inputmethod.sogou.provider"
        } else {
            AppProvider.instance.context.packageName + ".fileProvider"
        }
    }

    /**
     * Only the display name is checked for '#', not the directory part of the path. Such names get
     * a FileProvider content Uri built from the File, and all other names go through
     * getUriFromPath.
     */
    fun buildUri(context: Context, fileName: String, path: String): Uri? {
        return if (fileName.contains("#")) {
            FileIOUtils.getFileUri(context, File(path), getFileProviderAuthority())
        } else{
            FileIOUtils.getUriFromPath(path)
        }
    }

    /**
     * The cursor must already be on a row and contain every listed MediaStore column. The method
     * returns null for a non-audio name, a path in the app directory, or a zero or unreadable
     * size.
     */
    fun readAudioFromCursor(context: Context, cursor: Cursor): MediaStoreAudio? {
        val mediaId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
        val audioDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
        val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
        val filename = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
        val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE))
        val dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED))
        // The extension check comes first, so non-audio rows cost no Uri building or size lookup.
        if (!isAudioFileName(filename)) {
            return null
        }

        //过滤私有目录
        if (isInAppDir(path)) {
            return null
        }
        val uri = buildUri(context, filename, path)
        // A null Uri from buildUri leads to size 0, and the row is dropped on the next line.
        val fileSize = getFileSize(context, uri)
        if (fileSize == 0L) return null
        // DATE_ADDED is stored in seconds and is multiplied by 1000 to get milliseconds, matching
        // the System.currentTimeMillis values used by the other builders. For example, 1000
        // becomes 1,000,000.
        return MediaStoreAudio(
            mediaId,
            audioDuration,
            path,
            filename,
            mimeType,
            dateAdded * 1000,
            fileSize,
            uri,
            uri?.let { LocalImportFile(uri) }
        )
    }

    /**
     * Only file and content schemes are accepted; a null or other scheme gives null. A content
     * query that finds no rows returns null from the whole method, while a query that returns null
     * leaves the name as "".
     */
    fun readAudioFromUri(context: Context, uri: Uri): MediaStoreAudio? {
        val scheme = uri.scheme ?: return null

        val name = when (scheme) {
            ContentResolver.SCHEME_FILE -> uri.lastPathSegment ?: ""
            ContentResolver.SCHEME_CONTENT -> ContentQueryHelper.query(
                context.contentResolver,
                uri,
                null,
                null,
                null,
                null
            )
                ?.use { c ->
                    if (c.count == 0 || !c.moveToFirst()) return null

                    val nameFromCursor = readFileName(c)
                    // If neither DATA nor DISPLAY_NAME gives a name, the last path segment of the
                    // Uri is used.
                    if (TextUtils.isEmpty(nameFromCursor)) uri.lastPathSegment ?: "" else nameFromCursor
                } ?: ""
            else -> return null
        }

        // One timestamp serves as both the record id (as a string) and the added time. The path is
        // left empty because a Uri source has no MediaStore path.
        val currentTime = System.currentTimeMillis()
        val duration = AudioUtil.getDurationByMediaExtractor(context, uri)
        val fileSize = MediaFileScanner.getFileSize(context, uri)

        return MediaStoreAudio(
            currentTime.toString(),
            duration,
            "",
            name,
            AudioFileHelper.getMimeType(name),
            currentTime,
            fileSize,
            uri,
            LocalImportFile(uri)
        )
    }

    fun isAudioFileName(displayName: String): Boolean {
        return isAudioExtension(AudioFileHelper.getExtension(displayName).lowercase(Locale.ROOT))
    }

    /**
     * DATA is preferred and DISPLAY_NAME is the fallback; only the part after the last '/' is
     * kept. For example, "/sdcard/Music/a.mp3" becomes "a.mp3". A name without '/' stays whole,
     * because lastIndexOf gives -1 and substring(0) returns the full string. Any Throwable is
     * printed and yields "".
     */
    private fun readFileName(cursor: Cursor?): String {
        var result = ""
        try {
            if (cursor?.moveToFirst() == true) {
                var columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex == -1) {
                    columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                }
                result = cursor.getString(columnIndex)
                result = result.substring(result.lastIndexOf('/') + 1)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }
}
