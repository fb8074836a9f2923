/*
 * Key selector returning a sentence's endAt, for use wherever a Sentence-to-Long function is
 * expected.
 */
package app.manager

import com.evrovan.dictation.database.room.Sentence

object SentenceEndAtSelector : Function1<Sentence, Long> {
    override fun invoke(p1: Sentence): Long {
        return endOf(p1)
    }

    fun endOf(it: Sentence): Long {
        return it.endAt
    }
}
