package unnamed;

import java.util.List;

public final class LifecycleHooks {

    /**
     * Every hook here does nothing, and shouldRetry always answers false whatever its arguments.
     */
    public static boolean shouldRetry(final EventListener eventListener, final long mark, final BaseLoader baseLoader, final List removedKeys) {
        return false;
    }

    public static void setActive(EventListener eventListener, final boolean active) {
    }

    public static void onDestroy(final EventListener eventListener) {
    }

    public static void onCreate(final EventListener eventListener) {
    }
}
