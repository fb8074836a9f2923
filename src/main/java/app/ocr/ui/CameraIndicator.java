package app.ocr.ui;

import android.graphics.Bitmap;

/**
 * The camera screen as OcrCameraPresenter calls it back: the current OCR type, the translate bar,
 * the taken photo and the close button.
 */
public interface CameraIndicator {

    int getOcrType();

    void changeOcrType(int ocrType);

    void setTranslateBarVisibility(int visibility);

    void onTakePictureClick();

    void onCloseClick();

    void showPhoto(Bitmap bitmap);

    void setPhotoPath(String path);
}
