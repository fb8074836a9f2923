/*
 * Camera preview surface that draws an evenly spaced grid over the preview. Line counts, colour
 * and width come from layout attributes. Horizontal lines are confined to a bottom band whose
 * height is the visible height from MediaHelper. setGridLines turns the grid on or off and
 * redraws.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrovan.ocr.R;

import app.device.DisplayUtils;
import app.imageutil.MediaHelper;

/**
 * 相机预览界面
 */
public class OcrCameraSurfaceView extends SurfaceView {

    //是否展示界面上的网格线
    public boolean gridLinesEnabled = true;
    //网格画笔
    public Paint gridPaint;
    //网格线个数
    public int linesX;
    public int linesY;
    //预览区域的固定高度
    public int fixedHeight;

    public OcrCameraSurfaceView(Context context) {
        this(context, null);
    }

    public OcrCameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OcrCameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.OcrCameraSurfaceView);
        // The defaults give two vertical and two horizontal lines, which split the area into
        // thirds.
        linesX = attributeArray.getInteger(R.styleable.OcrCameraSurfaceView_linesX, 2);
        linesY = attributeArray.getInteger(R.styleable.OcrCameraSurfaceView_linesY, 2);

        int lineColor = attributeArray.getColor(R.styleable.OcrCameraSurfaceView_lineColor,
                ContextCompat.getColor(context, R.color.white));
        float lineWidth = attributeArray.getDimension(R.styleable.OcrCameraSurfaceView_lineWidth, DisplayUtils.dpToPxScaled(context, 0.3f));
        attributeArray.recycle();
        gridPaint = new Paint();
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeWidth(lineWidth);
        // Read once at construction; onDraw places the horizontal lines within this height,
        // measured from the bottom.
        fixedHeight = MediaHelper.visibleHeight(this.getContext());

        // SurfaceView skips onDraw by default; clearing the flag lets the grid be drawn.
        setWillNotDraw(false);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!gridLinesEnabled) {
            return;
        }

        int width = getWidth();// 控件宽高
        int height = getHeight();
        //高度超过固定高度时，横向网格只在底部的固定高度内绘制
        int perHeightLines = (height / (linesY + 1));
        int offsetY = 0;

        int perWidthLines = (width / (linesX + 1));
        if (height >= fixedHeight) {
            offsetY = height - fixedHeight;
            perHeightLines = (fixedHeight / (linesY + 1));
        }

        //绘制纵向网格
        for (int i = 1; i <= linesX; i++) {
            // Vertical lines span the full height even when the horizontal lines are limited to
            // the bottom band.
            canvas.drawLine(perWidthLines * i, 0, perWidthLines * i, height, gridPaint);
        }

        //绘制横向网格
        for (int i = 1; i <= linesY; i++) {
            canvas.drawLine(0, offsetY + perHeightLines * i, width, offsetY + perHeightLines * i, gridPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否开启网格
     *
     * @param enabled
     */
    public void setGridLines(boolean enabled) {
        this.gridLinesEnabled = enabled;
        invalidate();
    }
}
