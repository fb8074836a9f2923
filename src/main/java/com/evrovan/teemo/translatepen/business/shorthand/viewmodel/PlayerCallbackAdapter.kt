package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import app.audio.player.AudioCallback

class PlayerCallbackAdapter(val model: ShorthandDetailViewModel) : AudioCallback {

    override fun onComplete() {
        model.playingLiveData.postValue(true)
        model.startTimer()
    }

    /**
     * Errors run the same advance-to-next-file step as completion, posted to playerHandler.
     */
    override fun onError() {
        model.playerHandler.post(PlaybackCompletionTask(this))
    }
}
