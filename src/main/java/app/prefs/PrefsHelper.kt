package app.prefs

import app.kv.manager.SKVManager

/**
 * Plain long values in the app's key-value store.
 */
object PrefsHelper {

    fun getLong(key: String): Long = SKVManager.getInstance().getLong(key)

    fun putLong(key: String, value: Long) {
        SKVManager.getInstance().putLong(key, value)
    }
}
