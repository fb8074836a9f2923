package ocr.scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import platform.compat.hardware.SensorUtils;

/**
 * Listen device orientation.
 * <p>
 * You can call {@link OrientationTracker#getInstance(Context)} to get an instance at anytime, as it
 * keeps running.
 *
 * @see OrientationCallback
 */
public class OrientationTracker implements SensorEventListener {

    public static volatile OrientationTracker instance;

    public SensorManager sensorManager;
    public Sensor       accelerometer;
    public int          lastOrientation = -1;
    public int          lastRotation    = -1;
    public OrientationCallback   listener;

    /**
     * The constructor already registers for accelerometer events, so a tracker delivers updates
     * without a call to register().
     */
    public OrientationTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = SensorUtils.getDefaultSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        SensorUtils.registerListener(sensorManager, this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Only the application context is passed to the constructor, so the process-wide instance
     * never starts from an Activity context.
     */
    public static OrientationTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (OrientationTracker.class) {
                if (instance == null) {
                    instance = new OrientationTracker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void register() {
        SensorUtils.registerListener(sensorManager, this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        float magnitude = x * x + y * y;
        int result = -1;
        // Don't trust the angle if the magnitude is small compared to the z value
        if (magnitude * 4 >= z * z) {
            // The factor converts radians to degrees. For an upright device, values[1] ≈ 9.8 and x
            // ≈ 0, so atan2(9.8, 0) = 90° and result = 0.
            float angle = (float) Math.atan2(-y, x) * 57.29578F;
            result = 90 - Math.round(angle);

            // normalize positive degree
            while (result >= 360) {
                result -= 360;
            }
            while (result < 0) {
                result += 360;
            }
        }

        // Events that arrive before setCallback are not reported, and leave lastRotation as it is.
        // The listener fires only when the snapped angle is not -1 and differs from the last one,
        // so readings in the gaps keep the previous rotation.
        if (result != lastOrientation) {
            lastOrientation = result;
            int angle = snapToRightAngle(result);
            OrientationCallback callback = listener;
            if (angle != -1 && angle != lastRotation && callback != null) {
                lastRotation = angle;
                callback.onOrientationChanged(angle);
            }
        }
    }

    /**
     * lastRotation is not reset, so after registering again the same snapped rotation is not
     * reported a second time.
     */
    public void unregister() {
        sensorManager.unregisterListener(this);
        this.listener = null;
        this.lastOrientation = -1;
    }

    public void setCallback(OrientationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * @return CLOCKWISE rotation degree of right angle, or -1 if the degree is between right angles
     */
    public static int snapToRightAngle(int degree) {
        // The bands are 330–30, 240–300, 160–200 and 60–120 degrees. For example, 100 snaps to 90,
        // while 35 or 210 returns -1.
        if (degree >= 330 || degree <= 30) {
            return 0;
        } else if (degree <= 300 && degree >= 240) {
            return 270;
        } else if (degree <= 200 && degree >= 160) {
            return 180;
        } else if (degree <= 120 && degree >= 60) {
            return 90;
        }
        return -1;
    }

    public interface OrientationCallback {
        void onOrientationChanged(int rotation);
    }

}
