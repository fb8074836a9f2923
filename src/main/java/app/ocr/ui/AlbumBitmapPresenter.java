/*
 * Loads bitmaps for a ScanView, either from a file path or from a picked album Uri, through
 * TaskRunner pipelines subscribed on IoScheduler.io() and observed on IoScheduler.mainThread().
 * Each kind of load keeps its own Subscription field. That field goes to MediaHelper.cancelTask
 * before a new load of the same kind replaces it, and clearImage passes both fields there.
 */
package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import app.subscription.Subscriber;
import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import app.log.Logger3;
import app.imageutil.MediaHelper;

public class AlbumBitmapPresenter implements ImagePickerView {

    /**
     * Receives the loaded images; both callbacks check it for null and drop the result in that
     * case.
     */
    public final ScanView view;

    /**
     * Handle of the latest album-pick load; bitmapDisposable below is the one for path loads. The
     * two are independent: loadBitmapFromPath only hands bitmapDisposable to cancelTask, and
     * onImagePicked only hands albumDisposable.
     */
    public Subscription albumDisposable;
    public Subscription bitmapDisposable;

    public AlbumBitmapPresenter(ScanView view) {
        this.view = view;
    }

    @Override
    public void loadBitmapFromPath(String imagePath) {
        // The previous path load is handed over before the field is overwritten, since after that
        // its handle is no longer reachable from here.
        MediaHelper.cancelTask(bitmapDisposable);
        bitmapDisposable = TaskRunner.from(MediaHelper.bitmapLoader(imagePath))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // With a null view the loaded bitmap is simply dropped.
                        if (view != null) {
                            view.showImage(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onImagePicked(Context context, int requestCode, Uri data) {
        MediaHelper.cancelTask(albumDisposable);
        albumDisposable = TaskRunner.from(MediaHelper.uriBitmapLoader(context, data))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<Pair<String, Bitmap>>() {
                    @Override
                    public void onNext(Pair<String, Bitmap> result) {
                        // If the (path, bitmap) pair is missing either part, or the view is null,
                        // all four values are logged and nothing is shown; e.g. a pair with a path
                        // but a null bitmap neither sets the path nor shows an image.
                        if (result == null || result.first == null || result.second == null || view == null) {
                            // The ternaries avoid dereferencing a null result, and string
                            // concatenation prints any null as "null".
                            Logger3.logWarning("getBitmapFromAlbum", result + ", "
                                    + (result == null ? null : result.first) + ", "
                                    + (result == null ? null : result.second) + ", " + view);
                            return;
                        }
                        // The path is set before the image.
                        view.setImagePath(result.first);
                        view.showImage(result.second);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void clearImage() {
        // Only pending loads are affected; an image already shown stays on the view, and both
        // fields keep their old handles.
        MediaHelper.cancelTask(albumDisposable);
        MediaHelper.cancelTask(bitmapDisposable);

    }
}
