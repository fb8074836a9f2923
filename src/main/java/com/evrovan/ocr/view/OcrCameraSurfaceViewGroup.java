/*
 * Hosts the camera preview surface with three tip labels and fades between the labels so that one
 * tip shows at a time. initViews inflates the layout and stores the labels in tipViews as left,
 * center and right. setOcrType then shows the tip for tipState and turns on the grid. Each show
 * method hides all labels and animates the chosen one in, but only for the scan and translate
 * types and only when the tip changes. Touches on the group go to a TouchEventListener, and
 * setPreviewSize sizes the preview and the tip area together.
 */
package com.evrovan.ocr.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.ocr.R;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

import app.imageutil.MediaHelper;

/**
 * 相机预览界面所在的ViewGroup
 */
public class OcrCameraSurfaceViewGroup extends ConstraintLayout {

    public TextView[] tipViews;
    public OcrCameraSurfaceView cameraView;
    public RelativeLayout tipPartView;
    public ValueAnimator alphaAnimator;

    // 提示状态：0 左侧，1 中间，2 右侧（与 tipViews 的下标一致）
    public int tipState = 1;
    /**
     * Last tip shown, -1 until the first one, so the first show call always animates.
     */
    public int lastTipState = -1;
    /**
     * Set by setOcrType; tips are shown only for the scan and translate types.
     */
    public int ocrType;

    //透传TouchEvent
    public TouchEventListener touchListener;

    public OcrCameraSurfaceViewGroup(Context context) {
        this(context, null);
    }

    public OcrCameraSurfaceViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OcrCameraSurfaceViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shows the tip for tipState again; an unknown state falls back to the center tip.
     */
    public final void refreshTipState(){
        switch (tipState){
            case 0:
                showLeftTip();
                break;
            case 1:
                showCenterTip();
                break;
            case 2:
                showRightTip();
                break;
            default:
                showCenterTip();
                break;
        }
    }


    public final void initViews() {
        // cameraView, tipPartView and tipViews are all set here, and every other method relies on
        // them, so the constructor must have run first.
        View topRegion = ViewGroup.inflate(this.getContext(), R.layout.ocr_layout_camera_surfaceview, null);
        cameraView = topRegion.findViewById(R.id.sfv_ocr_camera_surfaceview);
        tipPartView = topRegion.findViewById(R.id.rl_tip_part_view);

        TextView tipCenterView = topRegion.findViewById(R.id.tv_ocr_camera_tip);

        TextView tipLeftView = topRegion.findViewById(R.id.tv_ocr_camera_tip_left);
        TextView tipRightView = topRegion.findViewById(R.id.tv_ocr_camera_tip_right);
        this.addView(topRegion);

        tipViews = new TextView[3];
        tipViews[0] = tipLeftView;
        tipViews[1] = tipCenterView;
        tipViews[2] = tipRightView;
    }

    public void showCenterTip(){
        // For other OCR types the method returns before tipState changes, so the tips stay as they
        // were.
        if(ocrType != OcrIdentifyTypeData.OCR_SCAN && ocrType != OcrIdentifyTypeData.OCR_TRANSLATE){
            return;
        }
        tipState = 1;
        // Skipping a repeat keeps a running fade from restarting.
        if(tipState == lastTipState){
            return;
        }
        hideTips(tipViews);
        animateToTip(tipViews, tipState);
        lastTipState = tipState;
    }

    public void showLeftTip(){
        if(ocrType != OcrIdentifyTypeData.OCR_SCAN && ocrType != OcrIdentifyTypeData.OCR_TRANSLATE){
            return;
        }
        tipState = 0;
        if(tipState == lastTipState){
            return;
        }
        hideTips(tipViews);
        animateToTip(tipViews, tipState);
        lastTipState = tipState;
    }

    public void showRightTip(){
        if(ocrType != OcrIdentifyTypeData.OCR_SCAN && ocrType != OcrIdentifyTypeData.OCR_TRANSLATE){
            return;
        }
        tipState = 2;
        if(tipState == lastTipState){
            return;
        }
        hideTips(tipViews);
        animateToTip(tipViews, tipState);
        lastTipState = tipState;
    }

    /**
     * Returns the inner surface's holder rather than one for the group itself.
     */
    public SurfaceHolder getHolder() {
        return cameraView.getHolder();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is forwarded and consumed; returning true even without a listener keeps the
        // move and up events coming to this view.
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        return true;
    }

    public void setOcrType(int type){
        this.ocrType = type;
        refreshTipState();
        // Grid lines are turned on for every type.
        cameraView.setGridLines(true);
    }

    public interface TouchEventListener {
        @MainThread
        void onTouchEvent(MotionEvent event);
    }

    @MainThread
    public void setTransferTouchEventListener(TouchEventListener listener) {
        touchListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The inner surface is given the same visibility as the group.
        cameraView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    /**
     * 隐藏全部的文案提示
     *
     * @param views
     */
    public final void hideTips(TextView[] views) {
        for (TextView view : views) {
            // Only alpha changes; each label's visibility setting stays as it is.
            view.setAlpha(0.0f);
        }
    }

    public final void animateToTip(final TextView[] views, final int tipIndex) {
        // Start alpha and change are captured per label so the fade runs from the current alphas;
        // after hideTips every start is 0, and only the target label gets a change of +1.
        final float[] fromAlpha = new float[views.length];
        final float[] delta = new float[views.length];

        for (int i = 0; i < views.length; i++) {
            fromAlpha[i] = views[i].getAlpha();
            if (i == tipIndex) {
                delta[i] = 1.0f - fromAlpha[i];
            } else {
                delta[i] = 0.0f - fromAlpha[i];
            }
        }

        if (alphaAnimator != null) {
            // Cancelling the previous fade stops it from writing alphas alongside the new one.
            alphaAnimator.cancel();
        }

        // With a single value the animator runs from 0 to 1, so the animated value serves as the
        // fraction over 250 ms.
        alphaAnimator = ValueAnimator.ofFloat(1.0f);
        alphaAnimator.setDuration(250);
        alphaAnimator.removeAllUpdateListeners();
        alphaAnimator.addUpdateListener(valueAnimator -> {
            final float fraction = (float) valueAnimator.getAnimatedValue();
            for (int i = 0; i < views.length; i++) {
                views[i].setAlpha(fromAlpha[i] + (delta[i] * fraction));
            }
        });
        alphaAnimator.start();
    }

    //设置相机的预览界面尺寸. 这里需要做边界处理
    public void setPreviewSize(int width, int height){
        ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cameraView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams tipLayout = tipPartView.getLayoutParams();
        int visibleHeight = MediaHelper.visibleHeight(this.getContext());
        // The tip area takes the preview width, but its height is capped at the visible height: a
        // 2400px preview with 2000px visible gives a 2000px tip area.
        int resHeightPx = height;
        if(resHeightPx > visibleHeight){
            resHeightPx = visibleHeight;
        }
        tipLayout.width = width;
        tipLayout.height = resHeightPx;
        tipPartView.setLayoutParams(tipLayout);
    }
}
