/*
 * Holds ScopedStore instances by string key and manages their lifetimes: replacing a key calls
 * onCleared on the old store, and clearAll calls clear on every store before emptying the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class KeyedCache {
    private final HashMap<String, ScopedStore> entries = new HashMap<>();

    public final void clearAll() {
        for (ScopedStore cache : this.entries.values()) {
            cache.clear();
        }

        this.entries.clear();
    }

    public final ScopedStore get(String key) {
        return this.entries.get(key);
    }

    /**
     * Returns a copy, so callers can iterate it while entries change.
     */
    public Set<String> keys() {
        return new HashSet<>(this.entries.keySet());
    }

    public final void put(String key, ScopedStore viewModel) {
        ScopedStore oldViewModel = this.entries.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }

    }
}
