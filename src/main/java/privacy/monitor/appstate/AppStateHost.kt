/*
 * Lets callers register app-state callbacks and start detection through init.
 */
package privacy.monitor.appstate

interface AppStateHost {
    fun register(callback : AppStateCallback)
    fun init()
}
