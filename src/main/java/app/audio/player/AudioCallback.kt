/*
 * Listener for notifications that playback has started or ended.
 */
package app.audio.player

interface AudioCallback {
    fun onPlaybackEnded()
    fun onPlaybackStarted()
}
