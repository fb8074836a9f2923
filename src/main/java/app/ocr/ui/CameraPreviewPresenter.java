/*
 * Connects a camera preview surface to its view, and reports camera results back to that view.
 * bindSurface checks the camera permission and opens the camera at the display's rotation. If that
 * open fails, the view is reset; otherwise the presenter registers itself as the CameraController
 * listener and starts a preview sized to fit above the bottom edit area. onPicture and
 * onSizeChanged then pass the photo and the size-derived bottom offset to the view. loadAlbumImage
 * finds the latest screenshot path on the I/O scheduler and delivers it on the main thread.
 * release frees the camera and cancels pending tasks, while flashOn keeps the torch and the view's
 * flash indicator in step.
 */
package app.ocr.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;
import android.view.SurfaceHolder;

import app.permission.PermissionUtils;
import app.provider.MediaUtils;
import app.provider.StringUtils;
import app.device.ScreenMetrics;
import app.camera.CameraController;
import app.imageutil.MediaHelper;
import app.subscription.Subscriber;
import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import com.evrovan.ocr.bean.OcrConfig;

/**
 * Drives the camera preview: opens and releases the camera, toggles the flash,
 * picks images from the gallery and loads the latest screenshot for the view.
 */
public class CameraPreviewPresenter implements CameraPreviewContract, CameraController.Listener {
    /**
     * Receives every UI update this presenter makes.
     */
    public CameraLifecycle view;
    public Context context;
    /**
     * Stays 0 until onSizeChanged finds a positive gap, and getBottomOffset reports it back.
     */
    public int previewOffset = 0;
    /**
     * Read once in the constructor and passed negated to getScreenSize when the preview bounds are
     * computed.
     */
    public boolean hasNavigationBar;
    /**
     * Holds the running screenshot load, which is cancelled before each new load and in release.
     */
    public Subscription decodeSubscription;
    public Subscription releaseSubscription;
    /**
     * Starts false, and only toggleFlash flips it.
     */
    public Boolean flashOn = false;
    /**
     * Computed once from the screen and handed to startPreview2 as the wanted aspect ratio.
     */
    public float previewRatio;

    public CameraPreviewPresenter(Context context, CameraLifecycle view) {
        this.context = context;
        this.view = view;
        previewRatio = ScreenMetrics.getScreenRatio(context);
        hasNavigationBar = MediaHelper.hasNavigationBar(context);
    }

    @Override
    public int getBottomOffset() {
        return previewOffset;
    }

    @Override
    public void takePhoto() {
        CameraController.getInstance().takePicture();
    }

    @Override
    public void openAlbum(Context context) {
        openGallery(context);
    }

    /**
     * The cast makes the picker's result come back to that activity under ALBUME_REQUEST_CODE. Any
     * exception, such as a non-Activity context or a failing launch, is caught and printed, so the
     * call then has no visible effect.
     */
    public final void openGallery(Context context) {
        try {
            Intent intent = MediaUtils.getPickImageIntent();
            ((Activity) (context)).startActivityForResult(intent, OcrConfig.ALBUME_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPreviewBitmap(Context context, Bitmap bitmap) {

    }

    @Override
    public void saveBitmap(Context context, Bitmap bitmap) {
        MediaHelper.savePreview(context, bitmap);
    }

    @Override
    public void toggleFlash() {
        // Each call flips the torch and passes the new state to setFlashOn, so two calls leave
        // everything as before.
        flashOn = !flashOn;
        CameraController.getInstance().setTorch(flashOn);
        view.setFlashOn(flashOn);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the listener after release stops later camera callbacks from reaching this
        // presenter, and the view's flash indicator is forced off.
        CameraController.getInstance().release();
        CameraController.getInstance().setListener(null);
        view.setFlashOn(false);
    }

    @Override
    public void bindSurface(Context context, SurfaceHolder holder) {
        // The permission check only runs for an Activity context; without the camera permission
        // the method returns before the camera is opened.
        if (context instanceof Activity) {
            if (!PermissionUtils.hasPermission((Activity) context,
                    "android.permission.CAMERA")) {
                return;
            }
        }
        int rotation = openCameraPreview(context, holder);
        // openCamera signals failure with -1.
        if (rotation == -1) {
            view.reset();
        } else {
            // The listener is registered before the preview starts, so the size callback lands in
            // onSizeChanged.
            CameraController.getInstance().setListener(this);
            int[] screenSize = ScreenMetrics.getScreenSize(context, !hasNavigationBar);
            int previewTotalHeight = MediaHelper.photoEditBottomHeight(context);
            // For example, a 1080x2340 screen with a 400px bottom area limits the preview to
            // 1080x1940.
            int maxHeight = screenSize[1] - previewTotalHeight;
            CameraController.getInstance().startPreview2(previewRatio, new Point(screenSize[0], maxHeight));
        }
    }

    @Override
    public void loadAlbumImage(Context context) {
        // Cancelling first keeps one load in flight, so an older, slower result cannot overwrite a
        // newer one.
        MediaHelper.cancelTask(decodeSubscription);
        decodeSubscription = TaskRunner.create(MediaHelper.latestScreenshotLoader(context.getApplicationContext()))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<Pair<Long, String>>() {
                    @Override
                    public void onNext(Pair<Long, String> resultPair) {
                        // A null pair or an empty path shows nothing, and load errors are dropped
                        // as well.
                        if (resultPair != null && !StringUtils.isEmpty(resultPair.second)) {
                            view.showAlbumImage(resultPair.second);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // NO OP.
                    }

                    @Override
                    public void onCompleted() {
                        // NO OP.
                    }
                });
    }

    public final int openCameraPreview(Context context, SurfaceHolder holder) {
        Activity activity = (Activity) context;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return CameraController.getInstance().openCamera(holder, rotation);
    }

    @Override
    public void release() {
        CameraController.getInstance().release();
        MediaHelper.cancelTask(releaseSubscription);
        MediaHelper.cancelTask(decodeSubscription);
    }

    @Override
    public void onPicture(Bitmap bitmap) {
        view.onPhotoTaken(bitmap);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // For example, a visible height of 2000 and a preview height of 1800 give an offset of
        // 200, which is stored and pushed to the view. If the preview is as tall as the visible
        // area or taller, the old offset stays, but the preview size is always forwarded.
        int visible = MediaHelper.visibleHeight(context);
        int offset = visible - height;
        if (offset > 0) {
            previewOffset = offset;
            view.setBottomOffset(previewOffset);
        }
        view.setPreviewSize(width, height);
    }

}
