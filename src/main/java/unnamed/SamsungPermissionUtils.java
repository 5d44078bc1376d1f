package unnamed;

import android.content.Context;

/** Opens the Samsung ROM's own permission pages (auto start, floating window, app permissions). */
public final class SamsungPermissionUtils {
    private SamsungPermissionUtils() {
    }

    public static boolean openAutoStartSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openOverlaySettings(Context context) {
        boolean ok = context != null && VendorSettings.startFirst(context, VendorSettings.component("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"), VendorSettings.overlayIntent(context));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openPermissionSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }
}
