/*
 * Glide transformation that applies a GPU contrast filter at a given strength, 1.0 by default, and
 * derives equality, hash and disk-cache key from that value, so equally configured instances share
 * cached results.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import androidx.annotation.NonNull;

public class ContrastFilterTransformation extends GpuFilterTransformation {
    private static final int VERSION = 1;
    private float contrast;
    private static final String TRANSFORM_ID = "jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation.1";

    public ContrastFilterTransformation() {
        this(1.0f);
    }

    public ContrastFilterTransformation(float contrast) {
        super(new ContrastFilter());
        this.contrast = contrast;
        ((ContrastFilter) getFilter()).setContrast(this.contrast);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ContrastFilterTransformation) && this.contrast == ((ContrastFilterTransformation) obj).contrast;
    }

    @Override
    public int hashCode() {
        // Only the contrast times ten, truncated, varies the hash: 1.5 adds 15, and 1.55 also adds
        // 15.
        return -306633601 + ((int) (this.contrast * 10.0f));
    }

    @Override
    public String toString() {
        return "ContrastFilterTransformation(contrast=" + this.contrast + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the fixed id followed by the contrast's text, so a contrast of 1.5 appends
        // "1.5".
        messageDigest.update((TRANSFORM_ID + this.contrast).getBytes(Key.CHARSET));
    }
}
