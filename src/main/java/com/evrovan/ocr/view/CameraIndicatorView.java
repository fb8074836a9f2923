/*
 * Draws a horizontal strip of text labels, one every itemSpacing pixels, and scrolls its own
 * content so the selected label sits under the horizontal centre, drawn larger in the highlight
 * colour. A drag moves at most one item per touch and a tap jumps to the tapped label, both
 * animated by the OverScroller. computeScroll applies the scroller on each frame, recomputes the
 * selection from the scroll offset and, once the scroller is done, tells the listener if the
 * position changed. itemSpacing comes from the widest label, while centerX and edgeCount come from
 * the view size.
 */
package com.evrovan.ocr.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.OverScroller;

import com.evrovan.ocr.R;

import java.util.List;

/**
 * 拍照角标指示器
 */
public class CameraIndicatorView extends View implements GestureDetector.OnGestureListener {

    public float itemSpacing;
    public float centerX;
    public OnItemSelectedListener wheelListener;
    public int viewHeight;
    public TextPaint textPaint;
    public int highlightColor;
    public int markTextColor;
    /**
     * Clamped to at least 1 in initAttributes; 1.3 makes the spacing 30% wider than the widest
     * label.
     */
    public float intervalFactor = 1.3f;
    public float markRatio = 0.7f;
    public float markTextSize;
    public float centerMarkTextSize;
    public float textBottomOffset;
    public float verticalPadding;

    public List<String> items;
    public int itemCount;
    /**
     * Label slots from the centre to one edge, rounded up; set in onSizeChanged and used by onDraw
     * to limit which items it draws.
     */
    public int edgeCount;
    // gesture
    public GestureDetectorCompat gestureDetector;
    public OverScroller scroller;
    public RectF scrollBounds;
    public int selectedPosition;
    /**
     * Set on touch down and cleared after the first step in onScroll, which limits a drag to one
     * item per gesture.
     */
    public boolean canScroll;
    public String additionalCenterMark;
    /**
     * Last position passed to the listener; it starts at 0, so settling on item 0 is not reported
     * until some other position has been.
     */
    public int notifiedPosition;

    public CameraIndicatorView(Context context) {
        super(context);
        initAttributes(null);
    }


    public CameraIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    public CameraIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Defaults are in pixels from density: 14 dp text, and 12 dp for both the baseline offset and
     * the vertical padding. Any attribute set in XML overrides them.
     */
    public void initAttributes(AttributeSet attrs) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // 初始化默认参数
        highlightColor = 0xFFFF6933;
        markTextColor = 0xFF979797;
        centerMarkTextSize = 14 * density;
        markTextSize = centerMarkTextSize;
        textBottomOffset = 12 * density;
        verticalPadding = textBottomOffset;


        // 获取用户定义参数
        TypedArray ta = attrs == null ? null : getContext().obtainStyledAttributes(attrs, R.styleable.CameraIndicatorView);
        if (ta != null) {
            highlightColor = ta.getColor(R.styleable.CameraIndicatorView_highlightColor, highlightColor);
            markTextColor = ta.getColor(R.styleable.CameraIndicatorView_markTextColor, markTextColor);
            intervalFactor = ta.getFloat(R.styleable.CameraIndicatorView_intervalFactor, intervalFactor);
            markRatio = ta.getFloat(R.styleable.CameraIndicatorView_markRatio, markRatio);
            additionalCenterMark = ta.getString(R.styleable.CameraIndicatorView_additionalCenterMark);
            centerMarkTextSize = ta.getDimension(R.styleable.CameraIndicatorView_centerMarkTextSize, centerMarkTextSize);
            markTextSize = ta.getDimension(R.styleable.CameraIndicatorView_markTextSize, markTextSize);
            ta.recycle();
        }

        // Keeps the spacing at least as wide as the widest label and markRatio at most 1.
        intervalFactor = Math.max(1f, intervalFactor);
        markRatio = Math.min(1f, markRatio);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // 设置水平绘制居中
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(highlightColor);
        textPaint.setTextSize(centerMarkTextSize);
        // Must come after the textPaint setup, because updateItemSpacing returns early while
        // textPaint is null.
        updateItemSpacing();

