/*
 * A yes-or-no test on a RecordSyncManager.UserListener, where true means accept.
 */
package app.manager

interface Filter {
    fun accept(item: RecordSyncManager.UserListener): Boolean
}
