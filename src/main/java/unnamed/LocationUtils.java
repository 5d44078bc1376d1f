/*
 * Reports true when either the GPS or the network provider is enabled, using the application
 * context, and false when no LocationManager is available.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the phone's location service (GPS or network location) is switched on.
 */
public class LocationUtils {

    public static boolean isLocationServiceEnabled(Context context) {
        // context must not be null, because it is dereferenced here with no check.
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
