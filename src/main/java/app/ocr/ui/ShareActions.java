package app.ocr.ui;

import android.content.Context;

/**
 * The dialog receives text, an image path and a share link together.
 */
public interface ShareActions {

    void showShareDialog(Context context, String text, String imagePath, String shareUrl);

    void dismissDialog();
}
