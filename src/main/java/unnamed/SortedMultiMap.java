package unnamed;

/**
 * A map that can hold several values per key.
 */
public interface SortedMultiMap<K, V> {
    /** The values held under one key. */
    interface ValueBucket<V> {
    }
}
