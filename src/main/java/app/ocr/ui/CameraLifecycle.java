package app.ocr.ui;

import android.graphics.Bitmap;

/**
 * Camera screen contract. The OcrViewMarker parent adds no methods.
 */
public interface CameraLifecycle extends OcrViewMarker {

    void showAlbumImage(String path);

    void onPhotoTaken(Bitmap bitmap);

    void setBottomOffset(int offset);

    void setFlashOn(boolean on);

    void setPreviewSize(int width, int height);

    void reset();
}
