/*
 * Draws a capsule-shaped button by hand: a path that is filled with a gradient, stroked as an
 * outline or filled with a solid color according to the style, with text centered on top. The
 * constructor reads colors, style, text size and text from attributes, then initPaints builds both
 * paints and applies the matching style, which sets the alpha scales and recomputes the pressed
 * and normal alphas. onSizeChanged rebuilds the path and gradient for the new size, touch events
 * toggle the pressed flag, and onDraw picks the pressed or normal alpha before drawing the path
 * and text. setEnabled switches between a grey disabled look and the current style.
 */
package com.evrovan.dictation.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import com.evrovan.dictation.ui.R;

import app.device.DisplayUtils;

public class SogouCustomButton extends RelativeLayout {
    /**
     * 样式 渐变
     */
    private static final int STYLE_GRADIENT = 0;
    /**
     * 样式 描边
     */
    private static final int STYLE_STROKE = 1;

    public Paint backgroundPaint;
    public Paint textPaint;

    /**
     * Cached by onSizeChanged. The path, gradient and text position are all computed from these,
     * so they are 0 until the first size change.
     */
    public int viewWidth;
    public int viewHeight;

    // 渐变切色的开始色
    public int gradientStartColor;
    // 渐变切色的结束色
    public int gradientEndColor;
    // 渐变色
    public Shader gradient;

    /**
     * 按钮的胶囊形背景路径
     */
    public Path path;

    // 按钮样式
    public int style;
    public String text;
    public int textSize;
    /**
     * Only applyGradientStyle puts this color on the text paint; the stroke and solid styles set
     * their own text colors.
     */
    public int textColor = Color.parseColor("#ffffff");

    // 背景和文字highlight
    public boolean pressed = false;
    /**
     * Style- and theme-dependent multipliers that updateAlphas folds into the four computed
     * alphas.
     */
    public float bgAlphaScale = 1f;
    public float textAlphaScale = 1f;

    // 计算过后的alpha值
    public int pressedBgAlpha = 153;
    public int normalBgAlpha = 255;
    public int pressedTextAlpha = 153;
    public int normalTextAlpha = 255;

    /**
     * Background opacity factors per style: high for gradient, middle for stroke, light for any
     * other style value. Their setters only store the value, which takes effect the next time a
     * style is applied.
     */
    public float highBgPaintAlpha = 1f;
    public float middleBgPaintAlpha = 1f;
    public float lightBgPaintAlpha = 0.1f;

    public boolean blackTheme;
    public boolean fakeBoldText = false;

    public SogouCustomButton(Context context) {
        this(context, null);
    }

    /**
     * Pressed alphas start from 153 (60% of 255) and normal ones from 255, and the int cast
     * truncates. Example: solid style in the black theme has bgAlphaScale 0.38 and light factor
     * 0.1, so normalBgAlpha is (int)(255*0.038) = 9 and pressedBgAlpha is (int)(153*0.038) = 5.
     * Text scale 0.6 gives 153 normal and 91 pressed.
     */
    public final void updateAlphas() {
        float bgPaintAlpha = 1f;
        switch (style) {
            case STYLE_GRADIENT:
                bgPaintAlpha = highBgPaintAlpha;
                break;
            case STYLE_STROKE:
                bgPaintAlpha = middleBgPaintAlpha;
                break;
            default:
                bgPaintAlpha = lightBgPaintAlpha;
                break;
        }
        pressedBgAlpha = (int) (153 * bgAlphaScale * bgPaintAlpha);
        normalBgAlpha = (int) (255 * bgAlphaScale * bgPaintAlpha);

        pressedTextAlpha = (int) (153 * textAlphaScale);
        normalTextAlpha = (int) (255 * textAlphaScale);
    }

