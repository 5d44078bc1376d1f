/*
 * Opens the settings screens of vivo and iQOO phones for auto start, floating window and app
 * permissions. Each opener tries a fixed list of vendor activities in order and falls back to the
 * app details screen when none of them starts. Either way it returns the Intent that was used.
 * release() separately clears the input method manager's references to views of a given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Vivo permission pages plus small activity helpers. Opens the vivo/Funtouch ROM's own permission pages (auto start, floating window, app permissions). */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Intent openAutoStartSettings(Context context) {
        // Candidates are tried in the listed order. A null result from startFirst means none of
        // them started, and then the app's system details page is opened instead.
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"), VendorSettings.component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"), VendorSettings.component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openOverlaySettings(Context context) {
        // With a null context the vendor attempts are skipped and the call goes straight to the
        // app-details fallback. The second candidate is a generic overlay intent built for this
        // context.
        Intent started = context == null ? null : VendorSettings.startFirst(context, VendorSettings.component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"), VendorSettings.overlayIntent(context));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    public static Intent openPermissionSettings(Context context) {
        Intent started = VendorSettings.startFirst(context, VendorSettings.component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"), VendorSettings.component("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    /** Older vivo builds keep the floating-window switch in i-manager. */
    public static Intent openLegacyOverlaySettings(Context context) {
        // Tries the iQOO security app's own pages, in the same order-then-fallback way as the
        // other openers.
        Intent started = VendorSettings.startFirst(context,
                VendorSettings.component("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"),
                VendorSettings.component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager"));
        return started != null ? started : VendorSettings.openAppDetails(context);
    }

    /**
     * Drops references the framework's InputMethodManager keeps to a finished activity's views
     * (the well known mServedView / mNextServedView leak).
     */
    public static void release(Context context) {
        // Returns at once on a null context or when no input method service is available.
        if (context == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The three private field names are read by reflection, so each one is handled separately
        // and a missing field only skips that name.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                java.lang.reflect.Field field = imm.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // A field is cleared only when it holds a view created from this exact context, so
                // views belonging to another live activity are left in place.
                if (view instanceof android.view.View
                        && ((android.view.View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // field absent on this platform version
            }
        }
    }
}
