/*
 * Moves a user's files into a per-user layout. First it copies every top-level entry of the root
 * directory, except the user's own folder, into the folder named by sgId. Then, for each session
 * of that user, it renames or deletes the session's audio files by name pattern and upload status.
 * It returns false when any rename that sets ret fails, so BaseMigrateHelper leaves the flag
 * unset, and the next run repeats both the copying and the renaming. The key carries sgId, so each
 * user migrates once.
 */
package app.migrate

import android.content.Context
import app.audio.files.AudioFileHelper
import app.provider.AppProvider
import app.session.dao.TransferStatus2
import app.util.zip.FileIOUtils
import com.evrovan.dictation.database.room.MyDatabase
import java.io.File

class FileMigrateHelper : BaseMigrateHelper() {
    override fun doMigrate(context: Context): Boolean {
        System.currentTimeMillis()
        // The files folder is copied into the user's folder inside it, which itself is left out.
        val userDir = File(AppProvider.getInstance().rootDirectory, AppProvider.getInstance().sgId)
        // listFiles gives null when the root cannot be listed, which skips copying. Excluding
        // userDir stops it being copied into itself; for example, root/a.txt becomes
        // root/<sgId>/a.txt. Originals are left in place.
        AppProvider.getInstance().rootDirectory.listFiles()?.filter { it != userDir }?.forEach {
            if (it.isDirectory) FileIOUtils.copyDir(it.absolutePath, File(userDir, it.name).absolutePath)
            else FileIOUtils.copyFile(it, File(userDir, it.name))
        }
        // ret ends up false if any rename that assigns it fails. Deletes and the plain
        // .mp3 rename never change it. With no sessions or no matching files it stays true.
        var ret = true
        val allSession = MyDatabase.getInstance(context).sessionDao().getAllSession(AppProvider.getInstance().sgId)
        for (session in allSession) {
            val dir = AudioFileHelper.ensureSessionDir(AppProvider.getInstance().sgId, session.remoteId)
            // Checked once before the loop, so renaming that mp file during the loop does not
            // change how the .ext. files of the same session are handled.
            val hasMp3 = File(dir, "${session.remoteId}.mp.mp3").exists()

            dir.listFiles()?.forEach {
                if (it.isDirectory) {
                    return@forEach
                }
                val parent = it.parentFile
                // Despite its name, this is the session directory path, so every new name is a
                // sibling of the old file.
                val fileName = parent.absolutePath

                // renameTo comes before "&& ret" so the rename still runs after an earlier
                // failure. For session 42, 42.mp.mp3 becomes Audio4Play.mp3, and any other 42.mp.*
                // file also gets that target name.
                if (it.name.startsWith("${session.remoteId}.mp.")) {
                    // sgId/sessionId/sessionId.mp.mp3 ==> sgId/sessionId/Audio4Play.mp3
                    ret = it.renameTo(File(fileName, "Audio4Play.mp3")) && ret
                } else if (it.name.startsWith("${session.remoteId}.ext.")) {
                    // For session 42 with 42.mp.mp3 present: 42.ext.wav is deleted if Transferred,
                    // else renamed to Audio4Asr.wav; without the mp3 it becomes AudioOrigin.wav.
                    if (hasMp3) {
                        if (session.transferStatus == TransferStatus2.Transferred) {
                            //                     上传成功删除  sgId/sessionId/sessionId.ext.wav
                            it.delete()
                        } else {
                            //                    未上传成功重命名 sgId/sessionId/sessionId.ext.wav ==> sgId/sessionId/Audio4Asr.wav
                            ret = it.renameTo(File(fileName, "Audio4Asr.wav")) && ret
                        }
                    } else {
                        //                    重命名 sgId/sessionId/sessionId.ext.wav ==> sgId/sessionId/AudioOrigin.wav
                        val newName = it.name.replace("${session.remoteId}.ext", "AudioOrigin")
                        // Only the prefix is replaced, so the extension survives, as in 42.ext.pcm
                        // to AudioOrigin.pcm.
                        ret = it.renameTo(File(fileName, newName)) && ret
                    }
                } else if (it.name.startsWith("${session.remoteId}.mp3")) {
                    //                    重命名 sgId/sessionId/sessionId.mp3 ==> sgId/sessionId/AudioOrigin.mp3
                    it.renameTo(File(fileName, "AudioOrigin.mp3"))

                } else if (it.name.startsWith("${session.remoteId}.bad.") || it.name.startsWith("${session.remoteId}.nr.") ||
                        it.name.contains("${session.remoteId}.wave")
                ) {
                    //                    删除 sessionId.bad.* / sessionId.nr.* / *sessionId.wave*
                    it.delete()
                }
            }
        }
        return ret
    }

    override fun getMMKVKey(): String {
        // The sgId suffix gives each user a separate flag, so switching users triggers a new
        // migration.
        return "file_ext_migrate_finish_" + AppProvider.getInstance().sgId
    }

    override fun getLogTag(): String {
        return "FileMigrate"
    }

}
