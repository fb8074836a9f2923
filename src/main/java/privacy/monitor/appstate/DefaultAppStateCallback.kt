/*
 * On each foreground or background transition, reports the event through StatsReporter first and
 * then updates the shared MonitorStateHolder.
 */
package privacy.monitor.appstate

import sdk.privacy.method.guard.api.StatsReporter
import sdk.privacy.method.monitor.base.state.MonitorStateHolder

class DefaultAppStateCallback : AppStateCallback {


    override fun onForeground() {
        StatsReporter.reportForeground()
        MonitorStateHolder.instance.onForeground()
    }

    override fun onBackground() {
        StatsReporter.reportBackground()
        MonitorStateHolder.instance.onBackground()
    }

}
