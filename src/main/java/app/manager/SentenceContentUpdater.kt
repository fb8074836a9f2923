package app.manager

import com.evrovan.dictation.database.room.Sentence

class SentenceContentUpdater(
    private val sentences: List<Sentence>,
    private val onUpdated: (Int, List<Sentence>) -> Unit
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(p1: ArrayList<String>) {
        updateContents(p1)
    }

    fun updateContents(it: ArrayList<String>) {
        val list: List<Sentence>? = this.sentences
        var i = 0
        var i2 = 0
        while (true) {
            // sentences needs at least as many entries as texts, or get throws.
            if (i2 < it!!.size) {
                list!!.get(i2)!!.content = it.get(i2)
                // Running total of characters written, e.g. texts "ab" and "cde" give 5.
                i += it.get(i2)!!.length
                i2++
            } else {
                onUpdated(i, sentences)
                return
            }
        }
    }
}
