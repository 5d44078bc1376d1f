// Stand-in for the China Telecom one-key-login SDK (not served): the SDK's settings store
// (obfuscated names, as the app's copied LogUploader calls them): a writes an int, b reads one.
package cn.com.chinatelecom.account.api.e;

import android.content.Context;

public class c {
    private static final String PREFS = "ctcc_account_sdk";

    public static void a(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int b(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
