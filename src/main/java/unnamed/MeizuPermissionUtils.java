/*
 * Tries the vendor security screen first, with the overlay intent as second choice. Falls back to
 * the app details page when VendorSettings.startFirst gives null or context is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the Meizu/Flyme ROM's own permission pages (auto start, floating window, app permissions). */
public final class MeizuPermissionUtils {
    private MeizuPermissionUtils() {
    }

    public static Intent openOverlaySettings(Context context) {
        Intent started = context == null ? null : VendorSettings.startFirst(context, VendorSettings.action("com.meizu.safe.security.SHOW_APPSEC"), VendorSettings.overlayIntent(context));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }
}
