/*
 * Implements the callback interfaces of its presenters, so the camera presenter, the result view
 * and the album presenter all report back into this activity's fields. The intent chooses the
 * mode: ocrType picks scan or translate, and an image path skips the camera and loads that file as
 * an album photo. frameIndex and photoPath record where the current photo came from; setPhotoPath
 * marks a camera shot, while showImage and a passed path mark an album one, and showIdentifyResult
 * hands both to the result screen. startPreview clears the photo and returns to the camera.
 */
package com.evrovan.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import app.ocr.ui.AlbumBitmapPresenter;
import app.ocr.ui.CameraIndicator;
import app.ocr.ui.CameraResultView;
import app.ocr.ui.OcrCameraPresenter;
import app.ocr.ui.ScanView;
import ocr.scan.OcrUsageTracker;
import com.evrovan.ocr.bean.OcrConfig;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

/**
 * The OCR camera screen: the camera preview with its shutter, flash and album buttons
 * ({@link OcrCameraPresenter}) and, once a photo is taken or picked, the edit part with the crop,
 * intelligent and smear tools ({@link CameraResultView}). A recognised text opens
 * {@link OcrPhotoIdentifyResultActivity}.
 */
public class CameraIdentifyActivity extends FragmentActivity implements ScanView, CameraIndicator {
    /**
     * Extra keys shared by the intent builders and onCreate; when the type extra is missing the
     * mode falls back to scan.
     */
    private static final String EXTRA_OCR_TYPE = "CAMERA_IDENTIFY_OCR_TYPE";
    private static final String EXTRA_IMAGE_PATH = "CAMERA_IDENTIFY_IMAGE_PATH";
    private static final String EXTRA_SOURCE_LANGUAGE = "CAMERA_IDENTIFY_SOURCE_LANGUAGE";
    private static final String EXTRA_TARGET_LANGUAGE = "CAMERA_IDENTIFY_TARGET_LANGUAGE";

    // 1 taken with the camera, 2 picked from the album
    public static final int FRAME_CAMERA = 1;
    public static final int FRAME_ALBUM = 2;

    public OcrCameraPresenter cameraPresenter;
    public CameraResultView resultView;
    public AlbumBitmapPresenter albumPresenter;
    public View translateBar;
    /**
     * Current recognition mode, read by the presenters through getMode and getOcrType and changed
     * through changeOcrType.
     */
    public int ocrType = OcrIdentifyTypeData.OCR_SCAN;
    public int state = 0;
    public int frameIndex = FRAME_CAMERA;
    /**
     * The photo on screen: set by showPhoto, cleared by reset, and passed to hideSurface when the
     * preview stops.
     */
    public Bitmap bitmap;
    public String photoPath = "";

    public static Intent createCameraIntent(Context context) {
        return createOcrTypeIntent(context, OcrIdentifyTypeData.OCR_SCAN);
    }

    public static Intent createOcrTypeIntent(Context context, int ocrType) {
        Intent intent = new Intent(context, CameraIdentifyActivity.class);
        intent.putExtra(EXTRA_OCR_TYPE, ocrType);
        return intent;
    }

