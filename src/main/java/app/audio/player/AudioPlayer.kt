/*
 * Defines the operations each player implementation must provide: loading a source, start and
 * pause, seeking, speed, denoise, position and release.
 */
package app.audio.player

import android.media.MediaPlayer

/**
 * Base class of the audio players.
 */
abstract class AudioPlayer() {

    abstract fun start()

    abstract fun pause()

    abstract fun seekTo(position: Long, path: String)

    /**
     *
     * @param path String
     */
    abstract fun setDataSource(path: String)

    abstract fun setDenoise(needDenoise: Boolean)

    abstract fun setSpeed(speed: Float)

    abstract fun getTypeName(): String

    abstract fun isPlaying(): Boolean

    abstract fun release()

    abstract fun getPosition(): Long

    /**
     * The listener setters have empty default bodies, so a subclass that doesn't override one
     * silently drops that listener.
     */
    open fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
    }

    open fun setOnErrorListener(listener: MediaPlayer.OnErrorListener) {
    }

    open fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener) {
    }

    open fun setOnSeekCompleteListener(listener: MediaPlayer.OnSeekCompleteListener) {
    }

    open fun setOnTimedTextListener(listener: MediaPlayer.OnTimedTextListener) {
    }

    open fun setListener(listener: AudioCallback) {
    }

}
