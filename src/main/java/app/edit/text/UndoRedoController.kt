/*
 * Records snapshots of the sentences an edit touches, so that edits can be stepped through using a
 * caller-supplied Callback. One TextWatcher per EditText builds an entry from the ColoredSpans in
 * the range about to be replaced. After the change it adds the cursor position, pushes the entry
 * on redoStack and empties undoStack. redo() pops redoStack and undo() pops undoStack; each asks
 * the Callback for the saved sentences, pushes the result onto the other stack and moves the
 * cursor.
 */
package app.edit.text

import android.text.Spanned
import android.util.ArrayMap
import android.widget.EditText
import app.edit.text.TextEditAction.CursorInfo
import app.edit.text.TextEditAction.EditSentence
import app.fulltext.bean.SentenceSpan
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.IUndoRedoWatcher
import app.ui.span2.ColoredSpan
import app.log.log
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.FullTextAdapter
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.span.WithTagForegroundColorSpan

class UndoRedoController {
    private var listener: Callback? = null
    private val redoStack: LimitArrayDeque<TextEditAction> =
        LimitArrayDeque<TextEditAction>(100)//恢复和撤销各限制100步操作
    private val undoStack: LimitArrayDeque<TextEditAction> =
        LimitArrayDeque<TextEditAction>(100)
    private var pageTextWatcherMap : ArrayMap<EditText, FullTextAdapter.PageTextWatcher> = ArrayMap()
    private var undoRedoWatcher: IUndoRedoWatcher? = null
    /**
     * A one-shot snapshot: the next buildEditActionFor call that finds spans consumes it and
     * resets it to null.
     */
    private var sentenceSpanList: ArrayList<SentenceSpan>? = null

    fun clearHistory() {
        undoStack.clear()
        redoStack.clear()
    }

    fun undo() {
        if (undoStack.isEmpty()) return
        val action = undoStack.pop()
        log("onTextChanged ${action.sentences.size}, ${action.cursorAfterIndex}, ${action.cursorBeforeIndex}")
        //生成恢复点
        val undoSentences : java.util.ArrayList<EditSentence> = arrayListOf()
        action.sentences.forEach {
            val curSentences = listener?.findEditSpans(it)
            if (curSentences != null) {
                undoSentences.addAll(curSentences)
            }
        }
        // If the Callback returns nothing for every sentence, the popped entry is dropped and the
        // watcher is not notified.
        if (undoSentences.isNullOrEmpty()) return
        redoStack.push(TextEditAction(undoSentences, action.cursorBeforeIndex, action.cursorAfterIndex))
        // undo places the cursor at the position recorded after the edit.
        action.cursorAfterIndex?.let {
            listener?.setSelection(it.sentenceId, it.offset)
        }
        notifyWatcher()
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        val action = redoStack.pop()
        log("onTextChanged ${action.sentences.size}, ${action.cursorAfterIndex}, ${action.cursorBeforeIndex}")
        //生成恢复点
        val undoSentences : java.util.ArrayList<EditSentence> = arrayListOf()
        action.sentences.forEach {
            val curSentences = listener?.findEditSpans(it)
            if (curSentences != null) {
                undoSentences.addAll(curSentences)
            }
        }
        if (undoSentences.isNullOrEmpty()) return
        undoStack.push(TextEditAction(undoSentences, action.cursorBeforeIndex, action.cursorAfterIndex))
        // redo places the cursor where it was before the edit.
        action.cursorBeforeIndex?.let {
            listener?.setSelection(it.sentenceId, it.offset)
        }
        notifyWatcher()
    }

    fun canUndo() : Boolean {
        return !undoStack.isEmpty()
    }

    fun canRedo() : Boolean {
        return !redoStack.isEmpty()
    }

    /**
     * Detaches and forgets the watcher, so a later bindWatcher call can attach a fresh one.
     */
    fun removePageTextWatcher(editText: EditText) {
        val oldTextWatcher = pageTextWatcherMap.get(editText)
        if(oldTextWatcher != null){
            editText.removeTextChangedListener(oldTextWatcher)
            pageTextWatcherMap.remove(editText)
        }
    }

