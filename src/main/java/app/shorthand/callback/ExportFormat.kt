package app.shorthand.callback

/**
 * Formats that ExportCapability.supportsFormat is asked about, one at a time.
 */
enum class ExportFormat {
    TXT, WORD, SRT, PDF
}
