/*
 * Stores one value per node in a single map and exposes the keys as both the node set and the
 * neighbor set, through a read-only view. createEmpty uses a small mutable HashMap. copyOf wraps
 * an ImmutableMap, on which putValue, setValue, removeValue and removeNode throw
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.google.common.base.Preconditions;

public final class MapBackedGraph<N, V> implements NodeValues<N, V> {
    private final Map<N, V> map;

    private MapBackedGraph(Map<N, V> map) {
        this.map = Preconditions.checkNotNull(map);
    }

    public static <N, V> MapBackedGraph<N, V> createEmpty() {
        // Capacity 2 with load factor 1.0 holds two entries before the map first resizes.
        return new MapBackedGraph<>(new HashMap<>(2, 1.0f));
    }

    public static <N, V> MapBackedGraph<N, V> copyOf(Map<N, V> map) {
        return new MapBackedGraph<>(ImmutableMap.copyOf(map));
    }

    @Override
    public Set<N> nodeSet() {
        return unmodifiableNodeSet();
    }

    @Override
    public Set<N> neighborSet() {
        return unmodifiableNodeSet();
    }

    @Override
    public Set<N> unmodifiableNodeSet() {
        // A live view, not a snapshot: later puts and removes show up in sets that were already
        // returned.
        return Collections.unmodifiableSet(this.map.keySet());
    }

    @Override
    public V removeValue(N node) {
        return this.map.remove(node);
    }

    @Override
    public void setValue(N n, V value) {
        putValue(n, value);
    }

    @Override
    public V putValue(N n, V value) {
        // Returns the value previously mapped to the node, or null if there was none.
        return this.map.put(n, value);
    }

    @Override
    public V getValue(N node) {
        return this.map.get(node);
    }

    @Override
    public void removeNode(N n) {
        removeValue(n);
    }
}
