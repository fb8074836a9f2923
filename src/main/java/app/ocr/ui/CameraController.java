/*
 * Declares the camera screen's operations: binding and tearing down the preview surface, toggling
 * flash, capturing and saving bitmaps, album access and release.
 */
package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

public interface CameraController {

    void openAlbum(Context context);

    void showPreviewBitmap(Context context, Bitmap bitmap);

    void bindSurface(Context context, SurfaceHolder holder);

    void toggleFlash();

    void release();

    void saveBitmap(Context context, Bitmap bitmap);

    void takePhoto();

    void loadAlbumImage(Context context);

    void surfaceDestroyed(SurfaceHolder holder);
}