    public SogouCustomButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SogouCustomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_button_style);

        // At this point blackTheme still holds its default false, so the second color of each pair
        // is the fallback when the attribute is absent.
        gradientStartColor = typedArray.getInteger(R.styleable.custom_button_style_btn_startColor, Color.parseColor(blackTheme ? "#ed8c2b" : "#5454ff"));
        gradientEndColor = typedArray.getInteger(R.styleable.custom_button_style_btn_endColor, Color.parseColor(blackTheme ? "#ed7142" : "#725cff"));

        style = typedArray.getInt(R.styleable.custom_button_style_style, STYLE_GRADIENT);
        // getDimension returns pixels for a set attribute, while the fallback 16 is used as raw
        // pixels.
        textSize = (int) typedArray.getDimension(R.styleable.custom_button_style_textSize, 16);
        text = (String) typedArray.getText(R.styleable.custom_button_style_text);
        typedArray.recycle();
        // This must come after the attributes are read, because initPaints uses textSize and
        // style.
        initPaints();
    }

    public final void applyGradientStyle() {
        // The gradient spans viewWidth by viewHeight. One built before the first size change has
        // zero extent, but onSizeChanged replaces it.
        if (gradient == null) {
            updateGradient();
        }
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(gradient);
        textPaint.setColor(textColor);
        if (blackTheme) {
            bgAlphaScale = 1f;
            textAlphaScale = 0.87f;
        } else {
            bgAlphaScale = 1f;
            textAlphaScale = 1f;
        }
        updateAlphas();
    }

    public final void applyStrokeStyle() {
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setShader(null);
        // The outline is one dp wide, and buildPath insets non-gradient paths by the same one dp
        // so the stroke is not clipped at the view edges.
        backgroundPaint.setStrokeWidth(DisplayUtils.dpToPxInt(1));
        backgroundPaint.setColor(Color.parseColor("#5454ff"));

        textPaint.setColor(Color.parseColor("#5454ff"));
        bgAlphaScale = 1f;
        textAlphaScale = 1f;
        updateAlphas();
    }

    public final void initPaints() {
        textPaint = new Paint();
        backgroundPaint = new Paint();
        path = new Path();
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // 设置文本的水平对齐方式，这决定了(text, x, y)中的x是文本的哪一边
        // 默认为Paint.Align.LEFT
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(fakeBoldText);

        switch (style) {
            case STYLE_GRADIENT:
                applyGradientStyle();
                break;
            case STYLE_STROKE:
                applyStrokeStyle();
                break;
            default:
                applySolidStyle();
                break;
        }
    }

    public final void applySolidStyle() {
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(null);
        backgroundPaint.setColor(Color.parseColor(blackTheme ? "#ffffff" : "#6c6cff"));
        textPaint.setColor(Color.parseColor(blackTheme ? "#ffffff" : "#6c6cff"));
        if (blackTheme) {
            bgAlphaScale = 0.38f;
            textAlphaScale = 0.6f;
        } else {
            bgAlphaScale = 1f;
            textAlphaScale = 1f;
        }
        updateAlphas();
    }

    public void setBlackTheme(boolean blackTheme) {
        this.blackTheme = blackTheme;
        switch (style) {
            case STYLE_GRADIENT:
                applyGradientStyle();
                break;
            case STYLE_STROKE:
                applyStrokeStyle();
                break;
            default:
                applySolidStyle();
                break;
        }
    }

    /**
     * 设置无效状态的样式
     */
    public final void applyDisabledStyle() {
        // updateGradient checks isEnabled, so when called after super.setEnabled(false) it builds
        // the flat grey gradient. The shader is cleared right after so that the solid grey fill
        // shows.
        updateGradient();
        if (backgroundPaint != null) {
            backgroundPaint.setShader(null);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(Color.parseColor("#f5f5f5"));
        }
        if (textPaint != null) {
            textPaint.setColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * 按当前样式刷新配色
     */
    public final void refreshStyle() {
        // The gradient is rebuilt first because applyGradientStyle only creates one when none
        // exists, so the disabled gradient would otherwise remain after re-enabling.
        updateGradient();
        switch (style) {
            case STYLE_GRADIENT:
                applyGradientStyle();
                break;
            case STYLE_STROKE:
                applyStrokeStyle();
                break;
            default:
                applySolidStyle();
                break;
        }
        postInvalidate();
    }

    public final void releasePressed() {
        pressed = false;
        // 恢复View的alpha值
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1.0f);
        }
        if (backgroundPaint != null) {
            backgroundPaint.setAlpha(0xff);
        }
        postInvalidate();
    }

    public final void showPressed() {
        pressed = true;
        // 设置View的alpha值
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(0.6f);
        }
        if (backgroundPaint != null) {
            backgroundPaint.setAlpha(0x99);
        }
        postInvalidate();
    }

    /**
     * 构建按钮的胶囊形背景路径
     */
    public final void buildPath() {
        // The gradient fill needs no inset. Stroke and solid styles are inset by one dp.
        int strokeDpSize = style == STYLE_GRADIENT ? 0 : 1;
        int strokeSize = DisplayUtils.dpToPxInt(strokeDpSize);
        if (path == null) {
            path = new Path();
        }
        // Example: for a 200x40 px view with a 2 px inset, radius is 18 and the top edge runs from
        // (20,2) to (180,2). The right arc box is 162..198 by 2..38, the bottom edge goes back to
        // (20,38), and the left arc box is 2..38 by 2..38. The divisions are integer divisions.
        int radius = (viewHeight / 2) - strokeSize;
        path.reset();
        RectF rectF = new RectF();
        //左上角点
        path.moveTo(viewHeight / 2, strokeSize);
        //右上角点
        path.lineTo(viewWidth - viewHeight / 2, strokeSize);
        //右上角弧
        float arcLeft = viewWidth - viewHeight / 2 - radius;
        float arcTop = strokeSize;
        float arcRight = viewWidth - viewHeight / 2 + radius;
        float arcBottom = strokeSize + radius * 2;
        rectF.set(arcLeft, arcTop, arcRight, arcBottom);//构建圆角区域
        // Starting at 270 degrees and sweeping 180 traces the right cap from top to bottom. The
        // next lineTo then continues along the bottom edge.
        path.arcTo(rectF, 270, 180);//绘制右上角弧
        //左下角点
        path.lineTo(viewHeight / 2, strokeSize + radius * 2);
        //左下角弧
        arcLeft = strokeSize;
        arcTop = strokeSize;
        arcRight = strokeSize + radius * 2;
        arcBottom = strokeSize + radius * 2;
        rectF.set(arcLeft, arcTop, arcRight, arcBottom);//构建圆角区域
        path.arcTo(rectF, 90, 180);//绘制左下角弧
        path.close();
    }

    public final void updateGradient() {
        if (isEnabled()) {
            gradient = new LinearGradient(0, 0, viewWidth, viewHeight, gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT);
        } else {
            gradient = new LinearGradient(0, 0, viewWidth, viewHeight, Color.parseColor("#f5f5f5"), Color.parseColor("#f5f5f5"), Shader.TileMode.REPEAT);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundPaint == null) {
            initPaints();
        }
        if (gradient == null) {
            updateGradient();
        }
        // Disabled views keep the shader that applyDisabledStyle cleared. Only the enabled
        // gradient style reattaches the gradient, which updateGradient may have replaced since the
        // style was last applied.
        if (isEnabled() && style == STYLE_GRADIENT) {
            backgroundPaint.setShader(gradient);
        }
        // Paint alpha also scales the shader output, so for the gradient style this dims the whole
        // gradient. It is set on every draw from the pressed flag.
        backgroundPaint.setAlpha(pressed ? pressedBgAlpha : normalBgAlpha);
        textPaint.setAlpha(pressed ? pressedTextAlpha : normalTextAlpha);
        drawContent(canvas);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SogouCustomButton.class.getName());
        info.setContentDescription(text);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path and gradient are rebuilt only when the size really changes, so repeated layouts
        // at the same size reuse them.
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            buildPath();
            updateGradient();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled buttons get no pressed look, but the event still goes through the parent
        // handler.
        if (!isEnabled()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showPressed();
                break;
            case MotionEvent.ACTION_UP:
                releasePressed();
                break;
            case MotionEvent.ACTION_CANCEL:
                releasePressed();
                break;
            // Every move event re-applies the pressed look, even after the finger leaves the
            // bounds; only UP or CANCEL releases it.
            case MotionEvent.ACTION_MOVE:
                showPressed();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 绘制显示内容
     */
    public final void drawContent(Canvas canvas) {
        canvas.drawPath(path, backgroundPaint);
        drawText(canvas);
    }

    /**
     * 在按钮中心绘制文字
     */
    public final void drawText(Canvas canvas) {
        if (text != null) {
            RectF viewRect = new RectF();
            viewRect.set(0, 0, viewWidth, viewHeight);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            // Shifts the baseline so the box from ascent to descent is centered. For example,
            // ascent -15 and descent 5 give a 20 px box, so baseY = centerY - (5 - 10) = centerY +
            // 5.
            float baseY = centerY - (fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2.0f);
            canvas.drawText(text, centerX, baseY, textPaint);
        }
    }

    public void setBackgroundColor(int[] colors) {
        // Only a two-entry array is used. The current shader keeps the old colors until
        // updateGradient runs again, through a size change, refreshStyle or setEnabled.
        if (colors != null && colors.length == 2) {
            gradientStartColor = colors[0];
            gradientEndColor = colors[1];
            postInvalidate();
        }
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * 设置按钮显示文本
     *
     */
    public void setText(CharSequence text) {
        this.text = text.toString();
        postInvalidate();
    }

    public void setText(int id) {
        this.text = getContext().getString(id);
        postInvalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        // The path is rebuilt because its inset depends on whether the new style is the gradient
        // style.
        buildPath();
        switch (style) {
            case STYLE_GRADIENT:
                applyGradientStyle();
                break;
            case STYLE_STROKE:
                applyStrokeStyle();
                break;
            default:
                applySolidStyle();
                break;
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // textPaint exists from construction onward via initPaints. A later stroke or solid style
        // application overwrites this paint color, and only applyGradientStyle reapplies
        // textColor.
        textPaint.setColor(this.textColor);
        postInvalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (textPaint != null) {
            textPaint.setTextSize(this.textSize);
        }
        postInvalidate();
    }

    public void setHighBgPaintAlpha(float highBgPaintAlpha) {
        this.highBgPaintAlpha = highBgPaintAlpha;
    }

    public void setMiddleBgPaintAlpha(float middleBgPaintAlpha) {
        this.middleBgPaintAlpha = middleBgPaintAlpha;
    }

    public void setLightBgPaintAlpha(float lightBgPaintAlpha) {
        this.lightBgPaintAlpha = lightBgPaintAlpha;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clickable and focusable follow the enabled flag, so a disabled button takes neither
        // clicks nor focus.
        if (!enabled) {
            setClickable(false);
            setFocusable(false);
            applyDisabledStyle();
        } else {
            setClickable(true);
            setFocusable(true);
            refreshStyle();
        }
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        this.fakeBoldText = fakeBoldText;
        textPaint.setFakeBoldText(this.fakeBoldText);
        postInvalidate();
    }
}
