/*
 * Lets the auth page show at most once per interval, tracking the last allowed time in a static
 * field shared by all callers.
 */
package unnamed;

import android.content.Context;

public class AuthPageThrottle {

    private static long lastAuthTime = 0;

    public static boolean shouldShowAuthPage(Context context) {
        long delay = new PrefsStore(PrefsStore.DEFAULT_NAME).getLong("authPageFlag", 2) * 1000;

        long now = System.currentTimeMillis();
        long diff = now - lastAuthTime;

        // The stored value under authPageFlag, default 2, times 1000 gives 2000 ms, so a call 1500
        // ms after the last allowed one returns false. A negative diff is allowed.
        if (diff < delay && diff >= 0) {
            return false;
        }

        lastAuthTime = now;
        return true;
    }

}
