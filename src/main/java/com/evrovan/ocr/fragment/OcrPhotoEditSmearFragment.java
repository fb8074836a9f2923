/*
 * Lets the user smear over the captured photo with an adjustable pen and returns the smeared path
 * as a bitmap. onViewCreated looks up the views and registers a layout listener, which loads the
 * activity's bitmap into the draw view once the root has a non-zero measured size. The smear
 * listener enables undo and clear while strokes exist. The seek bar previews the pen diameter live
 * and only applies the width to the draw view when dragging stops.
 */
package com.evrovan.ocr.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrovan.ocr.CameraIdentifyActivity;
import com.evrovan.ocr.R;
import com.evrovan.ocr.view.BitmapPaintCircleView;
import com.evrovan.ocr.view.BitmapRectDrawView;
import com.evrovan.ocr.view.PressedStateImageView;

import app.imageutil.ShakeAnimator;
import app.imageutil.ViewRecycler;

public class OcrPhotoEditSmearFragment extends BaseOcrPhotoEditFragment {

  public View rootView;
  public BitmapRectDrawView drawView;
  public PressedStateImageView revertButton;
  public PressedStateImageView removeButton;
  public RelativeLayout adjustLayout;
  public BitmapPaintCircleView paintCircleView;
  public TextView tipView;
  public ShakeAnimator tipHelper;
  public AppCompatSeekBar penSizeSeekBar;
  /**
   * Kept as a single instance so the same listener can be removed in setupDrawBitmap and again in
   * onDestroyView.
   */
  public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::setupDrawBitmap;

  public BitmapRectDrawView.SmearListener smearListener =
      new BitmapRectDrawView.SmearListener() {
        @Override
        public void onStrokeStart() {
          // The first stroke hides the tip and enables undo and clear; clearing all strokes
          // disables both again.
          tipView.setVisibility(View.GONE);
          removeButton.setViewEnable(true);
          revertButton.setViewEnable(true);
        }

        @Override
        public void onStrokesCleared() {
          removeButton.setViewEnable(false);
          revertButton.setViewEnable(false);
        }
      };
  public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    // Starts at 36, the width produced by the initial progress of 50.
    private int strokeWidth = 36;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
        boolean fromUser) {
      if (fromUser){
        // Maps progress 0..100 to a stroke width of 12..60.
        strokeWidth = progress * 48 / 100 + 12;
        paintCircleView.setDiameter(strokeWidth);
      } else {
        // Any change not made by the user is forced back to progress 50.
        penSizeSeekBar.setProgress(50);
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      paintCircleView.startAnimation();
      paintCircleView.setAlpha(1f);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Only the circle preview tracks the drag; the draw view gets the new width here, when the
      // drag ends.
      drawView.setPaintStrokeWidth(strokeWidth);
      paintCircleView.stopAnimation();
    }
  };

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.ocr_include_camera_result_smear, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    paintCircleView.clearAnimation();
    // Removes the listener in case the layout never reached a non-zero size and it is still
    // registered.
    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    ViewRecycler.releaseView(rootView);
    if (tipHelper != null) {
      tipHelper.detach();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    // Must follow initViews, which assigns paintCircleView.
    paintCircleView.stopAnimation();
  }

  public Bitmap getSmearBitmap() {
    Bitmap pathBitmap = drawView.getPathBitmap();
    // When the draw view returns no path bitmap, the tip shakes and null goes back to the caller.
    if (pathBitmap == null && tipHelper != null) {
      tipHelper.startShake();
    }

    return pathBitmap;
  }

  public final void initViews() {
    drawView = rootView.findViewById(R.id.bitmap_rect_draw_view);
    // Registered before the other views are looked up, but it can only fire after this method
    // returns, so drawView and the other fields are set by then.
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    revertButton = rootView.findViewById(R.id.ocr_btn_revert);
    revertButton.setOnClickListener(v -> drawView.undo());
    revertButton.setViewEnable(false);
    removeButton = rootView.findViewById(R.id.ocr_btn_remove);
    removeButton.setOnClickListener(v -> drawView.clear());
    removeButton.setViewEnable(false);
    adjustLayout = rootView.findViewById(R.id.rl_smear_adjust_pen_size);
    paintCircleView = rootView.findViewById(R.id.bitmap_paint_circle_view);
    tipView = rootView.findViewById(R.id.tv_ocr_smear_tip);
    penSizeSeekBar = rootView.findViewById(R.id.seek_bar_draw_view);
    penSizeSeekBar.setProgress(50);
    penSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
    // Matches the seek bar's initial progress of 50 and the listener's starting strokeWidth of 36.
    paintCircleView.setDiameter(36.0F);
    drawView.setPaintStrokeWidth(36);
    drawView.setOnSmearBitmapListener(smearListener);
    paintCircleView.setVisibility(View.VISIBLE);
    tipHelper = new ShakeAnimator(tipView);
  }

  /**
   * Called on every layout until the root is measured with both dimensions positive; only then
   * does it unregister itself and size the draw view's image to the root. Returns without
   * unregistering if the fragment is detached.
   */
  public final void setupDrawBitmap() {
    CameraIdentifyActivity activity = (CameraIdentifyActivity) getActivity();
    if (activity == null) {
      return;
    }
    final int width = rootView.getMeasuredWidth();
    final int height = rootView.getMeasuredHeight();
    if (width > 0 && height > 0) {
      rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      drawView.setImage(width, height, activity.getBitmap());
    }
  }

  public void setOnlyShowImage(boolean onlyShowImage) {
    drawView.setOnlyShowImage(onlyShowImage);
    // Show-only mode hides the pen size controls and disables undo and clear. Edit mode enables
    // both even when no strokes exist yet.
    if (onlyShowImage) {
      adjustLayout.setVisibility(View.GONE);
      revertButton.setViewEnable(false);
      removeButton.setViewEnable(false);
    } else {
      adjustLayout.setVisibility(View.VISIBLE);
      revertButton.setViewEnable(true);
      removeButton.setViewEnable(true);
    }
  }
}
