/*
 * Builds and finds the audio files of a recording session, all kept under one directory per
 * session: rootDirectory/<userId, or "default" when null>/<sessionId>. Every getter goes through
 * ensureSessionDir, so asking for a path also obtains its parent directories through
 * FileIOUtils.createSubDir. The find methods check fixed file names in a set priority order and
 * return the first that exists. The string helpers split a file name on a dot and map its
 * extension to a MIME type.
 */
package app.audio.files

import android.webkit.MimeTypeMap
import app.provider.AppProvider
import app.util.zip.FileIOUtils
import java.io.File

object AudioFileHelper {

    /**
     * Uses AppProvider.instance.sgId as the user id.
     */
    fun getSessionDir(sessionId: Long): File {
        return ensureSessionDir(AppProvider.instance.sgId, sessionId)
    }

    fun getWavFile(userId: String?, sessionId: Long): File {
        // Only the extension differs from getWaveFile: session 42 gives "42.WAV" here and
        // "42.wave" there.
        return File(ensureSessionDir(userId, sessionId), "$sessionId.WAV")
    }

    fun getWaveFile(userId: String?, sessionId: Long): File {
        return File(ensureSessionDir(userId, sessionId), "$sessionId.wave")
    }

    fun getOfflineAsrDir(sessionId: Long): File {
        return FileIOUtils.createSubDir(
                ensureSessionDir(
                        userId = AppProvider.instance.sgId,
                        sessionId = sessionId
                ),
                "offlineAsr"
        )
    }


    /**
     * Example: a null userId and session 7 give <root>/default/7.
     */
    fun ensureSessionDir(userId: String?, sessionId: Long): File {
        return FileIOUtils.createSubDir(
                FileIOUtils.createSubDir(
                        AppProvider.instance.rootDirectory,
                        userId ?: "default"
                ),
                sessionId.toString()
        )
    }

    fun getSegmentFile(userId: String?, sessionId: Long, curSegIdx: Int): File {
        // Example: session 7, segment 3 gives "7_3.mp3".
        return File(ensureSessionDir(userId, sessionId), "${sessionId}_${curSegIdx}.mp3")
    }

    fun getAsrFile(userId: String?, sessionId: Long): File {
        return File(ensureSessionDir(userId ?: "default", sessionId), "Audio4Asr.wav")
    }

    fun getOriginMp3File(userId: String?, sessionId: Long): File {
        return File(ensureSessionDir(userId, sessionId), "AudioOrigin.mp3")
    }

    fun getOriginFile(userId: String?, sessionId: Long, ext: String): File {
        // With ext "m4a" this gives "AudioOrigin.m4a"; getOriginMp3File is the "mp3" case.
        return File(ensureSessionDir(userId, sessionId), "AudioOrigin.$ext")
    }

    fun getPlayFile(userId: String?, sessionId: Long): File {
        return File(ensureSessionDir(userId ?: "default", sessionId), "Audio4Play.mp3")
    }

    /**
     * 根据 SessionID 寻找真正的音频文件
     */
    fun findAsrFile(userId: String, sessionId: Long): File {
        // Priority order: Audio4Asr.wav, then any AudioOrigin.* file, then Audio4Play.mp3.
        val sessionDir = ensureSessionDir(userId, sessionId)

        val file = File(sessionDir, "Audio4Asr.wav")
        if (file.exists()) return file

        // listFiles may return null, which the ?. skips; its listing order is not specified, so if
        // several AudioOrigin.* files exist, which one is picked is not fixed.
        sessionDir.listFiles()?.firstOrNull { !it.isDirectory && it.name.startsWith("AudioOrigin.") && it.exists() }?.let {
            return it
        }

        val playFile = getPlayFile(userId, sessionId)
        if (playFile.exists()) return playFile

        // When no candidate exists, the File returned has an empty path and exists() is false, so
        // callers can test for it that way.
        return File("")
    }

    /**
     * 根据 SessionID 寻找真正的音频文件
     */
    fun findPlayableFile(userId: String?, sessionId: Long): File {
        // The order differs from findAsrFile: the AudioOrigin.* file comes first, then
        // Audio4Play.mp3, then Audio4Asr.wav.
        val sessionDir = ensureSessionDir(userId, sessionId)
        sessionDir.listFiles()?.firstOrNull { !it.isDirectory && it.name.startsWith("AudioOrigin.") && it.exists() }?.let {
            return it
        }

        val playFile = getPlayFile(userId, sessionId)
        if (playFile.exists()) return playFile

        val asrFile = getAsrFile(userId, sessionId)
        if (asrFile.exists()) return asrFile

        return File("")
    }

    fun getBaseName(fileName: String?): String {
        if (fileName == null) return ""
        // Cuts at the first dot, so "a.b.mp3" gives "a"; a name with no dot gives "" rather than
        // the whole name.
        val i = fileName.indexOf(".")
        return if (i >= 0) {
            fileName.substring(0, i)
        } else ""
    }

    fun getExtension(fileName: String?): String {
        if (fileName == null) return ""
        // Cuts at the last dot, so "a.b.mp3" gives "mp3" and "name." gives "".
        val i = fileName.lastIndexOf(".")
        return if (i >= 0) {
            fileName.substring(i + 1)
        } else ""
    }

    fun getMimeType(fileName: String?): String {
        val extension: String = getExtension(fileName)
        val mime: MimeTypeMap = MimeTypeMap.getSingleton()
        return mime.getMimeTypeFromExtension(extension)?.takeIf { it.isNotEmpty() } ?: "file/*"
    }

}
