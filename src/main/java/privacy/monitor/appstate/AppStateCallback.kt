/*
 * Declares the two notifications sent when the app switches between foreground and background.
 */
package privacy.monitor.appstate

interface AppStateCallback {

    fun onForeground()

    fun onBackground()
}
