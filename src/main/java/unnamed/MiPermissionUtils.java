package unnamed;

import android.content.Context;

/** Opens the Xiaomi/MIUI ROM's own permission pages (auto start, floating window, app permissions). */
public final class MiPermissionUtils {
    private MiPermissionUtils() {
    }

    public static boolean openAutoStartSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openOverlaySettings(Context context) {
        boolean ok = context != null && VendorSettings.startFirst(context, VendorSettings.component("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"), VendorSettings.overlayIntent(context));
        return ok || VendorSettings.openAppDetails(context);
    }

    public static boolean openPermissionSettings(Context context) {
        boolean ok = VendorSettings.startFirst(context, VendorSettings.action("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"), VendorSettings.action("miui.intent.action.APP_PERM_EDITOR").setPackage("com.miui.securitycenter"));
        return ok || VendorSettings.openAppDetails(context);
    }
}
