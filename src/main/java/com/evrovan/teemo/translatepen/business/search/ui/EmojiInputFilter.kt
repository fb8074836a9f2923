/*
 * Rejects a whole inserted chunk by returning an empty replacement when the regex finds a
 * character from its listed ranges anywhere in the source; returning null keeps the input
 * unchanged.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class EmojiInputFilter : InputFilter {
    internal var mEmoji = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val emojiMatcher = mEmoji.matcher(source)
        return if (emojiMatcher.find()) {
            ""
        } else null

    }
}