        scroller = new OverScroller(getContext());
        scrollBounds = new RectF();
        gestureDetector = new GestureDetectorCompat(getContext(), this);
    }

    /**
     * Measures with textPaint's current size, using the width of "888888" when there are no items.
     * When additionalCenterMark is set, the paint switches to markTextSize, the mark's width is
     * added, and that size stays on the paint for later measurements. For example a widest label
     * of 60 px plus a 20 px mark with factor 1.3 gives 104 px.
     */
    public final void updateItemSpacing() {
        if (textPaint == null) {
            return;
        }
        Rect bounds = new Rect();
        int itemMaxWidth = 0;
        if (items != null && items.size() > 0) {
            for (String item : items) {
                textPaint.getTextBounds(item, 0, item.length(), bounds);
                if (bounds.width() > itemMaxWidth) {
                    itemMaxWidth = bounds.width();
                }
            }
        } else {
            textPaint.getTextBounds("888888", 0, 6, bounds);
            itemMaxWidth = bounds.width();
        }
        if (!TextUtils.isEmpty(additionalCenterMark)) {
            textPaint.setTextSize(markTextSize);
            textPaint.getTextBounds(additionalCenterMark, 0, additionalCenterMark.length(), bounds);
            itemMaxWidth += bounds.width();
        }
        itemSpacing = itemMaxWidth * intervalFactor;
    }


    /**
     * EXACTLY and AT_MOST both take the offered width; only UNSPECIFIED falls back to the
     * suggested minimum.
     */
    public final int measureWidth(int widthMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int defaultWidth = getSuggestedMinimumWidth();
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                break;
            default:
                widthSize = defaultWidth;
                break;
        }
        return widthSize;
    }

    public final int measureHeight(int heightMeasureSpec) {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The natural height is baseline offset plus padding plus centre text size, 24+24+28 = 76
        // px at density 2 with the defaults. EXACTLY never goes below it, and AT_MOST never goes
        // above the offered limit.
        float defaultHeight = textBottomOffset + verticalPadding + centerMarkTextSize;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                // fill_parent、match_parent
                heightSize = (int) Math.max(defaultHeight, heightSize);
                break;
            case MeasureSpec.AT_MOST:
                heightSize = (int) Math.min(defaultHeight, heightSize);
                break;
            default:
                heightSize = (int) defaultHeight;
                break;
        }
        return heightSize;
    }

    /**
     * 根据滚动位置选中最近的一项
     */
    public final void selectByScroll(int scrollX) {
        scrollX = (int) (scrollX + this.centerX);
        selectedPosition = Math.round(scrollX / itemSpacing);
        if (selectedPosition < 0) {
            selectedPosition = 0;
        } else if (selectedPosition > itemCount - 1) {
            selectedPosition = itemCount - 1;
        }
    }

    /**
     * 移动到选中位置
     */
    public final void snapToSelection() {
        // Starts a 400 ms scroll that brings slot selectedPosition under the centre; computeScroll
        // carries it out on later frames.
        float destX = selectedPosition * itemSpacing;
        float dx = destX - getScrollX() - centerX;
        scroller.startScroll(getScrollX(), 0, (int) dx, 0, 400);
        invalidate();
    }

    /**
     * Runs on each draw pass. While the scroller is active it moves the content, updates the
     * selection and asks for another frame; otherwise it reports the selection, which
     * notifySelectionChanged passes on only when it changed.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            syncSelection();
            postInvalidate();
        } else {
            notifySelectionChanged();
        }
    }

    public final void syncSelection() {
        selectByScroll(getScrollX());
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(false);
        }
        // Stops the parent from taking over the drag, and returning true keeps the gesture
        // detector receiving the rest of the gesture.
        if (null != getParent()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws from edgeCount slots left of the selection to edgeCount slots right of it, with
        // another edgeCount added at either end of the list. Slots outside the item range are
        // skipped but still advance x, so item i is always drawn at i * itemSpacing in content
        // coordinates, centred there by the paint's centre alignment.
        int left = selectedPosition - edgeCount;
        left = Math.max(left, -edgeCount * 2);
        int right = selectedPosition + edgeCount + 1;
        right = Math.min(right, itemCount + edgeCount * 2);
        //左右对称压缩
        if (selectedPosition == itemCount - 1) {
            right += edgeCount;
        } else if (selectedPosition == 0) {
            left -= edgeCount;
        }
        float x = left * itemSpacing;
        for (int i = left; i < right; i++) {
            if (itemCount > 0 && i >= 0 && i < itemCount) {
                String text = items.get(i);
                if (selectedPosition == i) {
                    textPaint.setColor(highlightColor);
                    textPaint.setTextSize(centerMarkTextSize);
                    canvas.drawText(text, 0, text.length(), x, viewHeight - textBottomOffset, textPaint);
                } else {
                    textPaint.setColor(markTextColor);
                    textPaint.setTextSize(markTextSize);
                    canvas.drawText(text, 0, text.length(), x, viewHeight - textBottomOffset, textPaint);
                }
            }
            x += itemSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A positive distanceX means the finger moved left, which steps to the next item. The step
        // is refused if one was already taken in this gesture or if the selection is already at
        // that end.
        if (!canScroll || (distanceX > 0 && selectedPosition == itemCount - 1) || (distanceX < 0 && selectedPosition == 0)) {
            return false;
        }
        // Scrolls exactly one itemSpacing over 400 ms; the selection follows in computeScroll as
        // the offset changes.
        scroller.startScroll(this.getScrollX(), 0, (int) (distanceX > 0 ? itemSpacing : -itemSpacing), 0, 400);
        invalidate();
        syncSelection();
        canScroll = false;

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        playSoundEffect(SoundEffectConstants.CLICK);
        // e.getX() plus scrollX is the content x under the finger, and centerX is subtracted
        // because selectByScroll adds it back. With spacing 100, centerX 200 and scrollX -200
        // (item 0 centred), a tap at x 310 gives -90, then 110 inside selectByScroll, so position
        // 1.
        float x = e.getX() + getScrollX() - centerX;
        selectByScroll((int) x);
        snapToSelection();
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the centre, the scroll bounds and edgeCount, then scrolls so the selected
        // slot is centred; a width of 400 with spacing 104 gives centerX 200 and edgeCount 2. All
        // of these use itemSpacing as it is at the time of the size change.
        if (w != oldw || h != oldh) {
            this.viewHeight = h;
            this.centerX = w / 2f;
            this.scrollBounds.set(0, 0, (itemCount - 1) * itemSpacing, h);
            this.edgeCount = (int) Math.ceil(centerX / itemSpacing);
            scrollTo((int) (selectedPosition * itemSpacing - centerX), 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the event is not consumed.
        if (items == null || items.size() == 0) {
            return false;
        }
        boolean result = gestureDetector.onTouchEvent(event);
        // canScroll is set after the detector has handled ACTION_DOWN; onScroll only comes with
        // later move events, so it sees the new value.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            canScroll = true;
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            canScroll = false;
        }
        if (!result) {
            result = super.onTouchEvent(event);
        }
        return result;
    }


    /**
     * 通知选择项变化
     */
    public final void notifySelectionChanged() {
        // Calls the listener only when one is set and the position differs from the last one
        // reported.
        if (wheelListener != null) {
            if (notifiedPosition != selectedPosition) {
                notifiedPosition = selectedPosition;
                wheelListener.onItemSelected(notifiedPosition);
            }
        }
    }


    /**
     * 附属中间标记
     */
    public void setAdditionCenterMark(String mark) {
        // The mark's width is part of itemSpacing, so the spacing is recomputed whenever the mark
        // changes.
        this.additionalCenterMark = mark;
        updateItemSpacing();
        invalidate();
    }

    public interface OnItemSelectedListener {

        void onItemSelected(int position);
    }

    /**
     * 设置列表项
     */
    public void setItems(List<String> items) {
        // The selection is clamped into the new range, or set to 0 for an empty list. edgeCount,
        // the centring scroll and scrollBounds are computed only in onSizeChanged, not here.
        this.items = items;
        itemCount = (this.items == null) ? 0 : this.items.size();
        selectedPosition = Math.max(0, Math.min(selectedPosition, itemCount - 1));
        updateItemSpacing();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnItemSelectedListener l) {
        this.wheelListener = l;
    }
}
