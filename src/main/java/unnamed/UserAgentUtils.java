/*
 * Builds the app's user agent once and caches it. The base is the WebView default, else the
 * http.agent property, else one made from the Android release and model. " michat/" and the
 * version name are then appended.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebSettings;

import com.mm.michat.app.MiChatApplication;

/**
 * User agent of the app's web pages and image downloads: the system WebView's default agent with
 * " michat/&lt;versionName&gt;" appended, so the server's H5 pages can tell the app apart.
 */
public final class UserAgentUtils {
    /**
     * Volatile so a value written by one thread is seen by others; two first calls may both build
     * it, with the same text.
     */
    private static volatile String cached;

    private UserAgentUtils() {
    }

    public static String getUserAgent() {
        String ua = cached;
        if (ua != null) {
            return ua;
        }
        Context context = MiChatApplication.getInstance();
        String base = null;
        if (context != null) {
            try {
                // Any Throwable is caught, so a device without a usable WebView falls back instead
                // of failing.
                base = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable ignored) {
                // no WebView on this device
            }
        }
        if (base == null || base.isEmpty()) {
            base = System.getProperty("http.agent");
        }
        if (base == null || base.isEmpty()) {
            base = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        // For version "1.2" the base gains " michat/1.2"; a missing context or version name gives
        // " michat/0".
        ua = base + " michat/" + versionName(context);
        cached = ua;
        return ua;
    }

    private static String versionName(Context context) {
        if (context == null) {
            return "0";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "0" : info.versionName;
        } catch (Exception e) {
            return "0";
        }
    }
}
