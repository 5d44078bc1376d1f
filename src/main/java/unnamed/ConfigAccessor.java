/*
 * Static shortcuts that each look up the IdentifierClient for the given context and forward a
 * single call to it, so callers need not keep the client themselves.
 */
package unnamed;

import android.content.Context;

public class ConfigAccessor {

    public static String getString(Context context, String key) {
        return IdentifierClient.getInstance(context).getString(key);
    }

    public static boolean isEnabled(Context context) {
        return IdentifierClient.getInstance(context).isEnabled();
    }

    public static String getAppVersion(Context context) {
        return IdentifierClient.getInstance(context).getAppVersion();
    }

    public static String getStringOrDefault(Context context, String key) {
        return IdentifierClient.getInstance(context).getStringOrDefault(key);
    }

    public static String getDeviceId(Context context) {
        return IdentifierClient.getInstance(context).getDeviceId();
    }
}
