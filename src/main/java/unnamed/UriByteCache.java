/*
 * Fixed-size cache of byte arrays keyed by Uri, kept in a LinkedHashMap in insertion order. After
 * an insert pushes the size above maxCacheSize, the oldest entry is dropped. Reads do not refresh
 * an entry. For example, with size 2, putting a, b and c evicts a.
 */
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Assertions;

public final class UriByteCache {

    private final LinkedHashMap<Uri, byte[]> cache;

    public UriByteCache(final int maxCacheSize) {
        // The capacity is max + 1 with load factor 1, so the table never needs to grow before
        // eviction. false selects insertion order.
        this.cache = new LinkedHashMap<Uri, byte[]>(maxCacheSize + 1, 1, false) {
            @Override
            public boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
                return this.size() > maxCacheSize;
            }
        };
    }

    public boolean contains(final Uri uri) {
        return this.cache.containsKey(Assertions.checkNotNull(uri));
    }

    @Nullable
    public byte[] get(@Nullable final Uri uri) {
        if (uri == null) {
            return null;
        }

        return this.cache.get(uri);
    }

    @Nullable
    public byte[] put(final Uri uri, final byte[] pixels) {
        // Replacing an existing key returns the old array and keeps the key's original position.
        return this.cache.put(Assertions.checkNotNull(uri), Assertions.checkNotNull(pixels));
    }

    @Nullable
    public byte[] remove(final Uri uri) {
        return this.cache.remove(Assertions.checkNotNull(uri));
    }
}
