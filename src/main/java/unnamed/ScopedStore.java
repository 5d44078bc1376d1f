package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ScopedStore {

    @Nullable
    private final Map<String, Object> mMap = new HashMap<>();
    /**
     * volatile so a clear on one thread is seen by putIfAbsent on another without taking the
     * lock.
     */
    private volatile boolean mClosed = false;

    /**
     * Values that are not Closeable are left alone. An IOException is rethrown unchecked.
     */
    private static void closeQuietly(Object object) {
        if (object instanceof Closeable) {
            try {
                ((Closeable) object).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @CancelAnnotation
    public final void clear() {
        // The flag is set before values are closed, so a racing putIfAbsent that sees it closes
        // its own result.
        mClosed = true;
        if (mMap != null) {
            // Closing happens under the map lock. A RuntimeException from one close stops the rest
            // and skips onCleared.
            synchronized (mMap) {
                for (Object value : mMap.values()) {
                    closeQuietly(value);
                }
            }
        }
        onCleared();
    }


    public void onCleared() {
    }


    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        if (mMap == null) {
            return (T) null;
        }
        synchronized (mMap) {
            return (T) mMap.get(key);
        }
    }

    /**
     * If a non-null value is already mapped by the key, that value is returned.
     * Otherwise, {@code value} is associated with the key and returned.
     * <p>
     * If {@link ScopedStore#clear()} has already been called, the returned value is closed.
     *
     * @return the previous value associated with
     * the key, or {@code value} if there was no mapping for the key.
     */
    @SuppressWarnings("unchecked")
    public <T> T putIfAbsent(String key, T value) {
        T mValue;
        synchronized (mMap) {
            mValue = (T) mMap.get(key);
            // A stored null counts as absent and is replaced by value.
            if (mValue == null) {
                mMap.put(key, value);
            }
        }
        T result = mValue == null ? value : mValue;

        // Checked outside the lock: after clear the value is still stored, but closed before it
        // is returned.
        if (mClosed) {
            closeQuietly(result);
        }
        return result;
    }
}
