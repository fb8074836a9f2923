package app.audio.player

import android.content.Context

object AudioPlayerFactory {
    /**
     * Type 2 gives a denoising player set up with speed and denoise. Type 1 or any other value
     * gives a plain MediaPlayerAudio, and speed and denoise are ignored.
     */
    fun produce(context: Context, type: Int, speed: Float = 1.0f, needDenoise: Boolean = false): AudioPlayer {
       return when (type) {
            1 -> {
                MediaPlayerAudio()
            }
            2 -> {
                DenoiseMediaPlayer().apply {
                    init(context, NoiseReduceHelper)
                    setSpeed(speed)
                    setDenoise(needDenoise)
                }
            }
            else -> {
                MediaPlayerAudio()
            }
        }
    }
}
