/*
 * Static logging front over android.util.Log: every public method fixes a priority and a tag, then
 * funnels into the one private write, which filters by debug mode, appends any stack trace and
 * prints. The static debugMode flag is the only shared state; setDebugMode changes it and every
 * later call reads it.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log front: every method writes one line to logcat, at the level its name tells
 * (error, warn, info, verbose; debug otherwise), under the given tag or the app's default tag.
 * After {@code setDebugMode(false)} only warnings and errors are written.
 */
public class Logger {

    private static final String DEFAULT_TAG = "michat";

    /**
     * Starts true, so every level is written until setDebugMode(false) is called.
     */
    private static boolean debugMode = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private static void write(int priority, String tag, Object msg, Throwable tr) {
        // Log priorities rise VERBOSE(2) < DEBUG(3) < INFO(4) < WARN(5) < ERROR(6), so with debug
        // mode off VERBOSE, DEBUG and INFO lines are dropped.
        if (!debugMode && priority < Log.WARN) {
            return;
        }
        // String.valueOf turns a null msg into the text "null" instead of throwing.
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + "\n" + Log.getStackTraceString(tr);
        }
        // Log.println takes the priority as a parameter, so this one call serves every level.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    public static void printStack() {
        // A fresh Throwable records the current call stack, so the line shows where printStack was
        // called from; ERROR keeps it even with debug mode off.
        write(Log.ERROR, DEFAULT_TAG, "stack", new Throwable());
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void error(Object msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void info(Object msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void logException(String tag, Throwable tr) {
        // With an empty message the line holds just a newline and the stack trace.
        write(Log.ERROR, tag, "", tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void print(String tag, String subTag, Object msg) {
        // The sub tag and message are joined by one space, e.g. print("net", "req", 42) writes
        // "req 42" at DEBUG under tag "net".
        write(Log.DEBUG, tag, subTag + " " + msg, null);
    }

    public static void verbose(Object msg) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null);
    }

    public static void verbose(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void warn(Object msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg, null);
    }

}
