package app.cloud.callback

import app.cloud.convert.Converter
import app.cloud.model.Progress

/**
 * Hears of one request: the upload progress of its body, its result or its error. It converts
 * the response itself.
 */
interface Callback<T> : Converter<T> {
    fun uploadProgress(progress: Progress)
    fun onSuccess(body: T)
    fun onError(progress: Progress)
}
