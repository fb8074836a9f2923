/*
 * Title text view that takes its text, style and listener from a TitleBarConfig. After each layout
 * it shrinks the font one dip at a time until the text fits. applyItem sets the size range the
 * shrinking uses, so shrinking happens only once it has run.
 */
package com.evrovan.dictation.ui.titlebar;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import ui.titlebar.TitleBarConfig;
import app.ui.listener.ThrottledClickListener;

/**
 * 标题，文字放不下时缩小字号
 */
public class TitleView extends AppCompatTextView {

    public int maxTextSize;
    public int minTextSize;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyItem(TitleBarConfig config) {
        if (config != null) {
            setText(config.title);
            setBackgroundResource(config.iconRes);
            setTextColor(config.textColor);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
            setTypeface(getTypeface(), config.titleStyle);
            setEllipsize(config.ellipsize);
            if (config.clickListener != null) {
                setOnClickListener(new ThrottledClickListener(config.clickListener));
            }
            // The config's textSize is the starting, largest size, and defaultTextSize is the
            // floor.
            minTextSize = config.defaultTextSize;
            maxTextSize = config.textSize;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shrinkText();
    }

    // 从最大字号开始逐级缩小，直到文字放得下或到达最小字号
    public final void shrinkText() {
        // No floor set, or no range to shrink through.
        if (minTextSize == 0 || minTextSize == maxTextSize) {
            return;
        }
        int currentSize = maxTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentSize);
        float textWidth = this.getPaint().measureText(this.getText().toString());
        // Text is measured against the full view width, padding included. Example: max 18, min 14,
        // with text too wide at 18 and 17 but fitting at 16, the loop stops at 16.
        while (textWidth > this.getWidth() && currentSize > minTextSize){
            currentSize--;
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentSize);
            textWidth = this.getPaint().measureText(this.getText().toString());
        }
    }
}
