/*
 * Maps a Sentence to its endAt value, for use as a selector.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import com.evrovan.dictation.database.room.Sentence

object EndAtSelector : Function1<Sentence, Long> {
    override fun invoke(it: Sentence) = it.endAt
}
