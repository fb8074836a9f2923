/*
 * Image-loading contract implemented by AlbumBitmapPresenter: load by file path, load by picked
 * Uri, and clear.
 */
package app.ocr.ui;

import android.content.Context;
import android.net.Uri;

public interface ImagePickerView {
    void loadBitmapFromPath(String imagePath);

    void onImagePicked(Context context, int requestCode, Uri data);

    void clearImage();
}
