/*
 * Failure callback for restoring an upload's records that logs the error text through Logger2
 * under the action's manager.
 */
package app.manager

import app.manager.RecordSyncManager.RecordUploadAction

import app.log.Logger2

class RestoreFailLogger(
    private val action: RecordUploadAction
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        logFailure(p1)
    }

    fun logFailure(it: String) {
        Logger2.log(this.action.manager, "restoreRecordsFromHell fail ${it}")
    }
}
