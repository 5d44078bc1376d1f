/*
 * Detects shakes from the accelerometer: the constructor registers at game rate, and each
 * reading's total acceleration minus gravity is compared with SHAKE_THRESHOLD. Readings that pass
 * are reported at most once per MIN_INTERVAL_MS.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction on and calls its listener when the phone is
 * shaken hard. stop() pauses listening and start() resumes it.
 */
public class ShakeDetector implements SensorEventListener {

    /** Acceleration (m/s^2, gravity removed) above which a reading counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    /** Shakes closer together than this are reported once. */
    private static final long MIN_INTERVAL_MS = 1000L;

    public interface ShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private ShakeListener shakeListener;
    private long lastShakeTime;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public ShakeDetector setShakeListener(ShakeListener listener) {
        this.shakeListener = listener;
        return this;
    }

    public void start() {
        // Without a sensor service, start() and stop() do nothing and no shake is ever reported.
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // At rest the magnitude is about 9.81, which gives about 0. A reading of (25, 0, 0) gives
        // 25 - 9.81 = 15.19 and passes, while (20, 10, 5) gives about 22.91 - 9.81 = 13.10 and
        // does not.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force > SHAKE_THRESHOLD) {
            long now = System.currentTimeMillis();
            // The gap is measured from the last reported shake and must be strictly over 1000 ms:
            // after a shake at 5000, one at 6000 is dropped and one at 6001 is reported.
            // lastShakeTime starts at 0, so the first strong reading always passes, and the time
            // is stored even when no listener is set.
            if (now - lastShakeTime > MIN_INTERVAL_MS) {
                lastShakeTime = now;
                if (shakeListener != null) {
                    shakeListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
