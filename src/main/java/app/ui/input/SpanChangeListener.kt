package app.ui.input

import android.text.Spanned

/**
 * Each call receives the whole text plus the affected span's start and end offsets.
 */
interface SpanChangeListener {

    fun onSpanInserted(text: Spanned, start: Int, end: Int)

    fun onSpanRemoved(text: Spanned, start: Int, end: Int)

}
