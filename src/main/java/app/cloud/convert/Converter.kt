package app.cloud.convert

import okhttp3.Response

/**
 * Turns a response into the value a request asked for.
 */
interface Converter<T> {
    @Throws(Throwable::class)
    fun convert(response: Response): T?
}
