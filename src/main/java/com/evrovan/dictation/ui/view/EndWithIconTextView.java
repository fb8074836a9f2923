package com.evrovan.dictation.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

/**
 * A title that ends with its end compound drawable (the edit icon) drawn inline after the last
 * character; getRealText returns the text as set, without the icon.
 */
public class EndWithIconTextView extends AppCompatTextView {

    public CharSequence realText;
    public Drawable icon;

    public EndWithIconTextView(Context context) {
        this(context, null);
    }

    public EndWithIconTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The end drawable of the layout becomes the inline icon.
        icon = getCompoundDrawablesRelative()[2];
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            setCompoundDrawablesRelative(null, null, null, null);
            setText(realText);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        realText = text == null ? "" : text;
        if (icon == null || realText.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(realText).append(" ");
        builder.setSpan(new ImageSpan(icon), builder.length() - 1, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(builder, type);
    }

    public String getRealText() {
        return realText == null ? "" : realText.toString();
    }
}
