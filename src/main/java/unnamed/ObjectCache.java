/*
 * Declares the cache operations only. Any caller that chains several of them, or that uses
 * putUnmanaged, must pair each lock() with a later unlock() around the sequence.
 */
package unnamed;

/**
 * A keyed object cache (identity scope) whose compound operations can be made atomic by bracketing
 * them with lock() and unlock(); the *Unmanaged variants expect the caller to hold the lock.
 */
public interface ObjectCache<K, T> {
    void removeAll(Iterable<K> keys);
    void put(K key, T object);
    void remove(K key);
    T get(K key);
    T peek(K key);
    void clear();
    boolean removeIfSame(K key, T expectedValue);
    void ensureCapacity(int desired);
    void putUnmanaged(K key, T object);
    void lock();
    void unlock();
}