    /**
     * Translate mode with a source image and both languages; onCreate applies the languages only
     * when both are non-empty and opens the image instead of the camera.
     */
    public static Intent createBitmapTranslateIntent(Context context, String imagePath,
                                                     String sourceLanguage, String targetLanguage) {
        Intent intent = createOcrTypeIntent(context, OcrIdentifyTypeData.OCR_TRANSLATE);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_SOURCE_LANGUAGE, sourceLanguage);
        intent.putExtra(EXTRA_TARGET_LANGUAGE, targetLanguage);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_activity_camera_identify);
        View rootView = findViewById(R.id.cl_ocr_camera_root);
        translateBar = findViewById(R.id.tv_ocr_translate_bar);
        Intent intent = getIntent();
        ocrType = intent.getIntExtra(EXTRA_OCR_TYPE, OcrIdentifyTypeData.OCR_SCAN);
        // Both views are given rootView, which exists only after setContentView has run.
        cameraPresenter = new OcrCameraPresenter(this, rootView);
        cameraPresenter.setCallback(this);
        resultView = new CameraResultView(this, rootView);
        resultView.setResultListener(this);
        albumPresenter = new AlbumBitmapPresenter(this);
        // Called after ocrType has its intent value and the callback is attached.
        cameraPresenter.refreshOcrType();
        String sourceLanguage = intent.getStringExtra(EXTRA_SOURCE_LANGUAGE);
        String targetLanguage = intent.getStringExtra(EXTRA_TARGET_LANGUAGE);
        if (!TextUtils.isEmpty(sourceLanguage) && !TextUtils.isEmpty(targetLanguage)) {
            resultView.setLanguages(sourceLanguage, targetLanguage);
        }
        // A translate retry brings its source image along; every other start opens the camera.
        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        if (!TextUtils.isEmpty(imagePath)) {
            // Marked as an album photo before loading, so the result screen copies from photoPath
            // rather than using the camera file.
            frameIndex = FRAME_ALBUM;
            photoPath = imagePath;
            albumPresenter.loadBitmapFromPath(imagePath);
        } else {
            cameraPresenter.showCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the album request of CameraPreviewPresenter.openGallery.
        if (requestCode == OcrConfig.ALBUME_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Only a successful pick that carries a content URI is forwarded; cancels and empty
            // results are ignored.
            albumPresenter.onImagePicked(this, requestCode, data.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumPresenter.clearImage();
        resultView.resetView();
        cameraPresenter.release();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The intelligent tool has its regions: leave the scanning state.
     */
    public void showIdleResult() {
        resultView.showIdleResult();
    }

    public void showError(int code, String msg) {
        resultView.showErrorState(code, msg);
    }

    /**
     * A stroke on the intelligent tool hides the error line.
     */
    public void hideErrorText() {
        resultView.errorTextView.setVisibility(View.GONE);
    }

    @Override
    public void showImage(Bitmap bitmap) {
        // A failed decode leaves the current photo and source untouched.
        if (bitmap == null) {
            return;
        }
        // Set before showPhoto so a later recognition is credited to the album source, which is
        // also reported to the usage tracker.
        frameIndex = FRAME_ALBUM;
        showPhoto(bitmap);
        OcrUsageTracker.reportPhotoSource(ocrType, OcrConfig.OCR_PHOTO_FROM_ALBUM);
    }

    @Override
    public void setImagePath(String path) {
        photoPath = path;
    }

    @Override
    public void reset() {
        // Drops the photo and its path; startPreview calls this before reopening the camera.
        bitmap = null;
        photoPath = "";
    }

    @Override
    public void showIdentifyResult(String text) {
        // A camera photo is kept as preview.jpg (0); a picked one is copied from its path (1).
        int from = frameIndex == FRAME_CAMERA ? 0 : 1;
        startActivity(OcrPhotoIdentifyResultActivity.newCameraResultIntent(this, text, photoPath, from));
    }

    @Override
    public int getMode() {
        return ocrType;
    }

    @Override
    public int getFrameIndex() {
        return frameIndex;
    }

    @Override
    public void startPreview() {
        // Order matters: hide the edit part, forget the old photo, then show the camera again.
        resultView.hideResult();
        reset();
        cameraPresenter.showCamera();
    }

    @Override
    public void stopPreview() {
        // Passes the current bitmap, which is null after reset.
        cameraPresenter.hideSurface(bitmap);
    }

    @Override
    public void release() {
        // The presenter's release ends the whole screen.
        finish();
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void showErrorCode(int code) {
        // Every error code gets the same service-exception message; showError lets a caller supply
        // its own text.
        resultView.showErrorState(code, getString(R.string.ocr_identify_fail_service_exceptions));
    }

    @Override
    public int getOcrType() {
        return ocrType;
    }

    @Override
    public void changeOcrType(int ocrType) {
        this.ocrType = ocrType;
    }

    @Override
    public void setTranslateBarVisibility(int visibility) {
        translateBar.setVisibility(visibility);
    }

    @Override
    public void onTakePictureClick() {
        cameraPresenter.takePicture();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void showPhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
        resultView.showPhoto(bitmap);
    }

    @Override
    public void setPhotoPath(String path) {
        // A shutter photo always resets the source to the camera, even after an earlier album
        // pick.
        frameIndex = FRAME_CAMERA;
        photoPath = path;
    }
}
