package unnamed;

import android.content.Context;

/** Opens the OPPO/ColorOS ROM's own permission pages (auto start, floating window, app permissions). */
public final class OppoPermissionUtils {
    private OppoPermissionUtils() {
    }

    public static boolean openAutoStartSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"), VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"), VendorSettings.component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openOverlaySettings(Context context) {
        boolean ok = context != null && VendorSettings.startFirst(context, VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"), VendorSettings.component("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity"), VendorSettings.overlayIntent(context));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openPermissionSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"), VendorSettings.component("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }
}
