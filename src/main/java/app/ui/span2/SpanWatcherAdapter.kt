package app.ui.span2

import android.text.SpanWatcher
import android.text.Spannable

/**
 * SpanWatcher whose callbacks do nothing; subclasses override only the ones they need.
 */
open class SpanWatcherAdapter : SpanWatcher {

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
    }
}
