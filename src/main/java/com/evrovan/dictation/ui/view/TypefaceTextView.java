/*
 * When the customFont attribute names a file in the app's assets, this text view loads that
 * typeface and applies it; without the attribute it keeps its normal typeface.
 */
package com.evrovan.dictation.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evrovan.dictation.ui.R;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        String fontFileName = typedArray.getString(R.styleable.TypefaceTextView_customFont);
        if (fontFileName != null) {
            loadFont(context, fontFileName);
        }
        typedArray.recycle();
    }

    public final void loadFont(Context context, String fontFileName) {
        try {
            // Each view creates its own Typeface from assets. If loading throws, for example
            // because the file is missing, the exception is caught and the view keeps its current
            // typeface.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            this.setTypeface(typeface);
        } catch (Exception ignore) {
        }
    }
}
