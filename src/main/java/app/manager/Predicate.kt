/*
 * A yes-or-no test on a RecordSyncManager.DownloadRequest, where true means it matches.
 */
package app.manager

interface Predicate {
    fun test(item: RecordSyncManager.DownloadRequest): Boolean
}
