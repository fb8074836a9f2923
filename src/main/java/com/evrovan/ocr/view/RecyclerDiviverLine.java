/*
 * Item decoration that reserves space after each list item and paints a divider in it, for
 * vertical or horizontal linear layouts. getItemOffsets adds dividerSize pixels below or to the
 * right of each item, and onDraw calls drawVertical or drawHorizontal to fill that gap. The
 * theme's list divider drawable is always loaded. The four-argument constructor also adds a fill
 * paint of a chosen colour and size, drawn on top of it. Items that are RefreshHead, or instances
 * of excludedViewClass, get no space.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线
 */
public class RecyclerDiviverLine extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read for the default divider drawable.
     */
    public static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};

    public Drawable divider;
    public Paint dividerPaint;

    /**
     * Divider thickness in pixels.
     */
    public int dividerSize = 2;

    public int orientation;

    /**
     * Optional extra view type that, like RefreshHead, gets a zero-size divider.
     */
    public Class<? extends View> excludedViewClass;

    /**
     * 默认分割线：使用主题的 listDivider，高度为2px
     *
     * @param context
     * @param orientation 列表方向
     */
    public RecyclerDiviverLine(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws.
        if (orientation != LinearLayoutManager.VERTICAL
                && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation 列表方向
     * @param dividerSize 分割线高度
     * @param dividerColor 分割线颜色
     */
    public RecyclerDiviverLine(Context context, int orientation, int dividerSize,
                               int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        // The paint is created only here, so the two-argument constructor draws with the theme
        // drawable alone.
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each divider spans the parent's padded height and starts after the child's right margin. The
     * loop stops before the last child, so no divider follows the last laid-out item, although
     * getItemOffsets still reserves its gap.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // Excluded children get size 0, which gives empty bounds and draws nothing visible.
            int size = (excludedViewClass == null ?
                    !(child instanceof RefreshHead) :
                    !(excludedViewClass.isInstance(child) || child instanceof RefreshHead)) ? dividerSize : 0;
            final int right = left + size;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Mirrors drawHorizontal for vertical lists: each divider spans the padded width and starts
     * below the child's bottom margin.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            int size = (excludedViewClass == null ?
                    !(child instanceof RefreshHead) :
                    !(excludedViewClass.isInstance(child) || child instanceof RefreshHead)) ? dividerSize : 0;
            final int bottom = top + size;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The size rule matches the draw methods, so each drawn divider fills exactly the reserved
        // gap.
        int size = (excludedViewClass == null ?
                !(view instanceof RefreshHead) :
                !(excludedViewClass.isInstance(view) || view instanceof RefreshHead)) ? dividerSize : 0;

        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else { //horizontal
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The orientation should match the list's layout manager, because it picks both the
        // offsets and the drawing.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
