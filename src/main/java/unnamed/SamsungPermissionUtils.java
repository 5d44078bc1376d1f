/*
 * Opens an overlay-permission screen. It tries a fixed vendor component first and falls back to
 * the app's details page when that fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the Samsung ROM's own permission pages (auto start, floating window, app permissions). */
public final class SamsungPermissionUtils {
    private SamsungPermissionUtils() {
    }

    public static Intent openOverlaySettings(Context context) {
        // A null context skips the component attempt. When startFirst yields no started intent,
        // openAppDetails is called with the same context.
        Intent started = context == null ? null : VendorSettings.startFirst(context, VendorSettings.component("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"), VendorSettings.overlayIntent(context));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }
}
