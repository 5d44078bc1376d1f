/*
 * Startup task that initialises DBFlow with the task's context and reports itself as not
 * asynchronous.
 */
package unnamed;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Opens the app's local database (chat records, caches) before anything reads it.
 */
public class DatabaseInitTask extends BaseTask {

    @Override
    public void run() {
        FlowManager.init(context);
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
