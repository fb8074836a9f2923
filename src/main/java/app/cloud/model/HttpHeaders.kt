package app.cloud.model

import java.io.Serializable

/**
 * Named values of a request, kept in the order they were put.
 */
class HttpHeaders : Serializable {
    val headersMap = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        headersMap[key] = value
    }

    fun putAll(headers: HttpHeaders) {
        headersMap.putAll(headers.headersMap)
    }

    fun urlParams(): Map<String, String> = headersMap

    companion object {
        /** A value every request carries when set, under headerName / paramName. */
        var headerName: String = ""
        var headerValue: String? = null
        var paramName: String = ""
        var paramValue: String? = null
    }
}
