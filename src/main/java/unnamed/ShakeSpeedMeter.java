/*
 * Process-wide accelerometer speed gauge: the first getInstance() creates it and registers it on
 * the application context at normal rate, and each reading updates shakeSpeed from the change
 * since the previous reading.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Measures how fast the phone is being moved, from the accelerometer: the change of the three
 * axes between two readings, per time. It starts listening the first time it is asked.
 */
public class ShakeSpeedMeter implements SensorEventListener {

    private static ShakeSpeedMeter instance;

    private float lastX, lastY, lastZ;
    private long lastTime;
    private double shakeSpeed;

    public static synchronized ShakeSpeedMeter getInstance() {
        if (instance == null) {
            instance = new ShakeSpeedMeter();
            instance.start(MiChatApplication.getInstance());
        }
        return instance;
    }

    private void start(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The speed of the last movement; 0 before any reading.
     */
    public double getShakeSpeed() {
        return shakeSpeed;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The first reading only seeds the last values, and a reading with no time passed is
        // skipped, which keeps the divisor below non-zero.
        if (lastTime > 0 && now > lastTime) {
            // Only the sum of the axes is compared, so opposite changes cancel: x up by 2 and y
            // down by 2 gives 0. A sum that moves from 9.8 to 12.3 over 200 ms gives 2.5 / 200 *
            // 10000 = 125.
            double delta = Math.abs(x + y + z - lastX - lastY - lastZ);
            shakeSpeed = delta / (now - lastTime) * 10000;
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        lastTime = now;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
