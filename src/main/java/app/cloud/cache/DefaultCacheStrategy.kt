package app.cloud.cache

import app.cloud.model.CallResult
import app.network.request.BaseRequest2
import net.torbeto.call.SyncCall

/**
 * No cache: every request goes to the network through a SyncCall.
 */
class DefaultCacheStrategy<T>(private val request: BaseRequest2<T, *>) : CacheStrategy<T> {
    override fun requestSync(): CallResult<T> = SyncCall(request).executeSync()
}
