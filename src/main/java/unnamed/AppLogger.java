/*
 * Routes every logging call through write(), which prefixes the milliseconds elapsed since start()
 * and hands the line to android.util.Log at the chosen priority. The public methods differ only in
 * level and in whether they take a tag; those without one use "AppLogger". Until start() runs,
 * startTime is 0 and lines carry no prefix. The clock is static, so the singleton instance exists
 * only to call start() on.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Log of the app's start and its main steps: each line carries the milliseconds since
 * {@link #start()} was called (when the application began to start).
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    private static final AppLogger INSTANCE = new AppLogger();

    /**
     * Volatile because start() and the writers may run on different threads; 0 means start() has
     * not been called yet.
     */
    private static volatile long startTime;

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void start() {
        // elapsedRealtime counts from boot and includes deep sleep, so the offsets stay correct if
        // the device sleeps or the wall clock is changed.
        startTime = SystemClock.elapsedRealtime();
    }

    private static void write(int priority, String tag, Object msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        String text = String.valueOf(msg);
        if (startTime > 0) {
            // For example, starting at 5000 ms and writing at 5320 ms gives "[320ms] text".
            text = "[" + (SystemClock.elapsedRealtime() - startTime) + "ms] " + text;
        }
        // A null tag falls back to TAG.
        Log.println(priority, tag == null ? TAG : tag, text);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debugWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void e(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void f(String tag, Object msg) {
        // Despite its name, f logs at DEBUG.
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logError(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logError(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logMessage(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logStep(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void trace(String tag, Object msg) {
        // This is the only method that logs at VERBOSE.
        write(Log.VERBOSE, tag, msg);
    }

    public static void w(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void warn(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }
}
