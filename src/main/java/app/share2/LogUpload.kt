/*
 * Pairs an upload destination URL with its key, parsed from stored JSON.
 */
package app.share2

internal data class LogUpload(
    val url: String,
    val key: String
)
