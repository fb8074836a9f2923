/*
 * An image view that plays its drawable only while on screen and not paused by the caller. Two
 * paths call updatePlayback: a global-layout listener registered while the view is attached, and a
 * post after each animatable drawable is set. updatePlayback checks visibility with
 * getGlobalVisibleRect and reads the paused flag, then starts or pauses a Pausable drawable.
 */
package com.evrovan.dictation.ui.image;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import player.control.Pausable;

import java.util.concurrent.atomic.AtomicBoolean;

public class GifView extends AppCompatImageView {
    /**
     * Kept in a field so the same instance can be removed on detach.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> updatePlayback();

    public Rect visibleRect = new Rect();

    /**
     * Null means playback is not paused manually. An AtomicBoolean passed in is shared with the
     * caller, and its later changes are read on the next update.
     */
    public AtomicBoolean paused;

    public GifView(Context context) {
        this(context, null);
    }


    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            // Posting defers the check until after the current work on the UI thread, once the
            // drawable is in place.
            post(() -> updatePlayback());
        }
    }

    public void setPaused(AtomicBoolean paused) {
        this.paused = paused;
    }

    public void setPaused(boolean paused) {
        // Creates the flag on first use and otherwise updates the existing one, which a caller
        // that supplied it also sees. Playback itself changes only on the next updatePlayback.
        if (this.paused == null) {
            this.paused = new AtomicBoolean(paused);
        } else {
            this.paused.set(paused);
        }

    }

    // 可见且未被手动暂停时播放，否则暂停
    public void updatePlayback() {
        Drawable drawable = getDrawable();
        // Only Pausable drawables are controlled; other drawables are left as they are.
        if (drawable instanceof Pausable) {
            final boolean partiallyVisible = getGlobalVisibleRect(visibleRect);
            boolean manuallyPaused = paused != null && paused.get();
            if (partiallyVisible && !manuallyPaused) {
                ((Pausable) drawable).start();
            } else {
                ((Pausable) drawable).pause();
            }
        }
    }
}
