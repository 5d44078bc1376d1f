/*
 * Each method passes a fixed, ordered list of ColorOS and older OPPO component intents to
 * VendorSettings.startFirst and returns its result. When that result is null it returns
 * VendorSettings.openAppDetails(context) instead, so callers get the generic app details result as
 * the fallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the OPPO/ColorOS ROM's own permission pages (auto start, floating window, app permissions). */
public final class OppoPermissionUtils {
    /**
     * Private constructor keeps the class from being instantiated; only the static methods are
     * used.
     */
    private OppoPermissionUtils() {
    }

    public static Intent openAutoStartSettings(Context context) {
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"), VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"), VendorSettings.component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        // A null from startFirst selects the app details fallback.
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openOverlaySettings(Context context) {
        // Only this method checks context for null; then startFirst is skipped and openAppDetails
        // receives the null context. VendorSettings.overlayIntent is the last candidate, after the
        // two vendor screens.
        Intent started = context == null ? null : VendorSettings.startFirst(context, VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"), VendorSettings.component("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity"), VendorSettings.overlayIntent(context));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openPermissionSettings(Context context) {
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"), VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }
}
