/*
 * Watches a Spannable's selection markers and moves a selection edge out of any
 * WithEmptyLineSpeakerSpan or EmptyLineSpan it lands in, placing it at that span's start or end.
 * Span add and change events pass to dealSelection only while enabled. The callback hears every
 * change of the start marker even when the watcher is disabled. The cached offsets skip events
 * whose position equals the last one handled for that marker.
 */
package app.ui.span2

import android.text.Selection
import android.text.Selection.SELECTION_END
import android.text.Selection.SELECTION_START
import android.text.Spannable
import app.log.Logger3
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.span.WithEmptyLineSpeakerSpan

/*
* 控制光标位置
* */
class SelectionSpanWatcher : SpanWatcherAdapter() {

    /**
     * These are the last handled offsets of the start and end markers. They are only updated while
     * enabled.
     */
    private var selectionStart = 0
    private var selectionEnd = 0

    private var callback: SelectionChangedCallback? = null

    /**
     * When false, no snapping happens and the cached offsets stay as they are, but onSpanChanged
     * still calls the callback.
     */
    private var enabled: Boolean = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setSelectionChangedCallback(callback: SelectionChangedCallback) {
        this.callback = callback
    }

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
        super.onSpanAdded(text, what, start, end)
        if(what == SELECTION_START){
            Logger3.logWarning("SpanWatchAdapter", "onSpanAdded what:$what, start:$start, end:$end, mEnable:$enabled" )
        }
        if (!enabled) return
        dealSelection(text, what, start, end)
    }

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        super.onSpanChanged(text, what, ostart, oend, nstart, nend)
        if(what == SELECTION_START) {
            Logger3.logWarning("SpanWatchAdapter", "onSpanChanged what:$what, nstart:$nstart, nend:$nend, mEnable:$enabled")
        }
        // This runs before the enabled check, so the callback fires even while snapping is off.
        if (what == Selection.SELECTION_START){
            callback?.onSelectionChanged(text, nstart)
        }
        if (!enabled) return
        dealSelection(text, what, nstart, nend)
    }

    fun dealSelection(text: Spannable, what: Any, nstart: Int, nend: Int) {
        if (what == SELECTION_END && selectionEnd != nstart) {
            selectionEnd = nstart
            val speakerSpan = text.getSpans(nstart, nend, WithEmptyLineSpeakerSpan::class.java).firstOrNull()
            if(speakerSpan != null) {
                val start = text.getSpanStart(speakerSpan)
                val end = text.getSpanEnd(speakerSpan)
                // Example: for a speaker span over [10,20], an end landing at 11 or 12 goes back
                // to 10, while one at 13 goes on to 20; offset 0 always goes to the span end.
                val newEnd = if(selectionEnd == 0 || selectionEnd > start + 2) end else start
                val oldStart = Selection.getSelectionStart(text)
                // getSelectionStart gives a negative value when there is no start marker, so the
                // selection collapses to a caret at the new end.
                val newStart  = if(oldStart < 0) newEnd else oldStart
                Logger3.logWarning("SpanWatchAdapter", "dealSelection SELECTION_END setSelection:[$newStart, $newEnd]")
                Selection.setSelection(text, newStart, newEnd)
            }
            // The empty-line check still uses the original nstart and nend, so both spans can
            // adjust the selection one after the other.
            val blankSpan = text.getSpans(nstart, nend, EmptyLineSpan::class.java).firstOrNull()
            if (blankSpan != null) {
                val start = text.getSpanStart(blankSpan)
                val end = text.getSpanEnd(blankSpan)
                // Example: for an EmptyLineSpan over [30,31], an end at 31 stays there and any
                // other covered position goes to 30.
                val newEnd = if (selectionEnd == end) end else start
                val oldStart = Selection.getSelectionStart(text)
                val newStart = if(oldStart < 0) newEnd else oldStart
                Selection.setSelection(text, newStart, newEnd)
            }
        }
        // This mirrors the end-marker branch for the start marker, keeping the existing end, or
        // collapsing to the new start when there is no end marker.
        if (what == SELECTION_START && selectionStart != nstart) {
            selectionStart = nstart
            val speakerSpan = text.getSpans(nstart, nend, WithEmptyLineSpeakerSpan::class.java).firstOrNull()
            if(speakerSpan != null) {
                val start = text.getSpanStart(speakerSpan)
                val end = text.getSpanEnd(speakerSpan)
                val newStart  = if(selectionStart == 0 || selectionStart > start+2) end else start
                val oldEnd = Selection.getSelectionEnd(text)
                val newEnd = if(oldEnd < 0) newStart else oldEnd
                Logger3.logWarning("SpanWatchAdapter", "dealSelection SELECTION_START setSelection:[$newStart, $newEnd]")
                Selection.setSelection(text, newStart, newEnd)
            }
            val blankSpan = text.getSpans(nstart, nend, EmptyLineSpan::class.java).firstOrNull()
            if (blankSpan != null) {
                val start = text.getSpanStart(blankSpan)
                val end = text.getSpanEnd(blankSpan)
                val newStart = if (selectionStart == end) end else start
                val oldEnd = Selection.getSelectionEnd(text)
                val newEnd = if(oldEnd < 0) newStart else oldEnd
                Selection.setSelection(text, newStart, newEnd)
            }
        }
    }

    interface SelectionChangedCallback {
        fun onSelectionChanged(text: Spannable, position:Int)
    }

}
