/*
 * Keeps one process-wide list of open activities in start order, with the last entry as the top.
 * Adding an activity that is already listed moves it to the end, and lookups scan from the end so
 * the newest match wins. The alias methods all delegate to getTopActivity or hasActivity. Every
 * method that reads or changes the list either is synchronized on the single instance or goes
 * through one that is.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in start order, as the base activities add and remove themselves; the last
 * one is the top.
 */
public class ActivityStack {

    private static final String CHAT_ACTIVITY = "com.mm.michat.chat.ui.activity.MiChatActivity";

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * The remove runs first so an activity is listed at most once, and adding it again makes it
     * the top.
     */
    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Returns null on an empty list rather than throwing from get(-1).
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    /** The top activity, or the application when none is open. */
    public Context getTopContext() {
        Activity top = getTopActivity();
        return top != null ? top : MiChatApplication.getInstance();
    }

    public Context getCurrentContext() {
        return getTopContext();
    }

    public synchronized boolean hasActivity(String className) {
        return findActivity(null, className) != null;
    }

    public boolean isActivityOpened(String className) {
        return hasActivity(className);
    }

    public boolean hasChatActivity() {
        return hasActivity(CHAT_ACTIVITY);
    }

    /**
     * Scans from the end so that when several instances of one class are open, the most recently
     * added wins. The match is on the exact runtime class name, so a subclass of the named class
     * does not match. The context argument is not read.
     */
    public synchronized Activity findActivity(Context context, String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized void finishAll() {
        // The loop runs over a copy so that any change to the list during finish() cannot disturb
        // it. Activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared here instead of waiting for each activity to remove itself.
        activities.clear();
    }

    public void exitApp() {
        finishAll();
        // Kills the process after the activities are asked to finish, so nothing after this call
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
