/*
 * Wraps another RequestBody so that the bytes written during upload are counted and reported.
 * writeTo routes the delegate's output through a CountingSink. Each write's byte count goes to
 * Progress.changeProgress and from there to the UploadInterceptor, or to a no-op when none is set.
 */
package app.network.request

import app.cloud.callback.Callback
import app.cloud.model.Progress
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

class ProgressRequestBody<T>(requestBody: RequestBody, callback: Callback<T>?) : RequestBody() {

    private var requestBody: RequestBody
    private var callback: Callback<T>?

    private var interceptor: UploadInterceptor? = null

    // 未设置上传拦截器时不做任何处理
    private fun onProgress(progress: Progress) {
    }

    init {
        this.requestBody = requestBody
        this.callback = callback
    }

    fun setInterceptor(interceptor: UploadInterceptor?) {
        this.interceptor = interceptor
    }

    override fun contentLength(): Long {
        try {
            return requestBody.contentLength()
        } catch (e: IOException) {
            // A length that cannot be read is reported as -1, and that value also becomes the
            // progress total.
            return -1
        }

    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val progressSink = CountingSink(sink).buffer()
        requestBody.writeTo(progressSink)
        // The flush pushes bytes still held in the buffer through CountingSink, so they are
        // counted and reach the outer sink.
        progressSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        val progress : Progress = Progress()

        init {
            progress.total = contentLength()
        }

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            Progress.changeProgress(progress,byteCount,object : Progress.Listener {
                override fun onProgress(progress: Progress) {
                    // interceptor.onProgress returns Unit, so the elvis branch runs only when no
                    // interceptor is set.
                    interceptor?.onProgress(progress)?:this@ProgressRequestBody.onProgress(progress)
                }
            })
        }
    }

    interface UploadInterceptor {
        fun onProgress(progress: Progress)
    }

}
