package app.compat.camera;

import android.hardware.Camera;

/**
 * Camera calls made through one place.
 */
public class CameraCompat {

    /**
     * Opens the first back-facing camera, or null when the device has none.
     */
    public static Camera open() {
        return Camera.open();
    }

    public static void takePicture(Camera camera, Camera.ShutterCallback shutter,
                                   Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        camera.takePicture(shutter, raw, jpeg);
    }
}
