/*
 * Handles an OkHttp download by streaming the response body into a file under a subdirectory of
 * the app root and reporting percent progress as bytes arrive. It then compares the file's MD5
 * with the expected value. onSuccess fires only after both streams are closed and the hash
 * matches. A hash mismatch or an exception while writing deletes the file and calls onFailure. A
 * network failure or an unsuccessful HTTP status calls onFailure without writing anything.
 */
package app.util

import app.log.Logger2
import app.provider.AppProvider
import app.provider.Md5Utils
import app.util.zip.FileIOUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class DownloadCallback(private val listener: DownloadUtil.DownloadFileListener, private val saveDir: String,
                       private val fileName: String, private val md5:String) : Callback  {
    /**
     * A failure with no response at all goes straight to the listener's failure callback.
     */
    override fun onFailure(call: Call, e: IOException) {
        listener?.onFailure()
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful()) {
            var `is`: InputStream? = null
            val buf = ByteArray(2048)
            var len = 0
            var fos: FileOutputStream? = null
            var outputFile: File? = null
            var verifiedFile: File? = null
            val dir = FileIOUtils.createSubDir(AppProvider.instance.rootDirectory, saveDir)
            try {
                `is` = response.body()!!.byteStream()
                // This total from the response drives the percentage below; OkHttp reports -1 when
                // the length is unknown.
                val total = response.body()!!.contentLength().toLong()
                outputFile = File(dir, fileName)
                fos = FileOutputStream(outputFile)
                var sum: Long = 0
                // Reads 2048-byte chunks until read returns -1. Each write uses the actual count
                // len, because the last read may fill only part of buf.
                while (`is`.read(buf).also { len = it } != -1) {
                    fos.write(buf, 0, len)
                    sum += len.toLong()
                    // Cumulative percent, truncated; e.g. 3072 of 10240 bytes gives 0.3 * 100 =
                    // 30.
                    val progress = (sum * 1.0f / total * 100).toInt()
                    // 下载进度
                    listener?.onProgress(progress)
                }
                fos.flush()
                // The hash is uppercased with an English locale before an exact comparison, so the
                // expected md5 must be uppercase hex to match.
                val fileMD5 = Md5Utils.md5File(outputFile).uppercase(Locale.ENGLISH)
                Logger2.log(this, "downloadFile md5 ${fileMD5} - ${md5} - ${fileMD5==md5}")
                if (fileMD5 == md5) {
                    // Success is only recorded here and reported after the finally block, so the
                    // listener gets the file once its streams are closed.
                    verifiedFile = outputFile
                }else {
                    // A file that fails the hash check is removed so a corrupt download is not
                    // left in the directory.
                    outputFile.delete()
                    listener.onFailure()
                }
            } catch (e: Exception) {
                // Any exception, including the NullPointerException from a missing body, deletes
                // what was written; outputFile is still null if the failure came before the File
                // was created.
                outputFile?.delete()
                listener.onFailure()
            } finally {
                // Each stream closes in its own try, so an error closing one does not stop the
                // other from closing.
                try {
                    `is`?.close()
                } catch (e: IOException) {
                }
                try {
                    fos?.close()
                } catch (e: IOException) {
                }
            }
            // verifiedFile is set only when the hash matched, so a failure path never also calls
            // onSuccess.
            if (verifiedFile != null) {
                listener.onSuccess(verifiedFile)
            }
        }else {
            Logger2.log(this, "downloadFile fail, response:${response}")
            // Closes the body of a failed HTTP response to release its connection.
            response.body()?.close()
            listener.onFailure()
        }

    }
}
