package app.ocr.ui;

import android.graphics.Bitmap;

public interface ShareView {

    void showResult(int code, Bitmap targetBmp, String targetImagePath);

    void showCroppedBitmap(Bitmap bitmap);

    /**
     * The saved flag comes first, then finish.
     */
    void setButtonsEnabled(boolean saved, boolean finish);

    void setLoading(boolean enabled);
}
