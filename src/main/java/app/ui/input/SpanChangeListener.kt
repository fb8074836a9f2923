package app.ui.input

import android.text.Spanned

/**
 * Called before a copy or cut; each call receives the whole text plus the selection's start and end
 * offsets.
 */
interface SpanChangeListener {

    fun onCut(text: Spanned, start: Int, end: Int)

    fun onCopy(text: Spanned, start: Int, end: Int)

}
