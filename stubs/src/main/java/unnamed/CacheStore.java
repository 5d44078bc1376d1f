// Stand-in for the China Telecom one-key-login SDK's log cache (not served), as the app's
// LogUploader calls it: one string kept in the SDK's preferences.
package unnamed;

import android.content.Context;

public final class CacheStore {

    private static final String PREFS = "ctcc_account_sdk";
    private static final String KEY = "key_c_l_cache";

    public static void save(Context context, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, value).apply();
    }

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
