package app.cloud.util

import app.cloud.model.HttpHeaders
import app.cloud.model.HttpParams
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import java.net.URLConnection

/**
 * Builds the parts of an OkHttp request from a request's named values.
 */
object RequestUtils {
    /** Appends the values as query parameters. */
    fun spliceUrl(url: String, params: Map<String, String>): String {
        val builder = HttpUrl.parse(url)?.newBuilder() ?: return url
        params.forEach { (k, v) -> builder.addQueryParameter(k, v) }
        return builder.build().toString()
    }

    fun addHeaders(builder: Request.Builder, headers: HttpHeaders) {
        headers.headersMap.forEach { (k, v) -> builder.header(k, v) }
    }

    fun mediaTypeFromName(fileName: String): MediaType? =
            MediaType.parse(URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream")

    /** The values as a form body, or a multipart one. */
    fun buildBody(params: HttpParams, multipart: Boolean): RequestBody {
        if (multipart) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            params.paramsMap.forEach { (k, v) -> builder.addFormDataPart(k, v) }
            return builder.build()
        }
        val builder = FormBody.Builder()
        params.paramsMap.forEach { (k, v) -> builder.add(k, v) }
        return builder.build()
    }
}
