/*
 * Names three sync stages: created, syncing and downloaded.
 */
package app.model

enum class SyncState {
    Created,
    Syncing,
    Downloaded
}
