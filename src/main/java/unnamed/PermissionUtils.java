package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks and requests (EasyPermissions style). */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (android.os.Build.VERSION.SDK_INT < 23 || perms == null) {
            return true;
        }
        if (context == null) {
            return false;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the rationale is toasted first when the user refused before. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        if (activity == null || perms == null) {
            return;
        }
        if (rationale != null && !rationale.isEmpty()) {
            for (String perm : perms) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    android.widget.Toast.makeText(activity, rationale, android.widget.Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
