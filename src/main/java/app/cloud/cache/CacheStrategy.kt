package app.cloud.cache

import app.cloud.model.CallResult

/**
 * Decides how a request is answered: here always from the network.
 */
interface CacheStrategy<T> {
    fun requestSync(): CallResult<T>
}
