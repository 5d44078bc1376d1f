/*
 * Brightens images loaded through Glide by wrapping a GpuBrightnessFilter whose level is set once,
 * at construction. equals, hashCode and the disk cache key all come from that brightness, so Glide
 * treats two instances with the same level as one transformation.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import androidx.annotation.NonNull;

public class ColorFilterTransformation extends GpuFilterTransformation {

  private static final int VERSION = 1;
  private static final String ID =
      "jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation." + VERSION;

  private float brightness;

  /**
   * Creates the transformation with a brightness of 0.
   */
  public ColorFilterTransformation() {
    // Delegates to the float constructor, so the filter is still created and given a level of 0.
    this(0.0f);
  }

  @Override
  public String toString() {
    return "BrightnessFilterTransformation(brightness=" + brightness + ")";
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ColorFilterTransformation
        && ((ColorFilterTransformation) o).brightness == brightness;
  }

  @Override
  public int hashCode() {
    // Truncates (brightness + 1) * 10 to an int, so for example 0.5 gives 15 and 0.53 also gives
    // 15. Equal brightness always hashes equally, which keeps this consistent with equals.
    return -1311211954 + (int) ((brightness + 1.0f) * 10);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Appends the brightness to ID so each level gets its own cache entry.
    messageDigest.update((ID + brightness).getBytes(Key.CHARSET));
  }

  public ColorFilterTransformation(float brightness) {
    // The filter must be handed to the superclass first, because getFilter below reads it back to
    // apply the level.
    super(new GpuBrightnessFilter());
    this.brightness = brightness;
    ((GpuBrightnessFilter) getFilter()).setBrightness(this.brightness);
  }
}
