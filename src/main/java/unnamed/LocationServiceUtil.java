/*
 * Checks in stages: a null context or a missing LocationManager gives false, API 28 and later ask
 * the manager directly, and older systems read the LOCATION_MODE secure setting.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

/** Whether the phone's location service (the system switch, not the app's permission) is on. */
public final class LocationServiceUtil {
    private LocationServiceUtil() {
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        // Any mode other than LOCATION_MODE_OFF counts as on, such as battery saving or sensors
        // only.
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)
                    != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            // If the setting is absent, falls back to whether the GPS or the network provider is
            // enabled.
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
