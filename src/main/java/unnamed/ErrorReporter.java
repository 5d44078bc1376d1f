/*
 * Both overloads log at error level under one tag. The first uses Class.method as the message and
 * passes the throwable, so its stack trace is logged.
 */
package unnamed;

import android.util.Log;

/**
 * Writes failures that are caught and survived to the log.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    /** A failure caught in {@code className}.{@code methodName}. */
    public static void report(Throwable t, String className, String methodName) {
        Log.e(TAG, className + "." + methodName, t);
    }

    /** A problem found without an exception. */
    public static void report(String message) {
        Log.e(TAG, message);
    }
}
