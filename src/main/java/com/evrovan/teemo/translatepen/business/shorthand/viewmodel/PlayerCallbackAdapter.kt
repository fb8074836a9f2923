package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import app.audio.player.AudioCallback

class PlayerCallbackAdapter(val model: ShorthandDetailViewModel) : AudioCallback {

    override fun onPlaybackStarted() {
        model.playingLiveData.postValue(true)
        model.startTimer()
    }

    /**
     * The end of playback, whether the stream ran out or decoding failed, runs the
     * advance-to-next-file step, posted to playerHandler.
     */
    override fun onPlaybackEnded() {
        model.playerHandler.post(PlaybackCompletionTask(this))
    }
}
