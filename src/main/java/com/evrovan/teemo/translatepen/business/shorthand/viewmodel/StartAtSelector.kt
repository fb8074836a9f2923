/*
 * Maps a Sentence to its startAt value, for use as a selector.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import com.evrovan.dictation.database.room.Sentence

object StartAtSelector : Function1<Sentence, Long> {
    override fun invoke(it: Sentence) = it.startAt
}
