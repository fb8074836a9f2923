/*
 * Synchronous entry point: creates the raw call, returns an error result if that throws, and
 * otherwise runs it through RetryCall's retry logic.
 */
package net.torbeto.call

import app.cloud.model.CallResult
import app.network.request.BaseRequest2

class SyncCall<T>(request: BaseRequest2<T, *>) : RetryCall<T>(request) {

    fun executeSync(): CallResult<T> {
        try {
            createRawCall()
        } catch (e: Throwable) {
            return CallResult.error(false, call!!, null, e)
        }
        return execute()
    }

}
