/*
 * Each invocation constructs and returns a new RecordSyncManager; no instance is reused.
 */
package app.manager

object RepoFactory : Function0<RecordSyncManager> {
    override fun invoke(): RecordSyncManager {
        return RecordSyncManager()
    }
}
