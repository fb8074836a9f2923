/*
 * Logs every TimedText event delivered by a MediaPlayer through Logger2 and has no other effect.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.media.MediaPlayer
import android.media.TimedText
import app.log.Logger2

class TimedTextLogger:MediaPlayer.OnTimedTextListener{

    override fun onTimedText(mp: MediaPlayer?, text: TimedText?) {
        Logger2.log(this,"TimedText $text")
    }
}
