package app.cloud.model

import java.io.Serializable

/**
 * Named values of a request, kept in the order they were put.
 */
class HttpParams : Serializable {
    val paramsMap = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        paramsMap[key] = value
    }

    fun putAll(params: HttpParams) {
        paramsMap.putAll(params.paramsMap)
    }

    fun urlParams(): Map<String, String> = paramsMap

    companion object {
        /** A value every request carries when set, under firstParamName / secondParamName. */
        var firstParamName: String = ""
        var firstParamValue: String? = null
        var secondParamName: String = ""
        var secondParamValue: String? = null
    }
}
