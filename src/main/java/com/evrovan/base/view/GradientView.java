/*
 * Draws a horizontal progress bar: the left part, up to the animated fraction, in a diagonal
 * gradient and the rest in a flat background color. setProgress only records a target. One chain
 * of main-looper messages then moves animatedProgress toward it by step every 20 ms, and onDraw
 * paints from animatedProgress. When a target of 1.0 is reached the complete callback runs, and
 * detaching the view drops any pending frames.
 */
package com.evrovan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.view.View;

import com.evrovan.teemo.translatepen.R;

import app.log.Logger3;

public class GradientView extends View {

    public int backgroundColor;
    public int endColor;
    public int startColor;

    public Paint progressPaint;
    public Paint backgroundPaint;

    public int viewWidth;
    public int viewHeight;

    public LinearGradient gradient;
    public float progress;

    /**
     * Fraction actually drawn, written only by the handler, so it can pass the target by up to one
     * step: a target of 0.35 from 0 at step 0.1 stops at 0.4.
     */
    public float animatedProgress;
    /**
     * Increment per 20 ms frame; 0 means none has been chosen yet, which lets setProgress and
     * updateStepFromSize pick one.
     */
    public float step = 0.0f;
    public CompleteCallback completeCallback;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }


    public GradientView(Context context, AttributeSet attrs, int styleDef) {
        super(context, attrs, styleDef);
        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.gradient_view_style);
        startColor = a.getInteger(R.styleable.gradient_view_style_start_color, Color
                .parseColor("#ff8d1a"));
        endColor = a.getInteger(R.styleable.gradient_view_style_end_color, Color.parseColor("#ff6933"));

        backgroundColor = a.getInteger(R.styleable.gradient_view_style_background_color, Color
                .parseColor("#fbfbff"));
        progress = a.getInteger(R.styleable.gradient_view_style_progress, 0);

        a.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setDither(true);
        progressPaint.setAntiAlias(true);
    }

    /**
     * Stores the color only. The gradient is built in the first onDraw and then kept, so a later
     * color change here or in setStartColor is not drawn.
     */
    public void setEndColor(int color) {
        endColor = color;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // super is not called, so the view's own background drawable stays as it is and this color
        // only fills the unfilled part of the bar.
        backgroundPaint.setColor(backgroundColor);
    }

    public void setStartColor(int color) {
        startColor = color;
    }

    public float getProgress() {
        return progress;
    }

    @MainThread
    public void setProgress(float progress) {
        Logger3.logWarning("GradientView", "setProgress "+progress);
        if (progress == this.progress) {
            return;
        }

        // A jump straight from 0 to 1, or any change while no step is set yet, uses step 0.1,
        // about ten 20 ms frames for the whole bar.
        if((this.progress == 0.0f && progress == 1.0f) || step == 0.0f){
            step  = 0.1f;
        }

        this.progress = progress;
        // A queued message means a chain is already running, and it reads the new target on its
        // next frame. A new chain starts from animatedProgress, so a target below the drawn value
        // just redraws that value and the bar does not shrink.
        if (!handler.hasMessages(ANIM_MSG_WHAT)) {
            Message msg = handler.obtainMessage(ANIM_MSG_WHAT);
            Bundle bundle = new Bundle();
            bundle.putFloat("progress", animatedProgress);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public float getStep() {
        return step;
    }

    @MainThread
    public void setStep(float step) {
        this.step = step;
    }

    /**
     * Chooses step from the byte total only while step is still 0, so setStep or a step that
     * setProgress has already chosen takes priority. Example: 5 MB gives 0.02, 50 frames, about 1 s.
     */
    public void updateStepFromSize(long total) {
        if(step != 0){
            return;
        }
        // Bounds are exclusive: exactly 1,048,576 bytes already gets 0.02.
        if (total < 1024 * 1024) {
            step = 0.05f;
        } else if (total < 10 * 1024 * 1024) {
            step = 0.02f;
        } else if (total < 100 * 1024 * 1024) {
            step = 0.01f;
        } else {
            step = 0.005f;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }

        // Built once with the size known at that moment, running from endColor at the top-left
        // corner to startColor at the bottom-right; later size changes keep this gradient.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0,
                    viewWidth, viewHeight,
                    new int[]{endColor, startColor},
                    null, Shader.TileMode.CLAMP);
            progressPaint.setShader(gradient);
        }
        // E.g. 0.4 on a 200 px wide view fills 0 to 80 px with the gradient and 80 to 200 px with
        // the background.
        float progressLen = animatedProgress * viewWidth;
        canvas.drawRect(progressLen, 0, viewWidth,
                viewHeight, backgroundPaint);
        canvas.drawRect(0, 0, progressLen, viewHeight, progressPaint);
    }


    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ANIM_MSG_WHAT:
                    animatedProgress = msg.getData().getFloat("progress");
                    postInvalidate();
                    //如果还没有达到进度，继续发动画更新
                    if (animatedProgress < progress) {
                        Message nextMsg = obtainMessage(ANIM_MSG_WHAT);
                        Bundle bundle = new Bundle();
                        // The next value is fixed when the message is sent, using the step in
                        // effect then; the target is compared only when that message is handled.
                        bundle.putFloat("progress", animatedProgress + step);
                        nextMsg.setData(bundle);
                        sendMessageDelayed(nextMsg,20);
                    }
                    // This frame sends no follow-up, so the callback runs once for each chain that
                    // reaches or passes a target of exactly 1.0.
                    if(animatedProgress >= progress && progress == 1.0f){
                        if(completeCallback != null){
                            completeCallback.onComplete();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued frames are dropped, so both the animation and a pending completion callback stop;
        // animatedProgress keeps its last value.
        handler.removeMessages(ANIM_MSG_WHAT);
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public interface CompleteCallback {
        void onComplete();
    }


    private static final int ANIM_MSG_WHAT = 11;
}
