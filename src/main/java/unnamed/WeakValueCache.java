/*
 * Caches values through weak references in a HashMap guarded by one ReentrantLock, so a value can
 * be garbage-collected while its key stays mapped, and it then reads back as null. Most operations
 * take the lock themselves. lock() and unlock() expose that same lock so callers can group several
 * calls, which the reentrant lock allows even when those calls lock again.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<K, T> implements ObjectCache<K, T> {

    private final HashMap<K, Reference<T>> cacheMap;
    private final ReentrantLock lock;

    public WeakValueCache() {
        this.cacheMap = new HashMap<>();
        this.lock = new ReentrantLock();
    }

    @Override
    public void removeAll(Iterable<K> keys) {
        lock.lock();
        try {
            for (K key : keys) {
                cacheMap.remove(key);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(K key, T object) {
        lock.lock();
        try {
            cacheMap.put(key, new WeakReference<>(object));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(K key) {
        lock.lock();
        try {
            cacheMap.remove(key);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The reference is read under the lock but dereferenced after unlocking; a present key whose
     * value was collected returns null, the same as an absent key.
     */
    @Override
    public T get(K key) {
        Reference<T> ref;
        lock.lock();
        try {
            ref = cacheMap.get(key);
        } finally {
            lock.unlock();
        }
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    @Override
    public T peek(K key) {
        // Unlike get, this reads the map without taking the lock.
        Reference<T> ref = cacheMap.get(key);
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            cacheMap.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeIfSame(K key, T expectedValue) {
        lock.lock();
        try {
            // get and remove lock again while this method already holds the lock, which
            // ReentrantLock permits; a null expected value never matches.
            if (get(key) == expectedValue && expectedValue != null) {
                remove(key);
                return true;
            } else {
                return false;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void ensureCapacity(int desired) {
        // Nothing to reserve.
    }

    @Override
    public void putUnmanaged(K key, T object) {
        // Unlike put, this stores the entry without taking the lock.
        cacheMap.put(key, new WeakReference<>(object));
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }

}
