package com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol

/**
 * A tap on the speaker label in front of a sentence.
 */
interface ISpeakerSpanClickListener {
    fun onSpeakerSpanClick(sentenceId: Int, speakerId: Int)
}