    /**
     * Only one Callback is kept, so binding another EditText replaces it for every watcher already
     * attached.
     */
    fun bindWatcher(editText: EditText, listener: Callback) {
        addPageTextWatcher(editText)
        this.listener = listener
    }

    fun setUndoRedoWatcher(undoRedoWatcher: IUndoRedoWatcher?) {
        this.undoRedoWatcher = undoRedoWatcher
    }

    fun notifyWatcher() {
        undoRedoWatcher?.onFlags(redoStack.isEmpty(), undoStack.isEmpty())//第一个表示redoStack是否为空，第二个表示undoStack是否为空。
    }

    /**
     * Each ColoredSpan over start..start+before is matched to a sentence by its width value, with
     * duplicates skipped. Returns null when nothing matches. cursorAfterIndex is left null for
     * onTextChanged to fill in.
     */
    private fun buildEditActionFor(spanText: Spanned, selection: Int, start: Int, before: Int): TextEditAction? {
            val curSpans = spanText.getSpans(start, start + before, ColoredSpan::class.java)
            if(curSpans.isNullOrEmpty()) return null
            val sentences = arrayListOf<EditSentence>()
            val oldList = sentenceSpanList
            // The snapshot is cleared before the loop, so it serves only this edit, while every
            // span in this call reads the same oldList.
            sentenceSpanList = null
            curSpans.forEach { curSpan ->
                val sentenceCur = sentences.firstOrNull { it.sentenceId == curSpan.width }
                // 相同的句子只保存一次
                if(sentenceCur == null) {
                    //找到当前句子段的起始位置
                    val sentenceSpans = arrayListOf<SentenceSpan>()
                    if(oldList != null) {
                        // With a snapshot, the neighbouring run of same-speaker sentences from
                        // findContinuitySentence is saved instead of the single sentence.
                        sentenceSpans.addAll(findContinuitySentence(curSpan.width, oldList))
                    } else {
                        listener?.findSentenceSpan(curSpan.width)?.let {
                            sentenceSpans.add(it)
                        }
                    }
                    if(!sentenceSpans.isNullOrEmpty()) {
                        sentenceSpans.forEach { sentecne ->
                            sentences.add(EditSentence(sentecne.sentenceId, sentecne.startTime, sentecne.endTime, sentecne.content, sentecne.showSpeaker, sentecne.endOfParagraph, sentecne.speakerId))
                        }
                    }
                }
            }
            if(sentences.isEmpty()) return null
            return TextEditAction(sentences, findCursorInfoAt(spanText, selection), null)
    }

    /**
     * Builds a new list, so the in-place sort in findContinuitySentence leaves the caller's list
     * order alone.
     */
    fun setSentenceSpanList(list: List<SentenceSpan>) {
        val oldList = arrayListOf<SentenceSpan>()
        list.forEach {
            oldList.add(it.copy())
        }
        sentenceSpanList = oldList
    }

    /**
     * Of the tagged spans covering selection, picks the one whose sentence starts earliest and
     * returns the offset into it: selection 57 in a span starting at 50 gives 7. Returns null if
     * no sentence matches or the span starts after selection.
     */
    private fun findCursorInfoAt(spanText: Spanned, selection: Int): CursorInfo? {
        val spans = spanText.getSpans(selection, selection, WithTagForegroundColorSpan::class.java)
        if(spans.isNullOrEmpty()) return null
        val spanIds = arrayListOf<SentenceSpan>()
        spans.forEach { span ->
            listener?.findSentenceSpan(span.tag)?.let {
                spanIds.add(it)
            }
        }
        if(spanIds.isEmpty()) return null
        if(spanIds.size > 1) spanIds.sortWith(SentenceIdOrderComparator())
        val span0 = spans.firstOrNull { it.tag == spanIds[0].sentenceId }
        if(span0 != null) {
            val spanStart = spanText.getSpanStart(span0)
            if(selection < spanStart || spanStart == -1) return null
            return CursorInfo(span0.tag, selection - spanStart)
        }
        return null
    }

