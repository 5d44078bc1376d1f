/*
 * A start-up step with a name, a body in run and flags that StartupTaskManager reads to place it.
 * Subclasses override run and the flags they need.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.app.MiChatApplication;

import java.util.List;

/**
 * One step of the app's start-up, run by {@link StartupTaskManager}. A task runs on a worker
 * thread unless {@link #isAsync()} says otherwise, and is left out when it is disabled or asks to
 * be skipped.
 */
public class BaseTask {

    /**
     * Taken from the application instance when the task is constructed, so tasks must be made
     * after the application exists.
     */
    protected Context context = MiChatApplication.getInstance();
    private final String name;

    public BaseTask() {
        // For an anonymous subclass getSimpleName is empty, so such tasks should pass a name.
        this.name = getClass().getSimpleName();
    }

    public BaseTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void run() {
    }

    public boolean isAsync() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean shouldSkip() {
        return false;
    }

    public boolean isSkipped() {
        // A task is skipped when it is disabled or asks to be, e.g. isEnabled false with
        // shouldSkip false still gives true.
        return !isEnabled() || shouldSkip();
    }

    public boolean isMainThreadOnly() {
        // Always the inverse of isAsync; subclasses change it by overriding isAsync.
        return !isAsync();
    }

    /** Whether a failed run is tried once more. */
    public boolean isRetryable() {
        return false;
    }

    /** Whether the task may run again once it has run. */
    public boolean isRepeatable() {
        return true;
    }

    /** Tasks that must finish before this one starts. */
    public List<Class<? extends BaseTask>> getDependsOn() {
        // The default is null, not an empty list, so a reader must treat null as "no
        // dependencies".
        return null;
    }
}
