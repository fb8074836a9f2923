package app.ocr.ui;

import android.content.Context;

/**
 * translate sends the image at imagePath for translation from sourceLanguage to targetLanguage.
 */
public interface ShareActions {

    void translate(Context context, String imagePath, String sourceLanguage, String targetLanguage);

    void release();
}
