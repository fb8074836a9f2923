package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The type argument of addView tags the added view.
 */
public interface TranslateActions {
    void onStart();

    void onStop();

    void initView(Context context);

    void showBitmap(Context context, Bitmap bitmap);

    void addView(Context context, int type, View view);
}
