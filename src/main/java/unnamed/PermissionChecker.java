/*
 * Checks, requests and reports Android runtime permissions for a host that is an activity, a
 * fragment or any context. A request first checks what is already held. If everything is granted
 * and the host implements PermissionCallback, it reports success straight to the host; otherwise
 * it starts the system request. The host's own result callback must then pass the system arrays to
 * handleResult, which sorts them and notifies the receivers. After a denial,
 * somePermissionPermanentlyDenied can decide whether to send the user to settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, requests from an activity or fragment, and the hand-over of the
 * result to the host's {@link PermissionCallback}.
 */
public class PermissionChecker {

    private static final String TAG = "PermissionChecker";

    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * A null context counts as not granted; an empty perms list returns true, since no permission
     * is lacking.
     */
    public static boolean hasPermissions(Context context, String... perms) {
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

    public static boolean hasPermission(Context context, String perm) {
        return hasPermissions(context, perm);
    }

    public static boolean checkPermissions(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /**
     * Asks for the permissions the host lacks; the rationale is logged, the system dialog shows.
     * When all are granted already the host's callback hears so at once.
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        // The host must be a Fragment or a Context, or this cast fails; a fragment not attached
        // yet yields a null context, which hasPermissions treats as not granted.
        Context context = host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
        if (hasPermissions(context, perms)) {
            if (host instanceof PermissionCallback) {
                List<String> granted = new ArrayList<>();
                for (String perm : perms) {
                    granted.add(perm);
                }
                ((PermissionCallback) host).onPermissionsGranted(requestCode, granted);
            }
            return;
        }
        // The rationale is only written to the log; requestPermission and requestWithRationale
        // pass it down this same path.
        Logger.info(TAG, "request " + requestCode + ": " + rationale);
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    public static void requestPermission(Object host, String rationale, int requestCode, String... perms) {
        requestPermissions(host, rationale, requestCode, perms);
    }

    public static void requestWithRationale(Object host, String rationale, int requestCode, String... perms) {
        requestPermissions(host, rationale, requestCode, perms);
    }

    /** Splits the result into granted and denied and tells each receiver that is a callback. */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result counts as denied: three permissions
            // with results {GRANTED} give granted [p0] and denied [p1, p2].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallback)) {
                continue;
            }
            PermissionCallback callback = (PermissionCallback) receiver;
            // An empty group is not reported, so a receiver gets the granted call, the denied
            // call, or both, granted first.
            if (!granted.isEmpty()) {
                callback.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callback.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /** Whether a denied permission may no longer be asked for (the user chose not to be asked). */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            // One permission with no rationale to show is enough for true; an empty list gives
            // false.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
