package unnamed;

import android.content.Context;

/** Opens the Meizu/Flyme ROM's own permission pages (auto start, floating window, app permissions). */
public final class MeizuPermissionUtils {
    private MeizuPermissionUtils() {
    }

    public static boolean openAutoStartSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.action("com.meizu.safe.security.SHOW_APPSEC"));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openOverlaySettings(Context context) {
        boolean ok = context != null && VendorSettings.startFirst(context, VendorSettings.action("com.meizu.safe.security.SHOW_APPSEC"), VendorSettings.overlayIntent(context));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openPermissionSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.action("com.meizu.safe.security.SHOW_APPSEC"));
        return ok || VendorSettings.openAppDetails(context);
    }
}
