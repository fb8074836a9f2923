/*
 * Sync state that FileTaskDao writes per file or per session.
 */
package app.session.dao

enum class SyncStatus {
    Created,
    Syncing,
    Recording,
    Pause,
    Remove,
    Delete,
    NonExistence,
    WAIT,
    Synchronized,
    Finish,
}
