/*
 * Shortens a text with an end ellipsis while keeping its last `count` characters visible after the
 * ellipsis, and hands the result to a callback. The work is posted to the main looper, so the
 * view's width and paint are read when that message runs, not when the method is called.
 */
package com.evrovan.base.view

import android.content.Context
import android.os.Looper
import android.support.v7.widget.AppCompatTextView
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import kotlin.math.roundToInt

class EndEllipseWithSuffixTextView(context: Context?, attrs: AttributeSet?) :
    AppCompatTextView(context!!, attrs) {

    companion object {
        private val mainHandler = android.os.Handler(Looper.getMainLooper())
    }

    fun setEndEllipseCount(text: CharSequence, count: Int, result: (CharSequence) -> Unit) {
        mainHandler.post {
            val textWidth = paint.measureText(text.toString())
            // Text is returned unchanged when the view has no width yet, the whole text already
            // fits, or no suffix is requested.
            if (width == 0 || width >= textWidth || count == 0) {
                result(text)
                return@post
            }

            ellipsize = TextUtils.TruncateAt.END
            // `count` must not exceed the text length, or the start index goes negative and
            // subSequence throws.
            val suffix = text.subSequence(text.length - count, text.length).toString()
            val suffixWidth = paint.measureText(suffix)
            // The layout and ellipsize widths are both the view width minus the suffix width. For
            // example, width 300 and suffix 40.4 give round(259.6) = 260 px. The ellipsized text
            // fits in 260 px, so with the suffix added it fits in about 300.
            val ellipsizedLayout = BoringLayout.make(
                text, paint, (width - suffixWidth).roundToInt(),
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                BoringLayout.Metrics(),
                true, TextUtils.TruncateAt.END, (width - suffixWidth).roundToInt()
            )
            result(
                if (ellipsizedLayout.text is SpannableString) {
                    val span = SpannableStringBuilder(ellipsizedLayout.text)
                    span.append(suffix)
                } else {
                    ellipsizedLayout.text.toString() + suffix
                }
            )
        }
    }
}
