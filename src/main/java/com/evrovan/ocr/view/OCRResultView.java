/*
 * Shows a captured image with recognized text regions outlined, and lets the user select regions
 * by tapping them or dragging a finger across them. setResultItemArray stores the regions and
 * derives a minimum region height that sets the interpolation step for drags. setDrawType(11)
 * switches on both region drawing in onDraw and touch handling. A gesture runs through
 * toggleItemAt on down, selectItemAt along the move path and toggleItemOnRelease on up, then every
 * region is unlocked; the finger trail is kept in trailPath and drawn over the regions.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.crop.ClipPathRegion;
import app.device.ScreenMetrics;

import com.evrovan.ocr.bean.OcrIntelligentResultData;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OCRResultView extends AppCompatImageView {
    public final Context context;
    /**
     * Set through setBackBitmap; onMeasure compares its height with the measured height.
     */
    public Bitmap backBitmap;
    // 轨迹画笔的宽度
    public float strokeWidth;
    public Path trailPath = new Path();
    public final Paint trailPaint = new Paint();

    /**
     * Semi-transparent overlay painted over the whole view when canDrawGrayLayer is set.
     */
    public final int maskColor = Color.parseColor("#80000000");
    public final int trailColor = Color.parseColor("#B37490ff");
    /**
     * Outline colours for regions; resultPaint is switched to selectedColor for each selected
     * region and back to unselectedColor afterwards.
     */
    public final int selectedColor = Color.parseColor("#7490ff");
    public final int unselectedColor = Color.parseColor("#969696");
    public Paint resultPaint;

    /**
     * System touch slop in pixels; a drag reports onStrokeMoved only once its distance from the
     * down point passes this.
     */
    public float touchSlop;
    public float currentDistance;
    /**
     * Step length for interpolating between move events, equal to minItemSize after
     * setResultItemArray and 0 before it.
     */
    public float baseItemSize;
    /**
     * Smallest region height, raised to at least half of averageItemSize, the mean region height.
     */
    public float minItemSize;
    public float averageItemSize;
    public float downX;
    public float downY;
    /**
     * Distance from the down point, recomputed only while it is below touchSlop; reset to 0 on
     * each down.
     */
    public float strokeDistance;
    public float lastX;
    public float lastY;

    public int measuredWidth;
    public int measuredHeight;

    /**
     * 当前的绘制类型，11 为绘制结果
     */
    public int drawType = 10;

    /**
     * Live key view of resultItemMap, so it follows later clear and putAll calls and iterates in
     * insertion order.
     */
    public Set<ClipPathRegion> resultKeys;
    public LinkedHashMap<ClipPathRegion, OcrIntelligentResultData> resultItemMap = new LinkedHashMap<>();
    // 只有在绘制结果状态下才能触摸
    public boolean touchEnabled = false;
    public boolean canDrawGrayLayer = false;
    public TouchListener touchListener;

    /**
     * Cached count of selected regions, recomputed by getSelectedNum and zeroed by clearSelection.
     */
    public int selectedNum = 0;

    public OCRResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * Sets up a 2dp outline paint and a round-capped 16dp trail paint; scaling by density keeps
     * strokes the same physical size across screens.
     */
    public final void initPaints() {
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = getResources().getDisplayMetrics().density;
        resultPaint = new Paint();

        // 设置绘制结果的画笔
        resultPaint.setStyle(Paint.Style.STROKE);
        resultPaint.setColor(unselectedColor);
        resultPaint.setAntiAlias(true);
        resultPaint.setStrokeWidth(2 * density);

        trailPath = new Path();

        strokeWidth =  16 * density;
        touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();

        // 生成底线的画笔
        trailPaint.setAntiAlias(true);
        trailPaint.setDither(true);
        trailPaint.setStyle(Paint.Style.STROKE);
        trailPaint.setStrokeJoin(Paint.Join.ROUND);
        trailPaint.setStrokeCap(Paint.Cap.ROUND);
        trailPaint.setFilterBitmap(false);
        trailPaint.setStrokeWidth(strokeWidth);
        trailPaint.setColor(trailColor);
    }

    /**
     * Returns to the default draw type 10, where regions are not drawn and touches are ignored;
     * stored regions and selections are kept.
     */
    public void reset(){
        drawType = 10;
        touchEnabled = false;
    }

    public void clearSelection() {
        if(resultKeys!=null) {
            for (ClipPathRegion p : resultKeys) {
                if (p != null) {
                    p.unlock();
                }
                p.reset();
            }
        }
        selectedNum = 0;
        invalidate();
    }

    /**
     * Counts regions whose isSelected is true and stores the count in selectedNum; returns 0 when
     * no regions have been set.
     */
    public int getSelectedNum() {
        if(resultKeys==null){
            return 0;
        }
        selectedNum = 0;
        for (ClipPathRegion p : resultKeys) {
            if(p.isSelected()){
                selectedNum++;
            }
        }
        return selectedNum;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask goes over the image but under the outlines, so regions and the trail stay above
        // it.
        if (canDrawGrayLayer) {
            canvas.drawColor(maskColor);
        }
        try {
            switch (drawType) {
                case 11:
                    // Regions and the trail appear only in draw type 11 and only when at least one
                    // region exists; any exception while drawing is caught and printed.
                    if (null != resultItemMap && resultItemMap.size() > 0) {
                        for (ClipPathRegion p : resultKeys) {
                            if(p.isSelected()){
                                resultPaint.setColor(selectedColor);
                            }
                            p.draw(canvas, resultPaint);
                            // Restoring the unselected colour after each region stops one selected
                            // region from colouring the regions after it.
                            resultPaint.setColor(unselectedColor);
                        }
                        drawTrail(canvas);
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        if (backBitmap == null) {
            return;
        }
        // If the measured height differs from the bitmap height by exactly the navigation bar
        // height, the view takes the bitmap height: measured 1920, bitmap 2040 and bar 120 give a
        // height of 2040.
        int diff = Math.abs(measuredHeight - backBitmap.getHeight());
        if (backBitmap != null) {
            if (diff == ScreenMetrics.getNavigationBarHeight(getContext())) {
                setMeasuredDimension(measuredWidth, backBitmap.getHeight());
            }
        }

        // A zero measurement falls back to the display width or height for the stored fields.
        if (measuredWidth == 0) {
            measuredWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (measuredHeight == 0) {
            measuredHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch pass to views underneath.
        if (!touchEnabled) {
            return false;
        }
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downX = x;
                downY = y;
                trailPath.reset();
                trailPath.moveTo(lastX, lastY); // 将画笔移动到指定的xy位置
                strokeDistance = 0;
                // Acts on any region under the down point before the listener is told that the
                // stroke began.
                toggleItemAt(x, y);
                if (touchListener != null) {
                    // moveEnable is true only when results are shown and at least one region
                    // exists.
                    if (drawType == 11) {
                        if (resultKeys != null && resultKeys.size() > 0){
                            touchListener.onStrokeBegan(true);
                        } else {
                            touchListener.onStrokeBegan(false);
                        }
                    } else {
                        touchListener.onStrokeBegan(false);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Curving through the midpoint of the last and current points smooths the trail.
                trailPath.quadTo((x + lastX) / 2, (y + lastY) / 2, x, y);

                if(strokeDistance<touchSlop){
                    strokeDistance = distance(x,y,downX,downY);
                }

                // countDistance is the fraction of this segment that one step covers. With
                // baseItemSize 20 and a 50px move it is 0.4, so points at 40% and 80% are tested
                // before the end point. A zero-length move with a positive baseItemSize gives an
                // infinite fraction and no extra points, and step < 100 caps the extra points at
                // 99.
                currentDistance = distance(x, y, lastX, lastY);
                int step = 1;
                float countDistance = baseItemSize / currentDistance;
                // 在两次触摸点之间插值，避免漏选较小的区域
                while ((step * countDistance) < 1 && step < 100) {
                    selectItemAt(interpolate(lastX, x, (step * countDistance)),
                            interpolate(lastY, y, (step * countDistance)));
                    step++;
                }

                lastX = x;
                lastY = y;
                selectItemAt(x, y);

                if (strokeDistance >touchSlop){
                    if(touchListener!=null){
                        touchListener.onStrokeMoved();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 判断是否框选到了点
                if (action == MotionEvent.ACTION_UP) {
                    toggleItemOnRelease(x, y);
                }

                if (resultKeys != null) {
                    for (ClipPathRegion p : resultKeys) {
                        p.unlock();
                    }
                }

                trailPath.reset();

                if(touchListener!=null){
                    touchListener.onStrokeEnded();
                }
                break;
            default:
                break;
        }
        // Every accepted event redraws so the trail and selection colours follow the finger;
        // returning true keeps the rest of the gesture coming here.
        invalidate();
        return true;
    }

    public void setBackBitmap(Bitmap bmp) {
        backBitmap = bmp;
        // A null bitmap is stored, which turns off the onMeasure adjustment, but the shown image
        // is left unchanged.
        if (backBitmap == null) {
            return;
        }
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageBitmap(backBitmap);
    }

    //设置是否绘制灰色蒙层
    public void setCanDrawgrayLayer(boolean canDraw) {
        canDrawGrayLayer = canDraw;
    }

    /**
     * Touch is enabled exactly when the type is 11; this does not redraw by itself.
     */
    public void setDrawType(int drawtype) {
        this.drawType = drawtype;
        if (this.drawType == 11) {
            touchEnabled = true;
        } else {
            touchEnabled = false;
        }
    }

    /**
     * Copies the entries into resultItemMap, so later changes to the caller's map itself do not
     * reach the view, then derives the step size. For example, heights 10, 40 and 40 give an
     * average of 30; the minimum of 10 is under 15, so minItemSize and baseItemSize become 15. An
     * empty map leaves the sizes unchanged, and exceptions inside the try are swallowed.
     */
    public void setResultItemArray(Map<ClipPathRegion, OcrIntelligentResultData> map) {
        resultItemMap.clear();
        resultItemMap.putAll(map);
        try {
            if (null != resultItemMap && resultItemMap.size() > 0) {
                resultKeys = resultItemMap.keySet();
                int index = 0;
                float average = 0;
                for (ClipPathRegion p : resultKeys) {
                    if(p!=null) {
                        average += p.height;
                        if (index == 0) {
                            minItemSize = p.height;
                        }
                        minItemSize = Math.min(minItemSize, p.height);
                    }
                    index++;
                }
                averageItemSize = average / resultItemMap.size();
                if(minItemSize < (averageItemSize / 2)){
                    minItemSize = averageItemSize / 2;
                }
                // Every down event resets strokeDistance to 0, so this value lasts only until the
                // next touch.
                strokeDistance = minItemSize;
                baseItemSize = minItemSize;
            }
            resultKeys = resultItemMap.keySet();
        } catch (Exception e) {
        }
    }

    /**
     * Stroke callbacks: began, with whether dragging can select; moved, once the drag is past
     * touch slop; ended, on up or cancel.
     */
    public interface TouchListener {
        void onStrokeBegan(boolean moveEnable);
        void onStrokeMoved();
        void onStrokeEnded();
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Selects the first region that contains the point, using selectOnce(true), and stops there;
     * coordinates are truncated to whole pixels, so with overlapping regions only the first in
     * insertion order is hit.
     */
    public final void selectItemAt(float x, float y) {
        if (resultKeys == null || resultKeys.size() <= 0) {
            return;
        }
        for (ClipPathRegion val : resultKeys) {
            if (val.contains((int) x, (int) y)) {
                val.selectOnce(true);
                return;
            }
        }
    }

    /**
     * Decides a region's final state when the finger lifts over it. If the region also contains
     * the down point, the gesture counts as a tap and the selection saved on down is inverted, so
     * tapping a selected region deselects it. If the finger came in from elsewhere, selectOnce
     * gets the inverse of the current selection.
     */
    public final void toggleItemOnRelease(float x, float y) {
        if (resultKeys == null || resultKeys.size() <= 0) {
            return;
        }

        for (ClipPathRegion val : resultKeys) {
            if (val.contains((int) x, (int) y)) {
                // 按下与抬起在同一区域时，按按下前的状态切换选中
                if(val.contains((int)downX,(int)downY)) {
                    if(val.getSavedSelected()){
                        val.setSelected(false);
                    }else {
                        val.setSelected(true);
                    }
                }else {
                    val.selectOnce(!val.isSelected());
                }
                break;
            }
        }
    }

    /**
     * 绘制底部路径
     * @param canvas
     */
    public final void drawTrail(Canvas canvas) {
        trailPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(trailPath, trailPaint);
    }

    /**
     * On down, saves the region's prior selection for toggleItemOnRelease, then locks the region
     * if it is selected or selects it once if not; only the first matching region is affected.
     */
    public final void toggleItemAt(float x, float y) {
        if (resultKeys == null || resultKeys.size() <= 0) {
            return;
        }
        for (ClipPathRegion val : resultKeys) {
            if (val.contains((int) x, (int) y)) {
                val.setSavedSelected(val.isSelected());
                if(val.isSelected()) {
                    val.lock();
                }else {
                    val.selectOnce(true);
                }
                return;
            }
        }
    }

    // 两点间距离，使用位运算近似开平方
    public final float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        float result = (x * x + y * y);
        // Squared distances under 0.001 return 0, so coincident points give exactly zero; other
        // results are estimates rather than exact roots.
        if (Math.abs(result) < 0.001) {
            return 0;
        }
        final int i = Float.floatToIntBits(result);
        final int j = (i >> 1) + 0x1fbd0e66;
        return Float.intBitsToFloat(j);
    }

    /**
     * Linear interpolation: ratio 0 gives x and ratio 1 gives y, so 0.4 between 10 and 60 gives
     * 30.
     */
    public float interpolate(final float x, final float y, final float ratio) {
        return x + ( (y - x) * ratio);
    }
}
