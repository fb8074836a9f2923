/*
 * Gives each new Editable every NoCopySpan passed in, spanning the whole text.
 * SPAN_INCLUSIVE_INCLUSIVE lets the span grow with text inserted at either edge. The same span
 * instances are shared by every Editable this factory creates.
 */
package app.ui.span2

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned

class SpannableEditableFactory(vararg val spans: NoCopySpan) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val editable = SpannableStringBuilder(source)
        for (span: NoCopySpan in spans) {
            editable.setSpan(span, 0, source.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return editable
    }

}
