/*
 * Every read and write of the static map goes through the single lock object, so bind and lookup
 * can be called from any thread. A later bind with an equal tag replaces the earlier factory.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.GuardedBy;

// Global registry mapping tags to their factories; unknown tags fall back to the default factory.
public final class ObjectTagRegistry {
    private ObjectTagRegistry() {}

    private static final Object lock = new Object();

    @GuardedBy("LOCK")
    private static final Map<Object, ContextFactory> bindings = new HashMap<>();

    public static void bind(@NonNull Object tag, @NonNull ContextFactory contextFactory) {
        synchronized (lock) {
            bindings.put(tag, contextFactory);
        }
    }

    @NonNull
    public static ContextFactory lookup(@NonNull Object tag) {
        synchronized (lock) {
            final ContextFactory result = bindings.get(tag);
            // Tags are matched by equals and hashCode; ContextFactory.factory is returned when no
            // binding exists, so the result is never null.
            return result != null ? result : ContextFactory.factory;
        }
    }
}
