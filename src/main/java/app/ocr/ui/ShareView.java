/*
 * Callbacks for a share screen: a ready share image with its URL, a QR code bitmap, available
 * channels and support status.
 */
package app.ocr.ui;

import android.graphics.Bitmap;

public interface ShareView {

    void onShareImageReady(int requestCode, Bitmap bitmap, String url);

    void showQrCode(Bitmap result);

    void showShareChannels(boolean qq, boolean wechat);

    void onStatusChanged(boolean support);
}
