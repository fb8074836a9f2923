/*
 * Runs the OCR camera screen. It binds views from rootView and wires clicks, the type wheel,
 * surface callbacks and orientation changes to a CameraController that is built over this
 * presenter. User choices and taken photos are forwarded to the CameraIndicator given to
 * setCallback. A shutter click goes to callback.onTakePictureClick, and the controller later hands
 * the bitmap to onPhotoTaken. setCallback must run before refreshOcrType, onItemSelected,
 * onPhotoTaken or a shutter or close click, because each of these dereferences callback.
 * showCamera attaches the surface and orientation tracking, and hideSurface undoes both.
 */
package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import pingback.PingbackManager;
import app.ui.listener.ThrottledClickListener;
import app.util.zip.FileIOUtils;
import ocr.scan.OcrUsageTracker;
import ocr.scan.OrientationTracker;
import app.imageutil.MediaHelper;
import app.imageutil.OcrFileManager;
import app.imageutil.ViewRecycler;
import com.evrovan.ocr.R;
import com.evrovan.ocr.view.CameraIndicatorView;
import com.evrovan.ocr.view.OcrCameraSurfaceViewGroup;
import com.evrovan.ocr.bean.OcrConfig;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

/**
 * Acts as its own listener for clicks, surface lifecycle, wheel selection, orientation and touch,
 * and as the listener object handed to the camera controller.
 */
