package app.ocr.ui;

import android.content.Context;

/**
 * showShareDialog translates the image at imagePath from sourceLanguage to targetLanguage.
 */
public interface ShareActions {

    void showShareDialog(Context context, String imagePath, String sourceLanguage, String targetLanguage);

    void dismissDialog();
}
