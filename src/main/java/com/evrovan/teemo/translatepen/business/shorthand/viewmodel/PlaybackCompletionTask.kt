/*
 * Runs on playerHandler after playback ends: stops the timer, moves curAudioInfo to the next file
 * cyclically and loads it into mediaPlayer, then keeps playing or, after wrapping to the first
 * file, marks playback stopped and requests a player switch.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import app.audio.player.DenoiseMediaPlayer
import app.log.Logger2

class PlaybackCompletionTask(private val callback: PlayerCallbackAdapter) : Runnable {

    private val model: ShorthandDetailViewModel
        get() = callback.model

    override fun run() {
        Logger2.log(callback, "onComplete")
        model.stopTimer()
        // Posts a position 1000 ms beyond fileDuration, e.g. 61000 for a 60000 ms session.
        model.curPosition.postValue((model.sessionInfo.fileDuration + 1000L).toInt())

        val audioInfoList = model.audioInfos

        if (audioInfoList.isEmpty()) return

        // An unknown curAudioInfo gives indexOf -1, so the first file is chosen; with 3 files,
        // index 2 wraps to 0.
        val index = (audioInfoList.indexOf(model.curAudioInfo) + 1) % audioInfoList.size
        model.curAudioInfo = audioInfoList[index]

        if (!model.checkAudioInfoExists())
            return

        try {
            model.curAudioInfo?.file?.absolutePath?.also { model.mediaPlayer?.setDataSource(it) }
        } catch (e: Exception) {
            Logger2.log(callback, "onComplete setDataSource failed: $e")
            model.playingLiveData.postValue(false)
            model.needSwitchMediaPlayer.postValue(true)
            return
        }

        val player = model.mediaPlayer

        // Only a wrap back to index 0 ends playback here.
        if (index != 0) {
            player?.start()
        } else {
            player?.let { p ->
                if (p.isPlaying()) {
                    Logger2.log(callback, "onComplete isPlaying, return")
                    return
                } else {
                    (p as? DenoiseMediaPlayer)?.cancel()
                }
            }
            model.playingLiveData.postValue(false)
            model.needSwitchMediaPlayer.postValue(true)
        }
    }
}
