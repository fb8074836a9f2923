/*
 * Draws a line after each attached RecyclerView child and reserves room for it: below items in
 * vertical lists, and to the right in horizontal ones. The theme's listDivider drawable is always
 * loaded. The four-argument constructor also adds a solid-colour paint, and when both exist both
 * are drawn over the same rectangle. getItemOffsets reserves dividerSize pixels, and the draw
 * methods fill exactly that gap.
 */
package com.evrovan.teemo.translatepen.business.tag.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LabelRecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Read from the context's theme in the constructor; the drawable is null if the theme supplies
     * none.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public int orientation;
    public Drawable divider;
    /**
     * Thickness in pixels used both for the offset and for the drawn rectangle; the drawable's
     * intrinsic size is not consulted.
     */
    public int dividerSize = 2;
    public Paint dividerPaint;
    /**
     * When false, the last attached child is skipped, which is the last laid-out item rather than
     * necessarily the last adapter item.
     */
    public boolean drawLastItem = true;
    /**
     * Insets along the line's length: left and right in vertical lists, top and bottom in
     * horizontal ones.
     */
    public int paddingStart = 0;
    public int paddingEnd = 0;

    public LabelRecyclerViewDivider(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public LabelRecyclerViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    /**
     * 绘制横向 item 分割线
     *
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop() + 0;
        final int bottom = parent.getMeasuredHeight() -
                parent.getPaddingBottom() - 0;
        final int childSize = parent.getChildCount() - (drawLastItem ? 0 : 1);
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts at the child's right edge plus its right margin, filling the gap
            // that getItemOffsets added.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            // The line is shortened by the child's own top and bottom padding as well as by
            // paddingStart and paddingEnd.
            final int topPos = top + child.getPaddingTop() + paddingStart;
            final int bottomPos = bottom - child.getPaddingBottom() - paddingEnd;
            if (divider != null) {
                divider.setBounds(left, topPos, right, bottomPos);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, topPos, right, bottomPos, dividerPaint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     *
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + 0;
        final int right = parent.getMeasuredWidth() -
                parent.getPaddingRight() - 0;
        final int childSize = parent.getChildCount() - (drawLastItem ? 0 : 1);
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is inset by the child's left and right padding plus paddingStart and
            // paddingEnd.
            final int leftPos = left + child.getPaddingLeft() + paddingStart;
            final int rightPos = right - child.getPaddingRight() - paddingEnd;
            // The line starts below the child's bottom margin and is dividerSize pixels tall.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(leftPos, top, rightPos, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(leftPos, top, rightPos, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space goes only on the trailing side, so nothing is drawn before the first item.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

}
