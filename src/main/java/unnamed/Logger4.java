/*
 * Writes one ERROR line, with the exception's stack trace, under a fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs what a {@link LoggingRunnable}'s task threw.
 */
public final class Logger4 {

    public static void logError(Exception e) {
        Log.e("LoggingRunnable", "task failed", e);
    }
}
