/*
 * Told by DenoiseHelper when the model download succeeds or is reset after a failure.
 */
package app.manager

interface NSModelDownloadListener {
    fun onDownloadSuccess()
    fun onDownloadReset()
}
