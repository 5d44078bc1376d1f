/*
 * Each method tries one or more explicit system-manager activities in order through
 * VendorSettings.startFirst and, if that yields null, falls back to VendorSettings.openAppDetails;
 * the caller gets back whichever Intent the chosen call returned.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the Huawei/EMUI ROM's own permission pages (auto start, floating window, app permissions). */
public final class HuaweiPermissionUtils {
    private HuaweiPermissionUtils() {
    }

    public static Intent openAutoStartSettings(Context context) {
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), VendorSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openOverlaySettings(Context context) {
        // Only this method checks context for null before trying the vendor pages, yet a null
        // context still reaches openAppDetails; the last candidate is the overlay intent built by
        // VendorSettings.
        Intent started = context == null ? null : VendorSettings.startFirst(context, VendorSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"), VendorSettings.component("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity"), VendorSettings.overlayIntent(context));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openPermissionSettings(Context context) {
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }
}
