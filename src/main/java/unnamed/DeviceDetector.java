/*
 * A single shared detector that checks build constants for known emulator values and returns the
 * verdict as an int flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a phone by the build properties emulators are known to report.
 */
public class DeviceDetector {

    private static final DeviceDetector instance = new DeviceDetector();

    public static DeviceDetector getInstance() {
        return instance;
    }

    /**
     * 1 when the device looks like an emulator, 0 otherwise.
     */
    public int detectEmulator(Context context) {
        // String.valueOf turns a null constant into the text "null", so the checks below never
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        // Any one matching property marks the device as an emulator, and every check is
        // case-sensitive.
        boolean emulator = fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.contains("vbox")
                || product.startsWith("sdk")
                || product.contains("vbox");
        return emulator ? 1 : 0;
    }
}
