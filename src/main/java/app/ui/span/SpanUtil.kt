/*
 * A chainable builder around one SpannableStringBuilder: each append or insert method adds
 * characters and, where styled, attaches a span over exactly those characters, then returns the
 * same builder. into() hands the finished text to a TextView and empties the buffer so the builder
 * can start over. Every span is set with SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted right at
 * a span's edge does not take on its style.
 */
package app.ui.span

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import android.support.annotation.ColorInt

class SpanUtil {
    companion object {
        fun create(): SpanBuilder = SpanBuilder()
    }

    class SpanBuilder {
        val text = SpannableStringBuilder("")

        fun append(
            s: CharSequence?
        ) = apply {
            text.append(s)
        }

        fun insert(
            offset: Int,
            s: CharSequence?
        ) = apply {
            text.insert(offset, s)
        }

        fun appendSpan(
            s: String?,
            span: Any?,
            spanFlags: Int
        ) = apply {
            // The length is read before appending so the span covers only the new characters; with
            // 5 characters present, appending "abc" gives a span from 5 to 8.
            val offsetBeforeAppend = text.length
            text.append(s)
            text.setSpan(span, offsetBeforeAppend, text.length, spanFlags)
        }

        fun appendColor(s: String?, @ColorInt color: Int) =
            appendSpan(s, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        fun appendStyled(s: String?, @ColorInt startColor: Int, @ColorInt endColor: Int) =
            appendSpan(s, GradientTextSpan(startColor, endColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        fun colorRange(
            @ColorInt color: Int,
            start: Int,
            end: Int
        ) = apply {
            text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Returns the end index so a caller can pass it back as searchFromIndex to bold the next
         * occurrence; in "a b a", bolding "a" spans 0 to 1, and a second call from 1 spans 4 to 5.
         * boldText must occur at or after searchFromIndex, otherwise indexOf gives -1 and setSpan
         * gets a negative start.
         */
        fun boldSpan(boldText: String, searchFromIndex: Int = 0): Int {
            val spanStartIndex = text.indexOf(boldText, searchFromIndex)
            val spanEndIndex = spanStartIndex + boldText.length
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                spanStartIndex,
                spanEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return spanEndIndex
        }

        /** Appends a placeholder space that carries the image span. **/
        fun appendImage(
            context: Context,
            resource: Int,
        ) = apply {
            insertImage(context, resource, text.length)
        }

        /** Inserts a placeholder space at [offset] that carries the image span. **/
        fun insertImage(
            context: Context?,
            resource: Int,
            offset: Int
        ) = apply {
            // The inserted space shifts every later character and span one place right, and the
            // image span covers just that one character.
            text.insert(offset, " ")
            text.setSpan(
                CenteredImageSpan(context!!, resource),
                offset,
                offset + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /** Shows the built text in [textView], then resets this builder. **/
        fun into(textView: TextView) {
            textView.text = text
            // Spans are removed and the characters cleared, leaving length 0 so the next append
            // starts at offset 0.
            text.clearSpans()
            text.clear()
        }

    }
}
