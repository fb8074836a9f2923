package app.shorthand.callback

/**
 * Formats that OnExportTextListener.onExport is asked to export to, one at a time.
 */
enum class ExportFormat {
    TXT, WORD, SRT, PDF
}
