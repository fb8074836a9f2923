package com.evrovan.dictation.ui.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text piece by piece: each appended piece carries its own span, which covers
 * exactly that piece.
 */
public class ForegroundColorSpanBuilder {

    public final SpannableStringBuilder text = new SpannableStringBuilder();

    public static ForegroundColorSpanBuilder create() {
        return new ForegroundColorSpanBuilder();
    }

    public ForegroundColorSpanBuilder append(CharSequence s, Object span) {
        int start = text.length();
        text.append(s);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return text;
    }
}
