package app.ocr.ui;

import android.graphics.Bitmap;

/**
 * Crop screen contract. The OcrViewMarker parent adds no methods.
 */
public interface CameraLifecycle extends OcrViewMarker {

    void showCropResult(String json);

    void setCropImage(Bitmap bitmap);

    void setRotation(int degree);

    void setCropEnabled(boolean enabled);

    void setCropSize(int width, int height);

    void reset();
}
