package app.ocr.ui;

import android.graphics.Bitmap;

/**
 * AlbumBitmapPresenter calls setImagePath before showImage when an album pick arrives.
 */
public interface ScanView {

    void showImage(Bitmap bitmap);

    void setImagePath(String path);

    void reset();

    void showIdentifyResult(String text);

    int getMode();

    int getFrameIndex();

    void startPreview();

    void stopPreview();

    void release();

    void setState(int state);

    void showErrorCode(int code);
}
