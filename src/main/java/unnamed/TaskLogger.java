/*
 * Routes every message through Logger.debug under one shared tag, so task logs filter together.
 */
package unnamed;

/**
 * Log of the start-up tasks.
 */
public class TaskLogger {

    private static final String TAG = "StartupTask";

    public static void log(String msg) {
        Logger.debug(TAG, msg);
    }
}
