package app.shorthand.callback

/**
 * Exports the text in one ExportFormat, or copies all of it to the clipboard; each returns
 * whether it was done.
 */
interface OnExportTextListener {
    fun onExport(format: ExportFormat): Boolean
    fun onCopyAll(): Boolean //复制全文
}
