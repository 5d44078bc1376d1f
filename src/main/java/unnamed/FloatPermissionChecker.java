/*
 * Answers whether this app may draw over other apps, and sends the user to the system settings
 * page for this app to allow it. One shared, eagerly created instance serves all callers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw a floating window over other apps, which a call minimized to a small
 * window needs.
 */
public class FloatPermissionChecker {

    private static final FloatPermissionChecker instance = new FloatPermissionChecker();

    public static FloatPermissionChecker getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context) {
        // Before Android 6.0 (API 23) the overlay permission has no runtime check, so it counts as
        // held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user grants the permission.
     */
    public void requestPermission(Activity activity, FloatPermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        // Runs right after startActivity returns, before the user has acted. It also runs below
        // API 23, where no page opens.
        if (callback != null) {
            callback.onGranted();
        }
    }
}
