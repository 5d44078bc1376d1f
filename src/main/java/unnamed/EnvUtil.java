/*
 * The sandbox and scoped-storage helpers are all aliases of one API-level check, so they always
 * agree. useCustomCamera asks the package manager through the running application.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;

/**
 * Facts of the system the app runs on: scoped storage (Android 10 and later, where picked media
 * are used through their sandbox copies) and whether the app's own camera screen can be used.
 */
public class EnvUtil {

    public static boolean isAndroidQ() {
        // Android 10 is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidQOrAbove() {
        return isAndroidQ();
    }

    public static boolean isScopedStorage() {
        return isAndroidQ();
    }

    public static boolean isSandbox() {
        return isAndroidQ();
    }

    public static boolean isSandboxMode() {
        return isAndroidQ();
    }

    public static boolean isSandboxStorage() {
        return isAndroidQ();
    }

    public static boolean useSandboxPath() {
        return isAndroidQ();
    }

    /** The app's own camera screen needs a camera. */
    public static boolean useCustomCamera() {
        // Needs MiChatApplication's instance to exist; any camera, front or back, counts.
        return MiChatApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
