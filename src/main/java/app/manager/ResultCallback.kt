package app.manager

/**
 * Receives a result together with its code ("0" for success).
 */
interface ResultCallback {
    fun onResult(result: String, code: String)
}
