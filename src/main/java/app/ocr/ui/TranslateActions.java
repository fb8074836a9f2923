package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The type argument of createShareImage tags the added view.
 */
public interface TranslateActions {
    void requestQrCode();

    void checkShareChannels(Context context);

    void saveImage(Context context, Bitmap bitmap);

    void createShareImage(Context context, int type, View view);

    void detach();
}
