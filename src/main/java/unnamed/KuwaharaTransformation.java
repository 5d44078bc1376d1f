/*
 * Wraps a Kuwahara GPU filter as an image transformation whose equality, hash and disk-cache key
 * all come from the radius, so transformations with the same radius share cached results.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import androidx.annotation.NonNull;

public class KuwaharaTransformation extends GpuFilterTransformation {

  private static final String ID = "jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation.1";
  private static final int VERSION = 1;

  private int radius;

  public KuwaharaTransformation() {
    this(25);
  }

  public KuwaharaTransformation(int radius) {
    super(new KuwaharaFilter());
    this.radius = radius;
    ((KuwaharaFilter) getFilter()).setRadius(this.radius);
  }


  @Override
  public boolean equals(Object o) {
    return o instanceof KuwaharaTransformation && ((KuwaharaTransformation) o).radius == radius;
  }

  @Override
  public int hashCode() {
    return -1859800423 + (radius * 10);
  }

  @Override
  public String toString() {
    return "KuwaharaFilterTransformation(radius=" + radius + ")";
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The key is ID followed by the decimal radius, so radius 25 digests ID+"25" and each radius
    // gets its own cache entry.
    messageDigest.update((ID + radius).getBytes(Key.CHARSET));
  }
}
