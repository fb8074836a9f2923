/*
 * Caps an edit field at maxLength chars, keeping surrogate pairs whole and toasting the limit.
 */
package g.k.c.a.time

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import app.ui.toast.TextToast
import com.evrovan.dictation.business.R

class TitleLengthFilter(val maxLength:Int, val context: Context) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                        dstart: Int, dend: Int): CharSequence? {
        // Room left after the replaced range is taken out: maxLength 10, dest length 8, replacing
        // 2 chars gives 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep <= 0) {
            TextToast.show(context.getString(R.string.title_limit_num, maxLength))
            return ""
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            var adjustPosition = start + keep
            // A cut after a high surrogate would split a pair, so it moves back one char; if
            // nothing is left, the input is dropped.
            if (Character.isHighSurrogate(source[adjustPosition - 1])) {
                adjustPosition--
                if (adjustPosition == start) {
                    TextToast.show(context.getString(R.string.title_limit_num, maxLength))
                    return ""
                }
            }
            val subSeq = source.subSequence(start, adjustPosition)
            // Toasts when dest plus the kept text reaches maxLength; the cut text is returned
            // either way.
            if ((dest.toString() + subSeq.toString()).length >= maxLength) {
                TextToast.show(context.getString(R.string.title_limit_num, maxLength))
            }
            return subSeq
        }
    }
}
