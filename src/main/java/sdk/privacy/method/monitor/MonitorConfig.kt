/*
 * Exposes one shared instance through its companion; setReportStrategy accepts a strategy and
 * discards it.
 */
package sdk.privacy.method.monitor

import net.milevio.RequestKeyParts

/**
 * 占位实现：无额外动作。
 */
class MonitorConfig {

    companion object {
        val instance = MonitorConfig()
    }

    fun setReportStrategy(reportStrategy: RequestKeyParts) {
    }
}
