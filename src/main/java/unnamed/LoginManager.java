/*
 * Static checks on the session and the device. isLoggedIn reads the shared UserSession. Each maker
 * check lowercases the build's manufacturer and brand and looks for any of a few names in either.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mm.michat.login.entity.UserSession;

/**
 * Whether a user is signed in, and which maker's phone the app runs on (the permission pages
 * differ between makers).
 */
public class LoginManager {

    /** Signed in with an account of one's own (login mode "1"). */
    public static boolean isLoggedIn(Context context) {
        // Both conditions must hold: a non-empty user id and a login mode exactly equal to "1".
        return !TextUtils.isEmpty(UserSession.getInstance().getUserid())
                && TextUtils.equals("1", UserSession.getInstance().getUserLoginMode());
    }

    private static boolean isMaker(String... names) {
        // Null build fields become empty strings and everything is lowercased, so matching ignores
        // case and a missing value never matches a non-empty name.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            // This is a substring match on either field; the first name that hits returns true. If
            // no names are given, the loop is skipped and the result is false.
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaweiMobile() {
        return isMaker("huawei", "honor");
    }

    public static boolean isVivoMobile() {
        return isMaker("vivo");
    }

    public static boolean isOppoMobile() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isLightMiMobile() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isSamsungMobile() {
        return isMaker("samsung");
    }

    public static boolean isMeizuMobile() {
        return isMaker("meizu");
    }
}
