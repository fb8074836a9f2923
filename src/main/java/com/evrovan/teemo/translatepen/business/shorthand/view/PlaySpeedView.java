package com.evrovan.teemo.translatepen.business.shorthand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.device.DisplayUtils;

public class PlaySpeedView extends View {
    /**
     * Sizes are converted from dp once, when the class is loaded.
     */
    public static final int ITEM_WIDTH = DisplayUtils.dpToPxInt(54);
    public static final int ITEM_HEIGHT = DisplayUtils.dpToPxInt(70);
    public static final int STROKE_WIDTH = DisplayUtils.dpToPxInt(1);
    public static final int SHORT_TICK_LENGTH = DisplayUtils.dpToPxInt(10);
    public static final int LONG_TICK_LENGTH = DisplayUtils.dpToPxInt(18);
    public static final int UNSELECTED_TEXT_OFFSET = DisplayUtils.dpToPxInt(18);
    public static final int SELECTED_TEXT_OFFSET = DisplayUtils.dpToPxInt(14);
    public static final int UNSELECTED_TICK_START = DisplayUtils.dpToPxInt(48);
    public static final int SELECTED_TICK_START = DisplayUtils.dpToPxInt(40);
    public static final int UNSELECTED_TEXT_SIZE = DisplayUtils.dpToPxInt(14);
    public static final int SELECTED_TEXT_SIZE = DisplayUtils.dpToPxInt(18);
    public static final int TOP_MARGIN = DisplayUtils.dpToPxInt(20);

    /**
     * Must match the length of speedLabels and of itemBounds.
     */
    private final int itemCount = 6;
    /**
     * Index 2 is the "1.0" label and is also the fallback in setSelectedIndex.
     */
    public int selectedIndex = 2;
    public final Rect[] itemBounds = new Rect[itemCount];
    public boolean laidOut = false;
    public final Paint textPaint = new Paint();
    public OnSpeedSelectedListener listener = null;
    public final String[] speedLabels = new String[] {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};

    public PlaySpeedView(@NonNull Context context) {
        this(context, null);
    }

    public PlaySpeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlaySpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        for (int i = 0; i < itemCount; ++i) {
            itemBounds[i] = new Rect();
        }

        // The paint keeps this typeface; drawItem changes only size, colour and stroke.
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "din_alternate_bold.ttf"));
    }

    /**
     * Converts dp to pixels.
     * @param dp Value in dp.
     * @return Value in pixels.
     */
    public static int dpToPx(int dp) {
        return DisplayUtils.dpToPxInt(dp);
    }

    /**
     * Gets current selected index.
     * @return Index selected by user.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Don't draw before the item bounds are laid out.
        if (!laidOut) {
            return;
        }

        // Draw each item.
        for (int i = 0; i < itemCount; ++i) {
            drawItem(canvas, i);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Until a layout passes this check, onDraw draws nothing and touches hit no item.
        if ((right - left > ITEM_WIDTH) && (bottom - top > TOP_MARGIN)) {
            // Centres the row of six items. E.g. a 360dp-wide view: (360 - 6 * 54) / 2 = 18dp left
            // margin.
            final int offset = (right - left - ITEM_WIDTH * (itemCount)) / 2;

            for (int i = 0; i < itemCount; ++i) {
                itemBounds[i].left = offset + ITEM_WIDTH * i;
                itemBounds[i].top = TOP_MARGIN;
                itemBounds[i].right = itemBounds[i].left + ITEM_WIDTH;
                itemBounds[i].bottom = itemBounds[i].top + ITEM_HEIGHT;
            }

            laidOut = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Moves the selection as the finger drags across items; touches outside every item keep
        // the current one.
        final int newIndex = indexAt((int)event.getX(), (int)event.getY());
        if (selectedIndex != newIndex && newIndex != -1) {
            selectedIndex = newIndex;
            invalidate();
        }
        // The listener gets the final selection on lift or cancel, even when the finger lifts outside
        // every item.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onSpeedSelected(selectedIndex);
            }
        }
        // Always consumes the event, so ACTION_MOVE and ACTION_UP keep arriving after ACTION_DOWN.
        return true;
    }

    /**
     * Interface to notify the ItemSelected event.
     */
    public interface OnSpeedSelectedListener {
        /**
         * Notify the selected event with the index selected by user.
         * @param index the selected index.
         */
        void onSpeedSelected(int index);
    }

    /**
     * Set the OnSpeedSelectedListener of the widget.
     * @param l the listener
     */
    public void setItemSelectedListener(@Nullable OnSpeedSelectedListener l) {
        listener = l;
    }

    /**
     * Set the selected index of the widget. If newIndex out of range, it will be reset to default(2).
     * @param newIndex New selected index by user
     */
    public void setSelectedIndex(int newIndex) {
        // Any out-of-range index falls back to 2.
        selectedIndex = (newIndex < 0 || newIndex >= itemCount) ? 2 : newIndex;
        invalidate();
    }

    /**
     * Retrieves the index of item where lies the given coordinate.
     *
     * @param x X coordinate.
     * @param y Y coordinate.
     * @return the index of item.
     */
    public final int indexAt(int x, int y) {
        for (int i = 0; i < itemCount; ++i) {
            // Bounds are inclusive, so an x on the edge shared by two items maps to the lower
            // index.
            if (x >= itemBounds[i].left && x <= itemBounds[i].right && y >= itemBounds[i].top && y <= itemBounds[i].bottom) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws the single item at the given index.
     *
     * @param canvas Canvas reference.
     * @param index The index of item.
     */
    public final void drawItem(@NonNull Canvas canvas, int index) {
        if (index < 0 || index >= itemCount) {
            return;
        }

        final String label = speedLabels[index];
        final Rect bound = itemBounds[index];
        final boolean isSelected = (index == selectedIndex);
        final int textSize = isSelected ? SELECTED_TEXT_SIZE : UNSELECTED_TEXT_SIZE;
        final int labelColor = isSelected ? 0xff5454ff : 0xff807ea2;
        final int labelMargin = isSelected ? SELECTED_TEXT_OFFSET : UNSELECTED_TEXT_OFFSET;
        final int tickColor = isSelected ? 0xff5454ff : 0xffe3e2ff;
        final int tickTopMargin = isSelected ? SELECTED_TICK_START : UNSELECTED_TICK_START;
        final int tickLength = isSelected ? LONG_TICK_LENGTH : SHORT_TICK_LENGTH;

        textPaint.setTextSize(textSize);
        textPaint.setColor(labelColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // fontMetrics.top is negative, so subtracting it puts the top of the glyphs labelMargin
        // below the item top: 14dp when selected, 18dp otherwise.
        canvas.drawText(label, (bound.left + bound.right) / 2, bound.top + labelMargin - (int)fontMetrics.top, textPaint);

        textPaint.setColor(tickColor);
        textPaint.setStrokeWidth(STROKE_WIDTH);
        // A vertical tick at the item centre. Both ticks end 58dp below the item top: 40 + 18 when
        // selected, 48 + 10 otherwise.
        canvas.drawLine(bound.left + (bound.right - bound.left) / 2.0f, bound.top + tickTopMargin, bound.left + (bound.right - bound.left) / 2.0f, bound.top + tickTopMargin + tickLength, textPaint);
    }
}
