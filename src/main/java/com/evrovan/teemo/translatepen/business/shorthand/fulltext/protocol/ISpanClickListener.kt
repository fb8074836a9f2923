package com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol

/**
 * A tap on a sentence of the transcript, with the sentence's id, time range and text.
 */
interface ISpanClickListener {
    fun onRange(sentenceId: Int, startTime: Long, endTime: Long, content: String)
}
