package app.shorthand.callback

/**
 * Support is checked per ExportFormat, separately from whether export may be used at all.
 */
interface ExportCapability {
    fun supportsFormat(format: ExportFormat): Boolean
    fun isAvailable(): Boolean //是否被允许使用
}
