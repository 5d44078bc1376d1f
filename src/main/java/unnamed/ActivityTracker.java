/*
 * Records which activity was most recently created, started or resumed, and sends a one-time
 * foreground signal when the first activity is recorded. init stores the application and registers
 * lifecycle callbacks. The created, started and resumed callbacks pass the activity through
 * onActivityChanged into setCurrentActivity, and getCurrentActivity reads the stored reference.
 * The tracker is a single process-wide object reached through getInstance, and nothing is recorded
 * until init has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import androidx.lifecycle.Observer;

public final class ActivityTracker {

    /**
     * Held weakly so a finished activity can still be garbage collected; the reference may turn
     * null without any callback.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Static and volatile because init writes it once and other threads may read it through
     * getApplication; it stays null until init runs.
     */
    private static volatile Application application;
    private ObservableValue<Boolean> foregroundListeners;

    /**
     * The same activity again returns early. isFirst can only be true when no reference was ever
     * stored, because clearing an old reference leaves the field non-null, so the signal below
     * fires for the first activity only.
     */
    private void setCurrentActivity(Activity activity) {
        boolean isFirst = false;
        // 判断当前activity对象是否存在
        if (this.currentActivity != null) {
            // 与新的activity不同时清除旧引用
            if (this.currentActivity.get() != activity) {
                this.currentActivity.clear();
            } else {
                return;
            }
        }
        if (this.currentActivity == null) {
            isFirst = true;
        }
        // 保存当前Activity实例
        this.currentActivity = new WeakReference<>(activity);
        // Observers get TRUE once and are then detached, and the value is dropped so later
        // activity changes send nothing.
        if (isFirst && foregroundListeners != null) {
            foregroundListeners.setValue(Boolean.TRUE);
            foregroundListeners.removeObservers();
            foregroundListeners = null;
        }
    }


    public static void onActivityChanged(ActivityTracker tracker,Activity activity) {
        tracker.setCurrentActivity(activity);
    }

    public static Application getApplication() {
        return application;
    }

    public static ActivityTracker getInstance() {
        return ActivityTracker.SingletonHolder.getInstance();
    }

    private ActivityTracker() {
    }

    private void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        ActivityTracker.onActivityChanged(ActivityTracker.this,activity);
                    }

                    public void onActivityDestroyed(Activity activity) {
                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivityResumed(Activity activity) {
                        ActivityTracker.onActivityChanged(ActivityTracker.this,activity);
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    public void onActivityStarted(Activity activity) {
                        ActivityTracker.onActivityChanged(ActivityTracker.this,activity);
                    }

                    public void onActivityStopped(Activity activity) {
                    }
                });
    }

    public Activity getCurrentActivity() {
        return this.currentActivity == null ? null : this.currentActivity.get();
    }

    /**
     * Synchronized so concurrent first calls register the callbacks once. Later calls are ignored,
     * even with a different context.
     */
    public synchronized void init(Context context) {
        if (application==null) {
            application = (Application) context.getApplicationContext();
            this.registerLifecycleCallbacks();
        }
    }

    public void observeForeground(Observer<Boolean> observer) {
        if (foregroundListeners == null) {
            foregroundListeners = new ObservableValue<>();
        }
        foregroundListeners.observe(observer);
    }

    /**
     * INSTANCE is built when this holder class is first initialized, on the first getInstance
     * call, which gives lazy creation without explicit locking.
     */
    public static class SingletonHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        private SingletonHolder() {
        }

        public static ActivityTracker getInstance() {
            return ActivityTracker.SingletonHolder.INSTANCE;
        }
    }
}
