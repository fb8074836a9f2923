package com.evrovan.teemo.translatepen.business.shorthand.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evrovan.teemo.translatepen.R;

/**
 * TextView that trims its text to a number of lines and toggles between trimmed and full text on click.
 */
public class ExpandableTextView extends AppCompatTextView {
    
    /** Max lines to show when trimming. */
    public int trimLines;
    /** End index of text when collapsed. */
    public int trimEndIndex;
    /** True while the text is shown trimmed. */
    public boolean trimmed = true;
    /** Full text set on the view. */
    public CharSequence fullText;
    /** TextView buffer type. */
    public BufferType bufferType;
    /** Color of clickable text. */
    public int clickableColor;
    /** Span that handles toggling. */
    public ToggleSpan toggleSpan;
    /** Whether the full text is clickable to trim it again. */
    public boolean showTrimExpandedText;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults: 4 lines, black clickable colour, and full text clickable to trim again.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        trimLines = ta.getInt(R.styleable.ExpandableTextView_trimLines, 4);
        clickableColor = ta.getColor(R.styleable.ExpandableTextView_colorClickableText, ContextCompat.getColor(context, R.color.black));
        showTrimExpandedText = ta.getBoolean(R.styleable.ExpandableTextView_showTrimExpandedText, true);

        // The TypedArray must be recycled after its last read.
        ta.recycle();

        toggleSpan = new ToggleSpan();
        // The layout listener must be registered before the first layout so trimEndIndex is known
        // once line counts exist.
        registerLayoutListener();
        refreshText();
    }

    @Override
public void setText(CharSequence text, BufferType type) {
        // The view never shows raw text directly; every setText goes through selectDisplayText.
        fullText = text;
        bufferType = type;
        refreshText();
    }

    /**
     * Specify where trim operation will be performed, end of which line.
     *
     * @param trimLines Line to trim at.
     */
    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    public final void refreshText() {
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the press flash.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    private CharSequence getDisplayableText() {
        return selectDisplayText(fullText);
    }

    /**
     * Cuts the text shortly before the trim end index and appends an ellipsis; the result is clickable to expand.
     * @return the trimmed text.
     */
    public final CharSequence buildTrimmedText() {
        fullText.length();
        // Drops 5 characters to make room for "... ", e.g. trimEndIndex 120 keeps characters
        // 0-114. Any index of 5 or less leaves only "... ".
        int end = Math.min(fullText.length(), Math.max(0, trimEndIndex - 5));
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText, 0, end).append("... ");
        applyToggleSpan(builder);
        return builder;
    }

    /**
     * Returns the full text, made clickable to trim it again if showTrimExpandedText is set.
     * @return the full text.
     */
    public final CharSequence buildExpandedText() {
        // With showTrimExpandedText false, the full text has no toggle span, so a tap does not
        // trim it again.
        if (showTrimExpandedText) {
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText, 0, fullText.length());
            applyToggleSpan(builder);
            return builder;
        }
        return fullText;
    }

    /**
     * Makes the whole given text toggle between trimmed and full text on click.
     * @param s Given string builder.
     * @return given string builder as CharSequence.
     */
    public final CharSequence applyToggleSpan(SpannableStringBuilder s) {
        // The span covers the whole text, so a tap anywhere toggles.
        s.setSpan(toggleSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            trimmed = !trimmed;
            refreshText();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The underline and link colour of ClickableSpan are not applied, because super is not
            // called; only clickableColor is set.
            ds.setColor(clickableColor);
        }
    }

    /**
     * Based on the current expanded/trimmed state, checks whether the text will be trimmed
     * when textView is layed out and returns the relevant string.
     *
     * @param fullText Text to display.
     * @return Text to display after layout.
     */
    public final CharSequence selectDisplayText(CharSequence fullText) {
        // A trimEndIndex of 0 or below turns off all trimming and shows fullText unchanged.
        if (fullText != null && trimEndIndex > 0) {
            if (trimmed) {
                // Trimmed only if the layout really has more lines than trimLines.
                if (getLayout().getLineCount() > trimLines) {
                    return buildTrimmedText();
                }
            } else {
                fullText = buildExpandedText();
            }
        }

        return fullText;
    }

    /**
     * Register a callback to be invoked when the ViewTree
     * has been fully laid out. Should only refresh text once.
     */
    public final void registerLayoutListener() {
        // Runs once: the listener removes itself on the first layout. trimEndIndex is not
        // recomputed for later text or setTrimLines.
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // JELLY_BEAN added this name; older releases only have the deprecated
                            // method.
                            obs.removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            obs.removeGlobalOnLayoutListener(this);
                        }
                        computeTrimEndIndex();
                        refreshText();
                    }
                });

    }

    public final void computeTrimEndIndex() {
        try {
            // trimLines 0 cuts after the first line, the same as trimLines 1.
            if (trimLines == 0) {
                trimEndIndex = getLayout().getLineEnd(0);
            } else if (trimLines > 0 && getLineCount() >= trimLines) {
                // E.g. trimLines 4 cuts at the end offset of line index 3, the fourth line.
                trimEndIndex = getLayout().getLineEnd(trimLines - 1);
            } else {
                // Negative trimLines or too few lines: -1 turns trimming off.
                trimEndIndex = -1;
            }
        } catch (Exception ex) {
            // On failure, such as no layout yet, trimEndIndex keeps its previous value.
            ex.printStackTrace();
        }
    }

}
