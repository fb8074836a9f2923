/*
 * Picks the body for requests that carry one. The order is a caller-supplied RequestBody, then raw
 * text, bytes or a file, and last the params encoded as a form or multipart body. Params go into
 * the URL only when spliceUrl is set. Custom Java serialization keeps mediaType as a string, while
 * the transient file is not written, so it is null after a round trip.
 */
package app.network.request

import android.text.TextUtils
import app.cloud.model.HttpHeaders
import app.cloud.util.RequestUtils
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

abstract class BodyRequest<T, R : BodyRequest<T, R>>(url: String) : BaseRequest2<T, R>(url),
    BodyProvider<R> {

    var content: String? = null
    var bytes: ByteArray? = null
    @Transient
    var mediaType: MediaType? = null
    @Transient
    var file: File? = null
    /**
     * Read only in the fallback call to RequestUtils.buildBody, where it chooses between a form
     * body and a multipart body.
     */
    var multipart = false
    var spliceUrl = false

    var requestBody: RequestBody? = null

    // mediaType is transient, so it is serialized as its string form
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        `in`.defaultReadObject()
        // Must read exactly what writeObject writes after the default fields, in the same order.
        // An empty string leaves mediaType null.
        val type = `in`.readObject() as String
        if (!TextUtils.isEmpty(type)) {
            mediaType = MediaType.parse(type)
        }
    }

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        val type = if (mediaType == null) "" else mediaType!!.toString()
        out.writeObject(type)
    }

    fun setFile(file: File): R {
        this.file = file
        val fileName = file.name
        // Overwrites any mediaType set earlier, so the file branch of generateRequestBody is used
        // only if this lookup gives a non-null type.
        this.mediaType = RequestUtils.mediaTypeFromName(fileName)
        return this as R
    }

    fun generateRequestBuilder(requestBody: RequestBody): Request.Builder {
        try {
            // The length goes into the params, not into the headers added below; if it can't be
            // measured, it is left out.
            addParam(HttpHeaders.Companion.contentLengthKey(), requestBody.contentLength().toString())
        } catch (e: IOException) {
            //ignore
        }

        val requestBuilder = Request.Builder()
        RequestUtils.addHeaders(requestBuilder, headers)
        return requestBuilder
    }

    override fun generateRequestBody(): RequestBody? {
        //1.优先使用自定义的body
        if (spliceUrl) {
            // This runs before any body is chosen, so it also applies when a custom requestBody is
            // returned.
            url = RequestUtils.spliceUrl(originalUrl, params.urlParams())
        }
        if (requestBody != null) return requestBody
        //2.没有自定义的body，则使用传递的参数
        if (content != null && mediaType != null) return RequestBody.create(
            mediaType,
            content!!
        )
        if (bytes != null && mediaType != null) return RequestBody.create(
            mediaType,
            bytes!!
        )
        if (file != null && mediaType != null) return RequestBody.create(
            mediaType,
            file!!
        )
        //3.如果都没有传，就自动判断，使用表单或者多段

        return RequestUtils.buildBody(params, multipart)
    }

    companion object {

        private const val serialVersionUID = -6459175248476927501L
    }
}
