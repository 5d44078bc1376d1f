// Stand-in for the Alipay SDK (com.alipay.sdk, not served): the SDK's web authorisation screen.
// f and l are the SDK's obfuscated accessors (kept as the app's copied code calls them): f
// records whether the page was let through, l gives the redirect uri the result goes to.
package com.alipay.sdk.auth;

import android.app.Activity;

public class AuthActivity extends Activity {
    private boolean proceeded;

    public static void f(AuthActivity activity, boolean proceeded) {
        activity.proceeded = proceeded;
    }

    public static String l(AuthActivity activity) {
        String uri = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("redirectUri");
        return uri == null ? "" : uri;
    }
}
