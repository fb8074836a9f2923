/*
 * Key selector returning a sentence's startAt, the start-side counterpart of
 * SentenceEndAtSelector.
 */
package app.manager

import com.evrovan.dictation.database.room.Sentence

object SentenceStartAtSelector : Function1<Sentence, Long> {
    override fun invoke(p1: Sentence): Long {
        return startOf(p1)
    }

    fun startOf(it: Sentence): Long {
        return it.startAt
    }
}
