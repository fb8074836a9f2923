/*
 * Drives a legacy android.hardware.Camera for a capture screen. openCamera opens the camera and
 * sets its display rotation. startPreview2 then picks picture and preview sizes from the view
 * size, reports the scaled preview size to the listener, and starts a preview whose callback keeps
 * the latest frame. takePicture delivers a bitmap through the listener, preferring that latest
 * frame (converted from NV21, rotated, scaled and cropped to the visible area) over the decoded
 * JPEG. The expected call order is openCamera, startPreview2, takePicture, release, with all
 * shared state held in the instance fields.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evrovan.ocr.view.CameraSurfaceView;

import app.compat.camera.CameraCompat;
import app.imageutil.CameraSizeChooser;
import app.provider.BitmapUtils;
import app.provider.CollectionUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 相机处理的辅助类
 */

public class CameraController {
    /**
     * Created lazily by getInstance, which is synchronized so only one controller is built.
     */
    public static CameraController ourInstance;
    /**
     * Set by startPreview2 and cleared by release; takePicture does nothing while it is false.
     */
    public boolean previewing = false;
    public int previewWidth;
    public int previewHeight;
    public Camera camera;
    public Camera.Parameters parameters;
    public int orientation;
    /**
     * Latest preview frame stored by PreviewFrameCallback; the picture callback consumes it and
     * resets it to null.
     */
    public byte[] pendingFrame;
    public Listener listener;
    /**
     * 当前View的范围
     */
    public Point viewSize;

    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = null;
            // When a preview frame is held, the JPEG data is ignored; yuvToBitmap may return null,
            // and the listener then receives null.
            if (pendingFrame != null) {//优先采用preview的yuv图
                bitmap = yuvToBitmap(pendingFrame);
                pendingFrame = null;
                if (listener != null) {
                    listener.onPicture(bitmap);
                }
                // The platform stops preview after a picture is taken, so preview is restarted
                // here for the next capture.
                if (CameraController.this.camera != null) {
                    CameraController.this.camera.startPreview();
                }
                return;
            }
            if (data != null) {//不行再采用拍照的bitmap
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            if (bitmap != null) {
                // The JPEG path is rotated here, while the preview path rotates inside
                // yuvToBitmap. If decoding fails, the listener is not called and preview is not
                // restarted.
                bitmap = BitmapUtils.rotateBitmap(bitmap, orientation);
                if (listener != null) {
                    listener.onPicture(bitmap);
                }
                if (CameraController.this.camera != null) {
                    CameraController.this.camera.startPreview();
                }
            }
        }
    };

    public CameraController() {
        // 快门回调，创建后未被使用
        new Camera.ShutterCallback() {
            @Override
            public void onShutter() {}
        };
    }

    public static synchronized CameraController getInstance() {
        if (ourInstance == null) {
            ourInstance = new CameraController();
        }
        return ourInstance;
    }

    public void takePicture() {
        CameraSurfaceView.cameraEnabled = true;
        try {
            // Ignored unless preview is running on an open camera; camera failures are swallowed,
            // so the caller then gets no callback.
            if (previewing && camera != null) {
                CameraCompat.takePicture(camera, null, null, pictureCallback);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 开相机
     *
     * @param surfaceHolder  用来预览
     * @param rotationOffset 相机预览View的角度offset
     * @return >0打开相机成功，否则失败
     */
    public int openCamera(SurfaceHolder surfaceHolder, int rotationOffset) {
        // Returns 1 when a camera was opened, and -1 when none was returned or any step threw.
        try {
            camera = CameraCompat.open();
            orientation = computeOrientation(rotationOffset);
            if (camera != null) {
                camera.setPreviewDisplay(surfaceHolder);
                // Display orientation is set by reflection, and only above API level 7; any
                // reflection failure is ignored.
                if (Build.VERSION.SDK_INT > 7) {
                    setCameraOrientation(camera, orientation);
                }
            }
            return camera != null ? 1 : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置相机角度
     *
     * @param camera      相机
     * @param orientation 角度
     */
    public void setCameraOrientation(Camera camera, int orientation) {
        try {
            Class<?> cameralClass = camera.getClass();
            Method setDisplayOrientation = cameralClass.getMethod("setDisplayOrientation", new Class[]{int.class});
            setDisplayOrientation.invoke(camera, new Object[]{Integer.valueOf(orientation)});
        } catch (Exception e) {

        }
    }

    /**
     * 计算角度
     *
     * @param rotationOffset offset
     * @return 真实角度
     */
    public final int computeOrientation(int rotationOffset) {
        Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, mCameraInfo);
        // Uses the camera field, so openCamera must assign it before calling this; shutter sound
        // is turned off only where the device allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mCameraInfo.canDisableShutterSound) {
            camera.enableShutterSound(false);
        }
        int degrees = 0;
        // An unrecognized rotation value counts as 0 degrees.
        switch (rotationOffset) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        // Front example: sensor 270 with ROTATION_0 gives (270+0)%360 = 270, mirrored to
        // (360-270)%360 = 90.
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (mCameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back example: sensor 90 with ROTATION_90 gives (90-90+360)%360 = 0; with ROTATION_0
            // it gives 90.
            result = (mCameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 开启预览，相机开启成功后调用该方法
     *
     * @param outputWidthPercent 输出图片的宽度，跟当前预览View的比例
     * @param viewSize           当前View的范围
     */
    public void startPreview2(float outputWidthPercent, Point viewSize) {
        this.viewSize = viewSize;
        // A running preview is stopped before parameters change, and is restarted below.
        if (previewing) {
            camera.stopPreview();
        }
        if (camera != null) {
            //parameters
            parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Picture and preview sizes are chosen separately from the supported lists to match
            // the view's width and height.
            Camera.Size targetSize = CameraSizeChooser.getInstance()
                    .chooseSize(parameters.getSupportedPictureSizes(),
                            viewSize.x,
                            viewSize.y);
            parameters.setPictureSize(targetSize.width, targetSize.height);
            Camera.Size previewSize = CameraSizeChooser.getInstance()
                    .chooseSize(parameters.getSupportedPreviewSizes(),
                            viewSize.x,
                            viewSize.y);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            if (listener != null) {
                // Example: a 1920x1080 preview in a 1080-wide view gives ratio 1.777 and
                // previewHeight 1920. These sizes are computed only when a listener is set;
                // otherwise they keep earlier values.
                float ratio = previewSize.width * 1f / previewSize.height;
                //因为相机宽比高的返回比大，所以这里宽度要充满屏幕，就把高度*宽度解决了
                this.previewWidth = viewSize.x;
                this.previewHeight = (int) (viewSize.x * ratio);
                listener.onSizeChanged(previewWidth, previewHeight);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Focus falls back in order: continuous picture, auto, fixed, infinity, then the first
            // supported mode.
            if (focusModes != null) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                } else if (!CollectionUtils.isEmpty(focusModes)) {
                    parameters.setFocusMode(focusModes.get(0));
                }
            }
            // Parameter and preview failures are only logged, so a rejected setting does not stop
            // the preview attempt.
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.setPreviewCallback(new PreviewFrameCallback());
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            previewing = true;
        }
    }

    /**
     * 添加或者取消闪光灯
     *
     * @param flag true开启，false取消
     */
    public void setTorch(boolean flag) {
        if (camera == null) {
            return;
        }
        //parameters
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Supported modes are read from the parameters cached by startPreview2, so that call
            // must come first; exceptions here are swallowed.
            List<String> flashModes = this.parameters.getSupportedFlashModes();
            if (flag) {
                // Turning on prefers torch, then on, then auto; turning off sets off only when it
                // is supported.
                if (flashModes.contains(android.hardware.Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
                } else if (flashModes.contains(android.hardware.Camera.Parameters.FLASH_MODE_ON)) {
                    parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_ON);
                } else if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }
            } else {
                if (flashModes.contains(android.hardware.Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                }
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 释放相机
     */
    public void release() {
        try {
            // The torch is turned off and the preview callback detached while the camera is still
            // usable. Then preview stops, the camera is released, and the reference is dropped so
            // later calls see no camera.
            if (camera != null) {
                setTorch(false);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * preview的frameCallback，覆写onPreviewFrame，用来获取YUV数据
     */
    public class PreviewFrameCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Only the newest frame reference is kept; earlier frames are dropped.
            CameraController.this.pendingFrame = data;
        }
    }


    /**
     * 将yuv图转换成bitmap
     *
     * @param data yuv图数据
     * @return bitmap
     */
    public Bitmap yuvToBitmap(byte[] data) {
        try {
            // The frame is read as NV21 at the current preview size, which startPreview2 set.
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int quality = 100;
            int kb = data.length / 1024;
            // Example: a 1280x720 NV21 frame is 1,382,400 bytes (1350 KB), giving quality 80;
            // 960x540 is 759 KB, quality 90; 640x480 is 450 KB, quality 100.
            if (kb > 1000) {//超过1000KB就压缩
                quality = 80;
            } else if (kb > 490) {//超过490KB也压缩
                quality = 90;
            }
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), quality, os);
            Bitmap bitmap = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size());
            os.close();
            //根据view的角度转换一下bitmap
            bitmap = BitmapUtils.rotateBitmap(bitmap, orientation);
            //适配view的范围
            int scaleHeight = viewSize.y;
            if (listener != null) {
                //减去底部的偏移
                scaleHeight -= listener.getBottomOffset();
            }
            //首先缩放到预览尺寸
            bitmap = Bitmap.createScaledBitmap(bitmap, previewWidth, previewHeight, true);
            // Example: previewHeight 1920, viewSize.y 1920 and a bottom offset of 200 give
            // scaleHeight 1720, so rows 200 to 1919 are kept at full view width. Needs viewSize
            // and the preview sizes from startPreview2.
            if (previewHeight > scaleHeight) {
                //然后裁出底部区域，其他区域丢弃
                bitmap = Bitmap.createBitmap(bitmap, 0, previewHeight - scaleHeight, viewSize.x, scaleHeight);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Implemented by the screen: it receives the scaled preview size and each captured bitmap, and
     * supplies the bottom offset subtracted from the visible height when cropping.
     */
    public interface Listener {
        void onSizeChanged(int width, int height);

        void onPicture(Bitmap bitmap);

        int getBottomOffset();
    }
}
