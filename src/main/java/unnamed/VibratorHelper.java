/*
 * Shares one Vibrator across the app through a static field. vibrate fetches the system service on
 * first use and plays either a repeating or a one-shot pattern. cancelVibrate stops it and drops
 * the reference.
 */
package unnamed;

import android.app.Service;
import android.os.Vibrator;

import com.mm.michat.app.MiChatApplication;

public class VibratorHelper {
    public static Vibrator vibrator;

    /**
     * False until vibrate has run once, and false again after cancelVibrate, whatever the hardware
     * offers.
     */
    public static boolean hasVibrator() {
        if (vibrator!=null) {
            return vibrator.hasVibrator();
        }
        return false;
    }

    public static void vibrate(boolean isForever) {
        if (vibrator == null) {
            vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        }

        if (isForever) {
            // Pattern of 500 ms off, then 2000 ms on. Repeat index 0 loops from the start until
            // cancelVibrate.
            vibrator.vibrate(new long[]{500, 2000}, 0);
        } else {
            // 50 ms off, then 100 ms on, played once; -1 means no repeat.
            vibrator.vibrate(new long[]{50, 100}, -1);
        }
    }

    public static void cancelVibrate() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
                // The next vibrate call fetches the service again.
                vibrator = null;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
