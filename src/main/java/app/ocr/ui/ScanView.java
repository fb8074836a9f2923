package app.ocr.ui;

import android.graphics.Bitmap;

/**
 * AlbumBitmapPresenter calls showText before showImage when an album pick arrives.
 */
public interface ScanView {

    void showImage(Bitmap bitmap);

    void showText(String string);

    void reset();

    void showTitle(String title);

    int getMode();

    int getFrameIndex();

    void startPreview();

    void stopPreview();

    void release();

    void setState(int state);

    void showErrorCode(int code);
}
