/*
 * A message vibration helper built on the application context, with no state apart from a fixed
 * pattern. isVibrationEnabled reports whether a vibration would currently be allowed, and vibrate
 * plays the pattern once or in a loop. Callers are expected to check isVibrationEnabled before
 * calling vibrate, since vibrate itself does not look at the ringer mode.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.mm.michat.app.MiChatApplication;

/** New-message vibration: only when the phone's ringer allows vibrating. */
public final class VibrationHelper {
    /**
     * Vibrator pattern timings in milliseconds, alternating off and on: no delay, 200 on, 150 off,
     * then 200 on.
     */
    private static final long[] PATTERN = {0, 200, 150, 200};

    private VibrationHelper() {
    }

    /** False when the ringer is silent (vibration off) or the device has no vibrator. */
    public static boolean isVibrationEnabled() {
        // With no application instance there is nothing to query, so the method answers false.
        Context context = MiChatApplication.getInstance();
        if (context == null) {
            return false;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return false;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager the answer is true. Otherwise only RINGER_MODE_SILENT blocks
        // vibration, while vibrate and normal modes both allow it.
        return audio == null || audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    /** Vibrates the short double pulse; repeat keeps it going until cancel(). */
    public static void vibrate(boolean repeat) {
        Context context = MiChatApplication.getInstance();
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of 0 loops the pattern from its start until the vibration is
                // cancelled, and -1 plays it once.
                vibrator.vibrate(VibrationEffect.createWaveform(PATTERN, repeat ? 0 : -1));
            } else {
                // This is the pre-API-26 long[] overload, with the same pattern and the same
                // meaning for the repeat index.
                vibrator.vibrate(PATTERN, repeat ? 0 : -1);
            }
        } catch (SecurityException ignored) {
            // VIBRATE permission missing
        }
    }
}
