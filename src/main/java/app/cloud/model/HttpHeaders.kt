package app.cloud.model

import java.io.Serializable

/**
 * Named values that go into the request's header lines, in the order they were put.
 */
class HttpHeaders : Serializable {
    val headersMap = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        headersMap[key] = value
    }

    fun putAll(headers: HttpHeaders) {
        headersMap.putAll(headers.headersMap)
    }

    companion object {
        fun contentLengthKey(): String = "Content-Length"
    }
}
