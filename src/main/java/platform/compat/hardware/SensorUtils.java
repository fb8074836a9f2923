/*
 * Wraps two SensorManager calls so that null inputs are tolerated. getDefaultSensor yields null
 * when there is no manager; registerListener yields false when there is no manager or no sensor,
 * and otherwise the manager's own result.
 */
package platform.compat.hardware;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Sensor calls made through one place; a null manager or sensor is ignored.
 */
public class SensorUtils {

    public static Sensor getDefaultSensor(SensorManager sensorManager, int type) {
        if (sensorManager == null) {
            return null;
        }
        return sensorManager.getDefaultSensor(type);
    }

    public static boolean registerListener(SensorManager sensorManager, SensorEventListener listener,
                                           Sensor sensor, int samplingPeriodUs) {
        // Checking the sensor too lets a null result of getDefaultSensor be passed straight in.
        if (sensorManager == null || sensor == null) {
            return false;
        }
        return sensorManager.registerListener(listener, sensor, samplingPeriodUs);
    }
}
