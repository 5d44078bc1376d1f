/*
 * Static helpers that pass candidate intents for a vendor settings screen to
 * VendorSettings.startFirst and return its Intent. When that is null, they return whatever
 * VendorSettings.openAppDetails gives for the same context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the Xiaomi/MIUI ROM's own permission pages (auto start, floating window, app permissions). */
public final class MiPermissionUtils {
    private MiPermissionUtils() {
    }

    public static Intent openAutoStartSettings(Context context) {
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openPermissionSettings(Context context) {
        // Both candidates use the same action. The first also names the editor activity, and the
        // second only limits the package.
        Intent started = VendorSettings.startFirst(context, VendorSettings.action("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"), VendorSettings.action("miui.intent.action.APP_PERM_EDITOR").setPackage("com.miui.securitycenter"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }
}
