package unnamed;

import android.content.Context;

/** Opens the Huawei/EMUI ROM's own permission pages (auto start, floating window, app permissions). */
public final class HuaweiPermissionUtils {
    private HuaweiPermissionUtils() {
    }

    public static boolean openAutoStartSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), VendorSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openOverlaySettings(Context context) {
        boolean ok = context != null && VendorSettings.startFirst(context, VendorSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"), VendorSettings.component("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity"), VendorSettings.overlayIntent(context));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openPermissionSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }
}
