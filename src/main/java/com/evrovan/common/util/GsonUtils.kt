package com.evrovan.common.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One shared Gson for turning objects into JSON and back; unparsable or empty text gives null.
 */
object GsonUtils {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
