/*
 * Glide transformation that applies a GPU sepia filter with a given intensity, 1.0 by default.
 * Equality, the hash and the disk cache key all come from the intensity, so images with different
 * tints get separate cache entries.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Applies a sepia filter with the given intensity.
 */
@SuppressWarnings("WeakerAccess")
public class SepiaTransformation extends GpuFilterTransformation {

  private static final String CACHE_KEY = "jp.wasabeef.glide.transformations.gpu" +
      ".SepiaFilterTransformation.1";
    private static final int VERSION = 1;

  private float intensity;

  public SepiaTransformation() {
    this(1.0f);
  }

  public SepiaTransformation(float intensity) {
    super(new GpuSepiaFilter());
    this.intensity = intensity;
    ((GpuSepiaFilter) getFilter()).setIntensity(this.intensity);
  }

  @Override public boolean equals(Object o) {
    return o instanceof SepiaTransformation &&
        ((SepiaTransformation) o).intensity == intensity;
  }

  @Override public int hashCode() {
    // The intensity times 10, truncated, is added, so 0.5 adds 5; intensities less than a tenth
    // apart share a hash but still compare unequal.
    return 895516065 + (int) (intensity * 10);
  }

  @Override public String toString() {
    return "SepiaFilterTransformation(" + "intensity=" + intensity + ")";
  }

    @Override
    public void updateDiskCacheKey(@NeverNull MessageDigest messageDigest) {
        // The key text with the intensity appended, for example ending in 0.5, goes into the
        // digest, so each intensity gets its own cache entry.
        messageDigest.update((CACHE_KEY + intensity).getBytes(Key.CHARSET));
    }
}
