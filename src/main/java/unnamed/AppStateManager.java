/*
 * Tracks foreground state by counting activities between onActivityStarted and onActivityStopped.
 * When the count goes from 0 to 1 it posts AppForegroundEvent(true) on the default EventBus, and
 * when the count reaches 0 it posts false. init must be called with the Application before the
 * count moves; until then isForeground is false. The counter is guarded by the instance lock,
 * while events are posted outside it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Whether the app is in the foreground: counts the started activities of the application, and
 * posts an AppForegroundEvent when the app comes forward or goes to the background.
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private int startedCount;
    private boolean initialized;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // The flag stops repeated init calls from registering the callbacks twice, which would
        // count every start twice.
        if (!initialized) {
            initialized = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isInBackground() {
        return !isForeground();
    }

    public boolean isActive() {
        return isForeground();
    }

    /** Started and showing a screen. */
    public boolean isReady() {
        return initialized && isForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean cameForward;
        synchronized (this) {
            // Post-increment compares the old value, so only the first started activity reports
            // that the app came forward.
            cameForward = startedCount++ == 0;
        }
        if (cameForward) {
            EventBus.getDefault().post(new AppForegroundEvent(true));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean wentBack;
        synchronized (this) {
            // Clamped at zero so that a stop without a matching start cannot drive the count
            // negative.
            if (startedCount > 0) {
                startedCount--;
            }
            wentBack = startedCount == 0;
        }
        if (wentBack) {
            EventBus.getDefault().post(new AppForegroundEvent(false));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
