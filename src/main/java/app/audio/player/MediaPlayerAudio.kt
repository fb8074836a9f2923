/*
 * Plays audio through one Android MediaPlayer held for the whole life of the instance.
 * setDataSource resets the player and prepares it synchronously, so start, seekTo and setSpeed are
 * meant to follow it. The listener setters pass straight through to the MediaPlayer.
 */
package app.audio.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import app.log.Logger2

class MediaPlayerAudio : AudioPlayer() {
    /**
     * After release() this MediaPlayer cannot be used again; a new instance is needed.
     */
    private var mediaPlayer = MediaPlayer()

    override fun start() {
        mediaPlayer.start()
    }

    override fun pause() {
        // The guard means pause is only sent to a player that is playing.
        if (isPlaying()) {
            Logger2.log(this, "mediaPlayer.pause()")
            getPosition()
            mediaPlayer?.pause()
        }
    }

    override fun release() {
        mediaPlayer.release()
    }

    override fun getPosition(): Long {
        return mediaPlayer.currentPosition.toLong()
    }

    override fun getTypeName(): String {
        return this.javaClass.simpleName
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    override fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        mediaPlayer.setOnCompletionListener(listener)
    }

    override fun setOnErrorListener(listener: MediaPlayer.OnErrorListener) {
        mediaPlayer.setOnErrorListener(listener)
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener) {
        mediaPlayer.setOnPreparedListener(listener)
    }

    override fun setOnSeekCompleteListener(listener: MediaPlayer.OnSeekCompleteListener) {
        mediaPlayer.setOnSeekCompleteListener(listener)
    }

    override fun setOnTimedTextListener(listener: MediaPlayer.OnTimedTextListener) {
        mediaPlayer.setOnTimedTextListener(listener)
    }

    override fun seekTo(position: Long, path: String) {
        // The path is ignored, and the position is cut to an Int.
        mediaPlayer.seekTo(position.toInt())
    }

    override fun setDataSource(path: String) {
        try {
            // reset returns a reused player to the idle state so that a new source can be set; the
            // synchronous prepare blocks the calling thread, and any exception is printed and then
            // rethrown to the caller.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.prepare() // might take long! (for buffering, etc)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     *
     * api23+ 设备适用
     * @param speed Float
     */
    override fun setSpeed(speed: Float) {
        // PlaybackParams needs API 23, so earlier devices keep their current speed without any
        // error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (!mediaPlayer.isPlaying) {
            val params: PlaybackParams = mediaPlayer.playbackParams
            params.speed = speed
            mediaPlayer.playbackParams = params
            // setting the params starts playback, so pause again
            mediaPlayer.pause()
            return
        }

        // The playing branch changes only the speed on the current params and leaves playback
        // running.
        mediaPlayer.playbackParams.let {
            it.speed = speed
            mediaPlayer.playbackParams = it
        }
    }

    override fun setDenoise(needDenoise: Boolean) {
        TODO("Not yet implemented")
    }
}
