/*
 * Glide Key pairing a url with a signature key. Equality and hash use both, and the disk cache
 * digest takes the url's bytes and then the signature's own digest, so one url with different
 * signatures gets separate entries.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A disk cache key for a picture url: the url text and the signature, hashed the way Glide's data
 * cache key hashes a url source.
 */
public class UrlCacheKey implements Key {

    private final String url;
    private final Key signature;

    public UrlCacheKey(String url, Key signature) {
        this.url = url;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UrlCacheKey)) {
            return false;
        }
        UrlCacheKey other = (UrlCacheKey) o;
        // url and signature must be non-null, since both are dereferenced here and in hashCode.
        return url.equals(other.url) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return 31 * url.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(url.getBytes(CHARSET));
        signature.updateDiskCacheKey(messageDigest);
    }
}
