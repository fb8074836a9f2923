/*
 * Callback for a refused import, receiving the manager's last id.
 */
package app.filetrans.importer

interface ImportCallback {
    fun onFailed(lastId: Int)
}
