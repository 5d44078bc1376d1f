/*
 * Unwraps a context to find the Activity underneath, if any, and reports whether that Activity can
 * still show UI.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Whether a context can still show UI (its activity, if any, is neither finishing nor destroyed). */
public final class ContextActivityChecker {
    private ContextActivityChecker() {
    }

    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        // Stops at an Activity or a non-wrapper. A null or self-referencing base context ends the
        // loop, so it cannot spin forever.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity underneath, such as the application context, counts as valid.
        return true;
    }
}
