/*
 * Splits transcribed Sentence lists into Paragraph objects. initServerDistinguishParagraphPolicy
 * groups sentences by the server's stop flag. initLocalDistinguishParagraphPolicy then hands any
 * group over 120 characters to splitContent, which cuts it at sentence-ending punctuation and
 * builds each piece through mergeParagraph. No state is kept between calls.
 */
package app.util

import com.evrovan.dictation.database.room.Sentence
import com.evrovan.teemo.translatepen.bean.Paragraph

class ParagraphDistinguishPolicy {

    companion object {
        fun getInstance(): ParagraphDistinguishPolicy {
            return Holder.instance
        }

        private class Holder {
            companion object {
                val instance = ParagraphDistinguishPolicy()
            }
        }
    }

    fun initLocalDistinguishParagraphPolicy(result: List<Sentence>): ArrayList<Paragraph> {
        val paragraphList = ArrayList<Paragraph>()
        val list = initServerDistinguishParagraphPolicy(result)
        for (paragraph in list) {
            // Groups within the 120-character limit that splitContent packs toward are kept whole.
            if (paragraph.size <= 120) {
                paragraphList.add(paragraph)
            } else {
                paragraphList.addAll(splitContent(paragraph.sentences))
            }
        }
        return paragraphList
    }

    /**
     * 服务端的分段策略。
     * 临时分段的判断为1，下次stop
     * */
    fun initServerDistinguishParagraphPolicy(result: List<Sentence>): ArrayList<Paragraph> {
        // Starting true lets the first sentence open a paragraph, so the Paragraph(-1,-1)
        // placeholder is never added.
        var newParagraph = true
        val list = ArrayList<Paragraph>()
        var paragraph = Paragraph(-1,-1)
        for (sentence in result) {
            /**服务端发的句子，进入新段落*/
            if (newParagraph) {
                paragraph = Paragraph(sentence.startAt.toInt() ,sentence.endAt.toInt())
                paragraph.startAt = sentence.startAt.toInt()
                newParagraph = false
            }
            paragraph.sentences.add(sentence)
            paragraph.content += sentence.content
            paragraph.endAt = sentence.endAt.toInt()
            paragraph.size = paragraph.content.length
            /**如果该句子后有结束标识“stop=1”，新建段落*/
            if (sentence.stop == 1) {
                list.add(paragraph)
                newParagraph = true
            }
        }
        // Sentences after the last stop==1, or all of them if none is flagged, still form a final
        // paragraph; empty input gives an empty list.
        if (!newParagraph) {
            list.add(paragraph)
        }
        return list
    }

    /**
     * 临时服务端判断为一个聊天段落，但是长度大于120，再进一步拆分
     * */
    fun splitContent(list: List<Sentence>): ArrayList<Paragraph> {
        val paragraphList = ArrayList<Paragraph>()
        var last = 0
        // Position in subList, set before the add, of the latest sentence ending in one of the
        // listed marks; -1 when there has been none since the last cut.
        var index = -1
        val subList = ArrayList<Sentence>()
        for (sentence in list) {
            if (sentence.content.isEmpty()) {
                continue
            }
            last += sentence.content.length
            val lastChar = sentence.content.trim().lastOrNull()
            if (lastChar != null && "\u3002\uff01\uff1f\uff1b.!?;".indexOf(lastChar) != -1)
                index = subList.size
            if (last <= 120) {
                subList.add(sentence)
            } else {
                val list = ArrayList<Sentence>()
                // With nowhere to cut, the gathered sentences become a paragraph and the current
                // one starts the next; if subList was empty, mergeParagraph returns null and
                // nothing is emitted.
                if (index == -1) {
                    list.addAll(subList)
                    subList.clear()
                    subList.add(sentence)
                    last = sentence.content.length
                } else {
                    // Example: lengths 50 ending in a mark, then 50, then 40 give index 0 and last
                    // 140, so [50] is emitted and [50, 40] remains with last 90.
                    subList.add(sentence)
                    list.addAll(subList.subList(0, index + 1))
                    subList.removeAll(list)
                    last = 0
                    for (item in subList) {
                        last += item.content.length
                    }
                }
                val paragraph = mergeParagraph(list)
                paragraph?.let { paragraphList.add(it) }
                index = -1
            }
        }
        val paragraph = mergeParagraph(subList)
        paragraph?.let { paragraphList.add(it) }
        return paragraphList
    }

    /**
     * Returns null for an empty list; otherwise spans from the first sentence's start to the last
     * one's end and keeps the list itself as its sentences.
     */
    private fun mergeParagraph(list: ArrayList<Sentence>): Paragraph? {
        if (list.isEmpty())
            return null
        val paragraph =
            Paragraph(list.first().startAt.toInt(), list.last().endAt.toInt())
        paragraph.sentences = list
        for (item in paragraph.sentences) {
            paragraph.content += item.content
        }
        paragraph.size = paragraph.content.length
        return paragraph
    }
}
