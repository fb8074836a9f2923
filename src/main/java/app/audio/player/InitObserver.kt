package app.audio.player

/**
 * Receives the result of an async init. Only onFailure is open for overriding.
 */
abstract class InitObserver() {

    /**
     * Notifies the listener that the init failed.
     */
    open fun onFailure() {

    }

    /**
     * Notifies the listener that the init complete.
     */
    fun onSuccess() {

    }


    /**
     * Whether the observer still wants the init result; if not, the decoder is released.
     */
    var alive = true

}
