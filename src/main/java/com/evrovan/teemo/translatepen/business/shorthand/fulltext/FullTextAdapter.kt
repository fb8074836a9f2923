/*
 * Page index (row minus one) is the key to everything: pages holds the data, and boundEditTexts
 * maps each index to the EditText now showing it. That map lets highlighting, undo/redo selection
 * and outside touches reach on-screen text. In edit mode each bind attaches the
 * UndoRedoController's watcher and a content watcher that syncs the page. Undo or redo goes
 * through undoRedoCallback, which rewrites a sentence, rebuilds its page text and rebinds that
 * row.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.edit.text.TextEditAction.EditSentence
import app.edit.text.UndoRedoController
import app.fulltext.bean.Page
import app.fulltext.bean.SentenceSpan
import app.log.log
import app.ui.span.SpanLinkMovementMethod
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.IUndoRedoWatcher
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.span.WithTagForegroundColorSpan
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.widget.CustomizeEditText

/**
 * The transcript list: row 0 is the header (title, date, word count), each further row one Page
 * shown in its own EditText. Only while editing may the text change; every change is written
 * back into the page's sentences, so saving reads the sentences as they stand. The sentence being
 * played is drawn in the highlight colour.
 */
class FullTextAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type constants for the header row and page rows. The highlight colour is parsed once
     * and shared by all instances.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PAGE = 1
        private val HIGHLIGHT_COLOR = Color.parseColor("#5454ff")
    }

    /**
     * onTextChanged fires after every synced edit and every undo/redo restore. onCursorChanged
     * gets the clicked sentence's start time and the cursor index, and onSelectionSentenceChanged
     * gets a span's tag from setCursor.
     */
    interface Listener {
        fun onSelectionSentenceChanged(sentenceId: Int)
        fun onTextChanged()
        fun onCursorChanged(startTime: Long, index: Int)
        fun onEditTextClick(editText: EditText)
    }

    /**
     * A text watcher tied to one page's EditText; the callbacks do nothing unless overridden.
     */
    abstract class PageTextWatcher(val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * contentWatcher is kept so a rebind can detach the watcher of the page this EditText showed
     * before. Otherwise a recycled EditText would go on writing into the old page's sentences.
     */
    private class PageHolder(val editText: EditText) : RecyclerView.ViewHolder(editText) {
        var contentWatcher: TextWatcher? = null
    }

    /**
     * Set through setHeaderView before the list is laid out; without it the header row is an empty
     * View.
     */
    private var headerView: View? = null
    private val pages = ArrayList<Page>()
    private var showSpeaker = false
    private var canEdit = false
    private var keyBoardShown = false
    private var listener: Listener? = null
    private var typeface: Typeface? = null
    private var textSize = 0
    /**
     * The sentence now drawn in HIGHLIGHT_COLOR, compared by identity. setData resets it because
     * its spans belonged to the old pages.
     */
    private var highlight: SentenceSpan? = null
    /**
     * Binding removes an EditText's earlier entry first, so each EditText appears under at most
     * one page index.
     */
    private val boundEditTexts = HashMap<Int, EditText>()
    private val undoRedoController = UndoRedoController()

    /**
     * findEditSpans puts a sentence back to a stored state and returns the state it replaced.
     * setSelection moves the cursor into a restored sentence. findSentenceSpan looks a sentence up
     * across all pages.
     */
    private val undoRedoCallback = object : UndoRedoController.Callback {
        override fun findEditSpans(sentence: EditSentence): List<EditSentence>? {
            val pageIndex = findPageIndexBySentenceId(sentence.sentenceId)
            // Returns null when no page holds the sentence any more, so nothing is restored.
            if (pageIndex < 0) return null
            val span = pages[pageIndex].findSentenceById(sentence.sentenceId) ?: return null
            // The state before restoring goes to the other stack, so the step can be taken back.
            val current = EditSentence(span.sentenceId, span.startTime, span.endTime, span.content,
                    span.showSpeaker, span.endOfParagraph, span.speakerId)
            span.startTime = sentence.startTime
            span.endTime = sentence.endTime
            span.content = sentence.content
            span.showSpeaker = sentence.showSpeaker
            span.endOfParagraph = sentence.endOfParagraph
            span.speakerId = sentence.speakerId
            // The span fields have changed, so the page text built from them is rebuilt, and its
            // row, page index plus one for the header, is rebound.
            buildPageText(pages[pageIndex])
            notifyItemChanged(pageIndex + 1)
            listener?.onTextChanged()
            return listOf(current)
        }

        // The cursor goes to the sentence's span start plus offset, capped at the text length. For
        // example, start 10, offset 5 and length 12 give 12. The work is posted to the EditText
        // rather than done at once, and nothing happens when the page has no bound EditText or the
        // span is no longer in its text.
        override fun setSelection(sentenceId: Int, offset: Int) {
            val pageIndex = findPageIndexBySentenceId(sentenceId)
            val editText = boundEditTexts[pageIndex] ?: return
            val span = pages[pageIndex].findSentenceById(sentenceId) ?: return
            editText.post {
                val start = editText.editableText.getSpanStart(span.foregroundColorSpan)
                if (start >= 0) {
                    editText.setSelection(Math.min(start + offset, editText.editableText.length))
                }
            }
        }

        override fun findSentenceSpan(sentenceId: Int): SentenceSpan? {
            val pageIndex = findPageIndexBySentenceId(sentenceId)
            return if (pageIndex < 0) null else pages[pageIndex].findSentenceById(sentenceId)
        }
    }

    fun setHeaderView(view: View) {
        headerView = view
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setUndoRedoWatcher(watcher: IUndoRedoWatcher?) {
        undoRedoController.setUndoRedoWatcher(watcher)
    }

    /**
     * Rebuilds every page's text before notifying, so rows bind finished text. It also clears undo
     * history, whose steps refer to the replaced pages.
     */
    fun setData(list: List<Page>, isSpeaker: Boolean) {
        log(this, "setData pages:${list.size}, isSpeaker:$isSpeaker")
        pages.clear()
        pages.addAll(list)
        showSpeaker = isSpeaker
        highlight = null
        pages.forEach { buildPageText(it) }
        undoRedoController.clearHistory()
        notifyDataSetChanged()
    }

    fun getPages(): List<Page> = pages

    fun getPage(sentenceId: Int): Page? {
        val index = findPageIndexBySentenceId(sentenceId)
        return if (index < 0) null else pages[index]
    }

    fun isEmpty(): Boolean = pages.isEmpty()

    /**
     * True also when there are no pages, since all over an empty list is true.
     */
    fun isContentEmpty(): Boolean = pages.all { page -> page.sentenceList.all { it.content.isEmpty() } }

    fun isNeedShowSpeaker(): Boolean = showSpeaker

    /**
     * Only sets the flag; the page text follows on the next refreshSpeakerList or
     * onSpeakerSwitchChanged.
     */
    fun setShowSpeaker(show: Boolean) {
        showSpeaker = show
    }

    /**
     * Text is rebuilt first and notified second, so the rebound rows show the new speaker layout.
     */
    fun onSpeakerSwitchChanged() {
        refreshSpeakerList()
        refresh()
    }

    fun refreshSpeakerList() {
        pages.forEach { buildPageText(it) }
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun isCanEdit(): Boolean = canEdit

    /**
     * Leaving edit mode clears history and tells the watcher, so undo and redo can read as
     * unavailable. Rows from 1 on are rebound, leaving the header alone, which reapplies
     * focusability and attaches or drops the text watchers.
     */
    fun setCanEdit(edit: Boolean) {
        canEdit = edit
        if (!edit) {
            undoRedoController.clearHistory()
            undoRedoController.notifyWatcher()
        }
        notifyItemRangeChanged(1, pages.size)
    }

    fun setKeyBoardShown(shown: Boolean) {
        keyBoardShown = shown
    }

    /**
     * size is in pixels. A size of 0 or below leaves each EditText's own text size unchanged at
     * bind time.
     */
    fun setTypeface(typeface: Typeface, size: Int) {
        this.typeface = typeface
        this.textSize = size
        notifyDataSetChanged()
    }

    fun canUndo(): Boolean = undoRedoController.canUndo()

    fun canRedo(): Boolean = undoRedoController.canRedo()

    /**
     * Both go through undoRedoCallback, which rewrites the sentence and rebinds its row.
     */
    fun undo() = undoRedoController.undo()

    fun redo() = undoRedoController.redo()

    /**
     * Row of the page that holds time; the header row comes first, so page 0 is row 1. -1 when
     * no page holds it.
     */
    fun findPosition(time: Long): Int {
        // For example, a time inside a sentence of page 2 gives index 2 and row 3.
        val index = pages.indexOfFirst { it.findSentence(time) != null }
        return if (index < 0) -1 else index + 1
    }

    /**
     * Pages are scanned in order and the first sentence found is returned. The return inside
     * forEach leaves the whole function, since the lambda is inlined.
     */
    fun getSentenceSpanAt(time: Long): SentenceSpan? {
        pages.forEach { page ->
            page.findSentence(time)?.let { return it }
        }
        return null
    }

    fun getHighlight(): SentenceSpan? = highlight

    /**
     * Moves the highlight to the sentence playing at time and tells whether that sentence is now
     * the highlighted one.
     */
    fun isSameHighlight(time: Long): Boolean {
        // Returns false only when no sentence covers time; otherwise it returns true whether or
        // not the highlight moved.
        val span = getSentenceSpanAt(time) ?: return false
        // Repaints only when the sentence changes: the old one goes back to black and the new one
        // is coloured. The page's bound EditText is passed along, or null when none is bound.
        if (span !== highlight) {
            clearHighlight()
            val pageIndex = findPageIndexBySentenceId(span.sentenceId)
            if (pageIndex >= 0) {
                span.changeForegroundColor(pages[pageIndex].spannableStringBuilder, HIGHLIGHT_COLOR, boundEditTexts[pageIndex])
            }
            highlight = span
        }
        return true
    }

    /**
     * Resets the colour to black rather than to any earlier colour of the span.
     */
    fun clearHighlight() {
        val old = highlight ?: return
        val pageIndex = findPageIndexBySentenceId(old.sentenceId)
        if (pageIndex >= 0) {
            old.changeForegroundColor(pages[pageIndex].spannableStringBuilder, Color.BLACK, boundEditTexts[pageIndex])
        }
        highlight = null
    }

    /**
     * Marks the keyboard hidden when the screen is no longer visible.
     */
    fun onInvisible() {
        keyBoardShown = false
    }

    /**
     * A touch outside the focused page ends its focus.
     */
    fun handleOutTouch(x: Int, y: Int) {
        // Only the first focused EditText found is checked. x and y are screen coordinates, since
        // they are compared with the global visible rect.
        boundEditTexts.values.firstOrNull { it.hasFocus() }?.let { editText ->
            val rect = Rect()
            editText.getGlobalVisibleRect(rect)
            if (!rect.contains(x, y)) {
                editText.clearFocus()
            }
        }
    }

    /**
     * Reports the tag of the first tagged colour span covering index; nothing is reported when no
     * span covers it.
     */
    fun setCursor(editText: EditText, index: Int) {
        val spans = editText.editableText.getSpans(index, index, WithTagForegroundColorSpan::class.java)
        spans.firstOrNull()?.let {
            listener?.onSelectionSentenceChanged(it.tag)
        }
    }

    /**
     * One more row than pages, for the header.
     */
    override fun getItemCount(): Int = pages.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_PAGE

    /**
     * Ids are row positions, so a row keeps its id even when a different page moves into it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            // A View can have only one parent, so the header is detached from any earlier one
            // before a new holder wraps it.
            val header = headerView ?: View(parent.context)
            (header.parent as? ViewGroup)?.removeView(header)
            return HeaderHolder(header)
        }
        // Page rows are built in code rather than inflated. The background is cleared and
        // SpanLinkMovementMethod lets the text spans take clicks.
        val editText = CustomizeEditText(parent.context)
        editText.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editText.background = null
        editText.movementMethod = SpanLinkMovementMethod()
        return PageHolder(editText)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PageHolder) return
        val pageIndex = position - 1
        val page = pages[pageIndex]
        val editText = holder.editText
        // Both watchers are removed before setText. Otherwise loading the new page's text would
        // run syncPage for the page this EditText showed before.
        holder.contentWatcher?.let { editText.removeTextChangedListener(it) }
        undoRedoController.removePageTextWatcher(editText)
        // Drops this EditText's earlier page index before mapping it to the new one.
        boundEditTexts.entries.removeAll { it.value === editText }
        boundEditTexts[pageIndex] = editText

        typeface?.let { editText.typeface = it }
        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        editText.setText(page.spannableStringBuilder, TextView.BufferType.EDITABLE)
        // Focus and cursor follow canEdit, so in read mode the text cannot be focused or typed
        // into.
        editText.isFocusable = canEdit
        editText.isFocusableInTouchMode = canEdit
        editText.isCursorVisible = canEdit
        // A click reports the EditText and then the start time of the sentence under the cursor.
        // Nothing is reported for the time when no tagged span covers the cursor.
        editText.setOnClickListener {
            listener?.onEditTextClick(editText)
            val index = Selection.getSelectionStart(editText.editableText)
            val span = editText.editableText.getSpans(index, index, WithTagForegroundColorSpan::class.java).firstOrNull()
            if (span != null) {
                listener?.onCursorChanged(span.startTime, index)
            }
        }
        // The watchers are attached after setText, so loading the text does not count as an edit
        // or an undo step.
        if (canEdit) {
            undoRedoController.setSentenceSpanList(page.sentenceList)
            undoRedoController.bindWatcher(editText, undoRedoCallback)
            val watcher = object : PageTextWatcher(editText) {
                override fun afterTextChanged(s: Editable) {
                    // Every change is synced at once, so the sentences always match the text
                    // shown.
                    syncPage(page, s)
                    listener?.onTextChanged()
                }
            }
            editText.addTextChangedListener(watcher)
            holder.contentWatcher = watcher
        } else {
            // The old watcher was already removed above, so in read mode the page has no content
            // watcher.
            holder.contentWatcher = null
        }
    }

    /**
     * Reads each sentence back from the range its colour span covers in the edited text.
     */
    private fun syncPage(page: Page, text: Editable) {
        // A sentence whose span has left the text (start -1) keeps its previous content. A span
        // covering 4 to 9 sets content to the characters at 4 through 8.
        page.sentenceList.forEach { sentence ->
            val span = sentence.foregroundColorSpan
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start >= 0 && end >= start) {
                sentence.content = text.subSequence(start, end).toString()
            }
        }
        // After the sentences are updated, the page's builder is synced to the edited text.
        page.syncSpannableStringBuilder(text)
    }

    /**
     * Rebuilds the page's text either with speakers or without, following showSpeaker.
     */
    private fun buildPageText(page: Page) {
        if (showSpeaker) {
            page.showContentWithSpeaker()
        } else {
            page.showNormalContent()
        }
    }

    /**
     * Scans the pages in order and returns -1 when no page holds the id. Callers check for -1
     * before indexing pages.
     */
    private fun findPageIndexBySentenceId(sentenceId: Int): Int =
            pages.indexOfFirst { it.findSentenceById(sentenceId) != null }
}
