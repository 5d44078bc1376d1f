/*
 * Wraps an Activity so that finishing it can be passed anywhere a Runnable is expected.
 */
package unnamed;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }

}
