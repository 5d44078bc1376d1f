/*
 * Combines two Glide keys into one. Equality and hashing use both keys, and the disk cache digest
 * is fed the source key's bytes, then the signature's.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * The key under which Glide keeps the original data of a source in its disk cache: the source key
 * and the signature, as Glide's own data cache key hashes them.
 */
public class SourceCacheKey implements Key {

    private final Key sourceKey;
    private final Key signature;

    public SourceCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SourceCacheKey)) {
            return false;
        }
        SourceCacheKey other = (SourceCacheKey) o;
        return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        // Order-sensitive mix, so swapping sourceKey and signature usually gives a different hash.
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The order must stay source, then signature, or existing disk cache entries would no
        // longer match.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
