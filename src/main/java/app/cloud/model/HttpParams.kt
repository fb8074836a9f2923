package app.cloud.model

import java.io.Serializable

/**
 * Named values that go into the request's header lines, in the order they were put.
 */
class HttpParams : Serializable {
    val paramsMap = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        paramsMap[key] = value
    }

    fun putAll(params: HttpParams) {
        paramsMap.putAll(params.paramsMap)
    }

    companion object {
        fun contentLengthKey(): String = "Content-Length"
    }
}
