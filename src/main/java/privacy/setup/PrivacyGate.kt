/*
 * Holds a gate with no behaviour: isEnabled always returns false, and setReportStrategy and init
 * do nothing.
 */
package privacy.setup

import android.app.Application
import net.milevio.RequestKeyParts

class PrivacyGate {

    fun isEnabled(): Boolean = false

    fun setReportStrategy(reportStrategy: RequestKeyParts) {
    }

    companion object {

        val instance = PrivacyGate()

        fun init(application: Application) {
        }
    }
}
