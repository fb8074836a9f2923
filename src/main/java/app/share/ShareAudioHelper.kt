/*
 * Shares a session's audio by copying its playable file into a cleared share_contents folder under
 * the app's external files directory, named after the session title, and passing the copy to
 * AppHost.shareFile. The share dialog gets this helper as its ShareListener. Its shareSession call
 * starts a background thread that runs createShareFile and copyFile, then posts the share to the
 * UI thread. The volatile canceled flag is shared between threads: cancel sets it, copyFile clears
 * it at the start, the copy loop polls it and shareSession checks it before sharing. Export and
 * copy-all requests go to the optional text listener.
 */
package app.share

import android.support.v7.app.AppCompatActivity
import app.audio.files.AudioFileHelper
import app.callback.Callback
import app.host.AppHost
import app.log.Logger2
import app.provider.AppProvider
import app.shorthand.callback.OnExportTextListener
import app.shorthand.callback.ExportFormat
import app.util.ToastUtils
import app.util.thread
import app.util.zip.FileIOUtils
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.bean.ShareData
import com.evrovan.teemo.translatepen.share.ShareDialogFragment
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ShareAudioHelper(
    val context: AppCompatActivity,
    private val session: Session,
    private val exportTextListener: OnExportTextListener?
) : ShareListener {
    companion object
    @Volatile
    private var canceled = false
    private val fileDao by lazy { MyDatabase.getInstance(context.applicationContext).fileTaskDao() }
    private val recordDao by lazy { MyDatabase.getInstance(AppProvider.getInstance().application.applicationContext).recordDao() }
    private val sentenceDao by lazy { MyDatabase.getInstance(context.applicationContext).sentenceDao() }
    private val sessionDao by lazy { MyDatabase.getInstance(AppProvider.getInstance().application.applicationContext).sessionDao() }

    private val listener = object : Callback {
        override fun onFail(code: Int, message: String?) {
            Logger2.e(this, "onFail == $code, $message")
        }

        override fun onSuccess(jsonObject: JSONObject?) {
            Logger2.d(this, "onSuccess == ${jsonObject?.toString()}")
        }

    }

    /**
     * Posts to the UI thread so it can be called from a worker thread, since the toast needs the
     * main thread.
     */
    private val fail: (String) -> Unit = { msg ->
        context.runOnUiThread {
            ToastUtils.showToast(context, msg)
            Logger2.e(this@ShareAudioHelper, msg)
        }
    }

    fun createShareFile(): File {
        val file = AudioFileHelper.findPlayableFile(session.userId, session.remoteId)

        //创建分享文件
        val shareDir = File("${context.getExternalFilesDir(null)}/share_contents")
        // Clears earlier share files so the folder holds only the file made now.
        if (shareDir.exists()) {
            FileIOUtils.deleteContents(shareDir)
        }
        // With no playable file, the result is still an empty file with an .mp3 extension.
        var extension = if (file.exists()) {
            AudioFileHelper.getExtension(file.name)
        } else {
            "mp3"
        }
        // Avoids a doubled extension. A title of "Meeting.mp3" with extension mp3 gives ".mp3",
        // which matches the end of the title, so the name stays "Meeting.mp3". An empty extension
        // adds no dot.
        if (extension.isNotEmpty()) {
            extension = ".$extension"
            if (session.title.endsWith(extension)) {
                extension = ""
            }
        }

        // Replacing "/" keeps the title from naming subfolders. For example, "a/b" with m4a
        // becomes "a_b.m4a".
        val dstFile = File(shareDir.absolutePath, session.title.replace("/", "_") + extension)
        if (!dstFile.parentFile.exists()) {
            run {
                dstFile.parentFile.mkdirs()
            }
        }
        dstFile.createNewFile()

        if (file.exists()) {
            copyFile(file, dstFile)
        }
        return dstFile
    }

    /**
     * The listener is set on the fragment before it is shown with the input.
     */
    fun showShareDialog(input: ShareData) {
        val fragment = ShareDialogFragment.newInstance().apply {
            setShareListener(this@ShareAudioHelper)
            ShareDialogFragment.showShareDialog(this, input)
        }
        fragment.show(context.supportFragmentManager, ShareDialogFragment.getTag())
    }

    /**
     * 取消
     */
    fun cancel() {
        canceled = true
    }

    override fun shareSession(session: Session) {
        // File copying runs off the main thread. Sharing is skipped if cancel was called or no
        // file was made, and it goes back to the UI thread to start the share.
        thread {
            val result = createShareFile()
            Logger2.d(this, "getSharedFile file = ${result.absolutePath}")
            if (!canceled) {
                if (result.exists()) context.runOnUiThread {
                    AppHost.shareFile(context, result)
                }
            }
        }
    }

    /**
     * 拷贝文件
     *
     * @param src
     * @param des
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    fun copyFile(src: File, des: File) {
        Logger2.e(this, "src = ${src.absolutePath}, des = ${des.absolutePath}")
        FileInputStream(src).use { `in` ->
            FileOutputStream(des).use { out ->
                var n: Int
                val buf = ByteArray(1024)
                // Each copy starts uncanceled, so a cancel only stops a copy that is already
                // running.
                canceled = false
                try {
                    // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                    // A cancel stops the loop after the current chunk is written and leaves a
                    // partial file.
                    do {
                        n = `in`.read(buf)
                        if (n > 0)
                            out.write(buf, 0, n)
                    } while (!canceled && n > 0)
                } catch (e: Exception) {
                    // Read and write errors are printed, and the partly written file is deleted so
                    // it is not shared.
                    e.printStackTrace()
                    des.delete()
                } finally {
                    Logger2.d(this, "copy mIsCanceled:$canceled")
                    // Flushes and closes explicitly inside the use blocks. A failure here is only
                    // printed.
                    try {
                        `in`.close()
                        out.flush()
                        out.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Without an OnExportTextListener, onExport and onCopyAll return false.
     */
    override fun onExport(type: ExportFormat): Boolean =
        exportTextListener?.onExport(type) == true

    override fun onCopyAll(): Boolean =
        exportTextListener?.onCopyAll() == true
}
