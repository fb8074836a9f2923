/*
 * A CornerImageView whose isCircle flag is set in the constructor, so every view of this type
 * draws as a circle.
 */
package com.evrovan.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evrovan.dictation.ui.image.CornerImageView;

/**
 * Circular image view (the avatar): a CornerImageView always in circle mode.
 */
public class RoundImageView extends CornerImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors chain here, so each path sets the flag after super returns,
        // overriding any value the parent left.
        isCircle = true;
    }
}
