/*
 * Starts an asynchronous GET through the shared HTTP client. DownloadCallback receives the
 * response, saves the file, checks its MD5 and reports back to the given listener.
 */
package app.util

import app.log.Logger2
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.File

/**
 * 下载文件工具类
 */
object DownloadUtil {
    fun downloadFile(fileName: String, md5:String, url: String, saveDir: String, listener: DownloadFileListener) {
        // HttpUrl.parse returns null for a malformed URL, so this !! throws on the caller's thread
        // instead of reaching onFailure.
        var urlBuilder = HttpUrl.parse(url)!!.newBuilder()
        Logger2.log(this, "http request get -> ${urlBuilder.build()}")
        val call = HttpClientUtil.getClient().newCall(Request.Builder().url(urlBuilder.build()).get().build())
        // enqueue returns at once, and OkHttp invokes the callback, and so every listener method,
        // on its own background thread.
        call.enqueue(DownloadCallback(listener, saveDir, fileName, md5))
    }


    /**
     * 文件下载监听
     */
    interface DownloadFileListener {
        fun onFailure()
        fun onSuccess(file: File)
        fun onProgress(progress: Int)
    }

}