public class OcrCameraPresenter implements CameraLifecycle,View.OnClickListener, SurfaceHolder.Callback, CameraIndicatorView.OnItemSelectedListener,
        OrientationTracker.OrientationCallback, OcrCameraSurfaceViewGroup.TouchEventListener {
    public final View rootView;
    public ConstraintLayout cameraContainer;
    public OcrCameraSurfaceViewGroup cameraView;
    public CameraIndicator callback;
    public ConstraintLayout bottomLayout;
    public ImageView flashImage;
    public ImageView albumImage;
    public CameraIndicatorView typeIndicator;
    /**
     * Set only by takePicture when it mutes the music stream, and cleared by restoreVolume after
     * it unmutes.
     */
    public boolean muted = false;
    public final Context context;
    public final CameraController cameraController;
    /**
     * Shared Glide options for the album thumbnail: the album icon is shown while the image loads.
     */
    public final RequestOptions photoOptions;
    /**
     * Obtained in initViews, registered by showCamera, and unregistered by hideSurface and
     * release.
     */
    public OrientationTracker orientationTracker;

    public OcrCameraPresenter(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // The controller takes this presenter as its listener. It is built before initViews
        // because initViews calls loadAlbumImage on it.
        this.cameraController = new CameraPreviewPresenter(this.context, this);
        this.photoOptions = new RequestOptions().placeholder(R.drawable.ocr_photo_album);
        initViews();
    }

    @Override
    public void setPreviewSize(int width, int height){
        cameraView.setPreviewSize(width, height);
    }

    /**
     * Runs once from the constructor, after cameraController exists. The view fields are usable
     * from then on, but callback stays null until setCallback.
     */
    public void initViews() {

        cameraContainer = (ConstraintLayout)rootView.findViewById(R.id.cl_ocr_camera_part);
        cameraView = rootView.findViewById(R.id.ocs_ocr_camera_part);
        albumImage = (ImageView) rootView.findViewById(R.id.iv_ocr_photo_album);
        flashImage = (ImageView) rootView.findViewById(R.id.iv_ocr_flashswtich);
        bottomLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_ocr_camera_bottom);
        ImageView takePhotoView = (ImageView) rootView.findViewById(R.id.lav_ocr_takepicture);
        ImageView closeView = (ImageView) rootView.findViewById(R.id.iv_ocr_close);
        typeIndicator = (CameraIndicatorView) rootView.findViewById(R.id.civ_ocr_type);
        // The wheel's items follow ocrTypeLabels in key order, as onItemSelected reads them.
        List<String> typeLabels = new ArrayList<>();
        // Position i on the wheel holds the label of the i-th key, so onItemSelected can map
        // position 2 back to its type with keyAt(2).
        for (int i = 0; i < MediaHelper.ocrTypeLabels.size(); i++) {
            typeLabels.add(context.getString(MediaHelper.ocrTypeLabels.valueAt(i)));
        }
        typeIndicator.setItems(typeLabels);
        typeIndicator.setOnWheelItemSelectedListener(this);

        cameraView.setTransferTouchEventListener(this);
        // A single throttled wrapper around this presenter serves all four buttons, so every click
        // reaches onClick through it.
        ThrottledClickListener listener = new ThrottledClickListener(this);
        flashImage.setOnClickListener(listener);
        albumImage.setOnClickListener(listener);
        takePhotoView.setOnClickListener(listener);
        closeView.setOnClickListener(listener);
        cameraController.loadAlbumImage(context);

        // Fetched with the application context rather than the activity context.
        orientationTracker = OrientationTracker.getInstance(context.getApplicationContext());
    }

    /**
     * Orientation updates stop before the controller is released and before cameraView is handed
     * to ViewRecycler, so onOrientationChanged no longer reaches the view afterwards.
     */
    public void release() {
        orientationTracker.unregister();
        cameraController.release();
        ViewRecycler.releaseView(cameraView);
    }

    /**
     * Reads the type back from callback, so after onItemSelected the wheel, the camera view and
     * the translate bar all reflect the value callback now holds.
     */
    public void refreshOcrType() {
        int ocrType = callback.getOcrType();
        // The wheel shows the current type, centred once it is laid out.
        typeIndicator.selectedPosition = typeIndicator.notifiedPosition = MediaHelper.ocrTypeLabels.indexOfKey(ocrType);
        typeIndicator.post(typeIndicator::snapToSelection);
        cameraView.setOcrType(ocrType);
        // Only OCR_TRANSLATE shows the translate bar; every other type hides it.
        if (ocrType == OcrIdentifyTypeData.OCR_TRANSLATE) {
            callback.setTranslateBarVisibility(View.VISIBLE);
        } else {
            callback.setTranslateBarVisibility(View.GONE);
        }
        cameraView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the current holder directly, as surfaceCreated does, for the case where the surface
     * already exists and no creation callback will come.
     */
    public void startPreview() {
        SurfaceHolder holder = cameraView.getHolder();
        cameraController.bindSurface(context, holder);
    }

    //还原音量
    public final void restoreVolume() {
        // Undoes the mute applied in takePicture. It does nothing unless muted is set, so a second
        // call has no effect.
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (muted) {
            // API 23 and later unmute with ADJUST_UNMUTE; older releases use setStreamMute(false),
            // matching the branch takePicture used to mute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            } else {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }

            muted = false;
        }
    }

    /**
     * Re-adds cameraView when hideSurface has removed it from the container. The preview itself
     * starts only once surfaceCreated binds the holder.
     */
    public void showCamera() {
        //显示相机
        if(cameraView.getParent() == null){
            cameraContainer.addView(cameraView);
        }
        cameraView.setVisibility(View.VISIBLE);
        cameraContainer.setVisibility(View.VISIBLE);
        orientationTracker.setCallback(this);
        orientationTracker.register();
        SurfaceHolder holder = cameraView.getHolder();
        holder.addCallback(this);
        // Push-buffer surfaces are required only on very old platform releases; newer ones set the
        // type automatically and ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }


    /**
     * The music stream is muted only when the ringer is silent or vibrate. In normal ringer mode
     * nothing is muted, muted stays false, and the closing restoreVolume call does nothing.
     */
    public void takePicture() {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            } else {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }

            muted = true;
        }
        cameraController.takePhoto();

        restoreVolume();
    }

    public void resumeCamera() {
    }

    @Override
    public void reset() {
    }

    /**
     * Album and shutter clicks first report tab codes "6" and "5". The shutter goes to callback,
     * not straight to takePicture, so the screen decides how the photo is taken.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ocr_flashswtich) {
            cameraController.toggleFlash();
        } else if (id == R.id.iv_ocr_photo_album) {
            PingbackManager.getInstance().reportTabClick("6");
            cameraController.openAlbum(context);
        } else if (id == R.id.lav_ocr_takepicture) {
            PingbackManager.getInstance().reportTabClick("5");
            callback.onTakePictureClick();
        } else if (id == R.id.iv_ocr_close) {
            callback.onCloseClick();
        }
    }

    /**
     * surfaceCreated binds the new holder to the controller, surfaceChanged is ignored, and
     * surfaceDestroyed passes the holder back to the controller.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraController.bindSurface(context, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraController.surfaceDestroyed(holder);
    }

    @Override
    public void setBottomOffset(int offset) {
        // The cast requires bottomLayout to sit inside a ConstraintLayout parent; any other parent
        // type throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Fixed dimension plus the offset. For example, a 120px dimension and a 60px offset give
        // 180px.
        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.ocr_take_photo_bottom_view_height) + offset;
        bottomLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void onOrientationChanged(int nowRotate) {
        // 90 shows the right tip, 0 the centre tip and 270 the left tip. Any other value, such as
        // 180, leaves the current tip unchanged.
        switch (nowRotate) {
            case 90:
                cameraView.showRightTip();
                break;
            case 0:
                cameraView.showCenterTip();
                break;
            case 270:
                cameraView.showLeftTip();
                break;
        }
    }


    public void onTouchStart() {

    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    /**
     * The bitmap is saved for every type. Car, object and person types are then shown by the
     * controller. All other types, for example OCR_TRANSLATE, go to callback together with the
     * preview.jpg path. Every type is reported as coming from the camera.
     */
    @Override
    public void onPhotoTaken(Bitmap bitmap) {
        int ocrType = callback.getOcrType();
        cameraController.saveBitmap(context,bitmap);
        if (ocrType != OcrIdentifyTypeData.OCR_IDENTIFY_CAR
                && ocrType != OcrIdentifyTypeData.OCR_IDENTIFY_OBJ
                && ocrType != OcrIdentifyTypeData.OCR_IDENTIFY_PERSON) {

            callback.showPhoto(bitmap);

            // The path handed to callback is always preview.jpg under the OCR root directory,
            // whatever the type.
            File previewFile = FileIOUtils.getChildFile(OcrFileManager.ocrRootDirectory(), "preview.jpg");
            String path = previewFile.getAbsolutePath();
            callback.setPhotoPath(path);
        } else {
            cameraController.showPreviewBitmap(context,bitmap);
        }

        OcrUsageTracker.reportPhotoSource(ocrType, OcrConfig.OCR_PHOTO_FROM_PHOTOGRAPH);

    }

    /**
     * Must be called before any path that reads callback.
     */
    public void setCallback(CameraIndicator callback) {
        this.callback = callback;
    }

    @Override
    public void setFlashOn(boolean on) {
        // Only the selected state of the flash icon changes here; the drawable is expected to
        // switch on that state.
        flashImage.setSelected(on);
    }

    /**
     * Removes cameraView from the container so the next showCamera re-adds it, and stops
     * orientation updates until showCamera registers them again.
     */
    public void hideSurface(Bitmap bitmap) {
        cameraView.setVisibility(View.GONE);
        cameraContainer.removeView(cameraView);
        cameraContainer.setVisibility(View.GONE);
        orientationTracker.unregister();
    }

    @Override
    public void onItemSelected(int position) {
        // Position maps to a type key through keyAt; for example, position 0 gives the first key
        // in ocrTypeLabels. callback is updated before refreshOcrType reads it back.
        int key = MediaHelper.ocrTypeLabels.keyAt(position);
        callback.changeOcrType(key);//设置当前type处理
        cameraView.setOcrType(key);
        refreshOcrType();
    }

    @Override
    public void showAlbumImage(String localImagePath) {
        // Glide loads the local file path into albumImage, using the shared placeholder options.
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(localImagePath);
        drawableTypeRequest.apply(photoOptions);
        drawableTypeRequest.into(albumImage);
    }

    public void setTranslateLanguages(String sourceLang, String targetLang) {
    }

    public void onPreviewSizeChanged(int width, int height) {
    }

    public void stopCamera() {
    }
}
