/*
 * Runs a given callback once external power has been reported and five minutes pass without a
 * newer battery broadcast. A receiver for battery-change broadcasts reads the plugged extra and
 * posts the result to a handler. Each update cancels pending work and, while registered and
 * plugged, posts the callback again after the delay. start registers and arms the timer, and stop
 * cancels everything and unregisters. The registered flag guards both, so repeated calls never
 * register or unregister twice.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class PowerStateMonitor {
    /**
     * 300000 ms, which is five minutes.
     */
    private static final long DELAY_MS = 300000;
    private static final String TAG = "rf3";
    private final Context context;
    private Runnable key;
    private final BroadcastReceiver receiver;
    /**
     * Created on the constructing thread, so posted work, including the key callback, runs on that
     * thread's looper.
     */
    private Handler value;
    /**
     * Starts false, so start alone posts nothing until a battery broadcast reports power.
     */
    private boolean plugged;
    private boolean registered = false;

    public final class BatteryReceiver extends BroadcastReceiver {
        private BatteryReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context ctx, Intent intent) {
            if (!"android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                return;
            }
            // A "plugged" extra of zero or less means no power source is connected.
            final boolean onBattery = intent.getIntExtra("plugged", -1) <= 0;
            // State changes are posted so they run on the handler's looper.
            PowerStateMonitor.this.value.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PowerStateMonitor.this.setPlugged(!onBattery);
                }
            });
        }
    }

    public PowerStateMonitor(Context context, Runnable key) {
        this.context = context;
        this.key = key;
        this.receiver = new BatteryReceiver();
        this.value = new Handler();
    }

    private void removeCallbacks() {
        this.value.removeCallbacksAndMessages(null);
    }

    private void setPlugged(boolean plugged) {
        this.plugged = plugged;
        // Skips rescheduling after stop, so a broadcast posted just before unregistering cannot
        // rearm the timer.
        if (this.registered) {
            scheduleIfPlugged();
        }
    }

    private void registerReceiver() {
        if (!this.registered) {
            this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            this.registered = true;
        }
    }

    private void unregisterReceiver() {
        if (this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public void scheduleIfPlugged() {
        removeCallbacks();
        if (this.plugged) {
            this.value.postDelayed(this.key, DELAY_MS);
        }
    }

    public void stop() {
        removeCallbacks();
        unregisterReceiver();
    }

    public void start() {
        registerReceiver();
        scheduleIfPlugged();
    }
}
