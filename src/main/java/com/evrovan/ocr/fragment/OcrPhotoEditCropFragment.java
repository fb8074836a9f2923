/*
 * Shows the host activity's captured bitmap in a crop view and hands back the cropped image on
 * request. The layout is inflated and the crop view looked up in onCreateView, the bitmap is
 * loaded in onActivityCreated, and the view is released in onDestroyView, so the public methods
 * work only between those two points.
 */
package com.evrovan.ocr.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.ocr.CameraIdentifyActivity;
import com.evrovan.ocr.R;
import com.evrovan.ocr.view.CropImageView;

import app.imageutil.ViewRecycler;

public class OcrPhotoEditCropFragment extends BaseOcrPhotoEditFragment{

  public CropImageView cropView;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View cropRoot =
        inflater.inflate(R.layout.ocr_fragment_eidt_crop, container, false);
    cropView = cropRoot.findViewById(R.id.fl_camera_result_crop);
    return cropRoot;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast assumes the host is always CameraIdentifyActivity; when detached, the method
    // returns and the crop view stays empty.
    CameraIdentifyActivity activity = (CameraIdentifyActivity) getActivity();
    if (activity == null) {
      return;
    }
    Bitmap bitmap = activity.getBitmap();
    cropView.setDrawable(bitmap);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ViewRecycler.releaseView(cropView);
  }

  public void setOnlyShowImage(boolean onlyShowImage) {
    cropView.setOnlyShowImage(onlyShowImage);
  }

  /**
   * Needs onCreateView to have run first, since cropView is only assigned there.
   */
  public Bitmap getCropBitmap() {
    return cropView.getCropImage();
  }
}