    private fun addPageTextWatcher(editText: EditText){
        val oldTextWatcher = pageTextWatcherMap.get(editText)
        if(oldTextWatcher != null){
            return
        }
        val pageTextWatcher = object : FullTextAdapter.PageTextWatcher(editText){
            private var inputAction : TextEditAction? = null
            private var text = ""
            // By TextWatcher's parameter order, before here is the length about to be replaced and
            // count is the new length.
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 从开头等长替换且没有句子快照时不记录
                if(start == 0 && count == before && sentenceSpanList == null) return
                inputAction = buildEditActionFor(s as Spanned, editText.selectionStart, start, before)
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // 文本内容未变化时不记录
                if(text == charSequence.toString()) return
                // The cached text starts empty, so the first non-empty change always passes. An
                // unchanged text keeps a pending inputAction for the next change.
                text = charSequence.toString()
                inputAction?.let {
                    it.cursorAfterIndex = findCursorInfoAt(charSequence as Spanned, editText.selectionStart)
                    log("onTextChanged ${it.sentences.size}, ${it.cursorAfterIndex}, ${it.cursorBeforeIndex}")
                    // A fresh edit clears undoStack, so undo() has nothing to pop until redo() has
                    // moved an entry there.
                    redoStack.push(it)
                    inputAction = null
                    undoStack.clear()
                    notifyWatcher()
                }
            }
        };
        editText.removeTextChangedListener(pageTextWatcher)
        editText.addTextChangedListener(pageTextWatcher)
        pageTextWatcherMap.put(editText, pageTextWatcher)
    }

    /**
     * Both comparators order by ascending startTime.
     */
    private class SentenceIdAscComparator : Comparator<SentenceSpan> {
        override fun compare(a: SentenceSpan, b: SentenceSpan): Int = run {
            compareValues(a.startTime, b.startTime)
        }
    }

    private class SentenceIdOrderComparator : Comparator<SentenceSpan> {
        override fun compare(a: SentenceSpan, b: SentenceSpan): Int = run {
            compareValues(a.startTime, b.startTime)
        }
    }

    /**
     * findEditSpans returns what is stored as the reverse entry, setSelection places the cursor,
     * and findSentenceSpan resolves a sentence id.
     */
    interface Callback {
        fun findEditSpans(sentence: EditSentence) : List<EditSentence>?
        fun setSelection(sentenceId: Int, offset: Int)
        fun findSentenceSpan(sentenceId: Int): SentenceSpan?
    }

    /**
     * Sorts in place by startTime. Returns the sentence before sentenceId, that sentence, and the
     * following ones while the speaker matches, stopping after one marked endOfParagraph. E.g. [A,
     * B, C(end), D] with one speaker and target B gives [A, B, C]. An unknown id gives an empty
     * list.
     */
    private fun findContinuitySentence(sentenceId : Int, sentences: ArrayList<SentenceSpan>): ArrayList<SentenceSpan>{
        if(sentences.size > 1) sentences.sortWith(SentenceIdAscComparator())
        val result = arrayListOf<SentenceSpan>()
        var speakId = 0
        var foundCur = false
        var lastSentence: SentenceSpan? = null
        sentences.forEach {
            if(it.sentenceId == sentenceId){
                // The preceding sentence is added whatever its speaker.
                if(lastSentence != null) result.add(lastSentence!!)
                result.add(it)
                foundCur = true
                speakId = it.speakerId
                return@forEach
            } else {
                if(foundCur){
                    if(it.speakerId == speakId) {
                        result.add(it)
                        // Only later sentences are checked for endOfParagraph, never the target
                        // itself.
                        if(it.endOfParagraph) return result
                    } else return result
                }
            }
            lastSentence = it
        }
        return result
    }
}
