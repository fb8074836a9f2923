/*
 * Writes each received text into the sentence at the same index, then passes the total character
 * count and the sentence list to onUpdated.
 */
package app.manager

import com.evrovan.dictation.database.room.Sentence

class SentenceContentUpdater(
    private val sentences: List<Sentence>,
    private val onUpdated: (Int, List<Sentence>) -> Unit
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(p1: ArrayList<String>) {
        updateContents(p1)
    }

    fun updateContents(texts: ArrayList<String>) {
        val list: List<Sentence>? = this.sentences
        var totalLength = 0
        var index = 0
        // Text i goes to sentence i, so sentences must be at least as long as texts or get(index)
        // throws, and extra sentences keep their content. For example, texts ["ab","cde"] give
        // totalLength 5, and an empty list gives 0.
        while (true) {
            if (index < texts!!.size) {
                list!!.get(index)!!.content = texts.get(index)
                totalLength += texts.get(index)!!.length
                index++
            } else {
                onUpdated(totalLength, sentences)
                return
            }
        }
    }
}
