/*
 * Holds a video frame's width, height, clockwise rotation and pixel aspect ratio as an immutable
 * value that can be sent through an Android Bundle. Equality and hashing cover all four fields.
 * toBundle writes each field under a short key, and CREATOR reads the same keys back, using the
 * defaults for any key that is absent.
 */
package unnamed;

import android.os.Bundle;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;

public final class VideoFrameSize implements Bundleable {

  /**
   * Field indices that become Bundle keys through toFieldKey; changing one breaks reading of
   * bundles that were written earlier.
   */
  private static final int KEY_WIDTH = 0;
  private static final int KEY_HEIGHT = 1;
  private static final int KEY_ROTATION = 2;
  private static final int KEY_PIXEL_RATIO = 3;

  private static final int DEFAULT_WIDTH = 0;
  private static final int DEFAULT_HEIGHT = 0;
  private static final int DEFAULT_ROTATION = 0;
  /**
   * A ratio of 1 means square pixels, so width and height need no horizontal scaling.
   */
  private static final float DEFAULT_PIXEL_RATIO = 1;

  /**
   * A zero-by-zero size with no rotation and square pixels, standing for an unknown or absent
   * frame size.
   */
  public static final VideoFrameSize EMPTY = new VideoFrameSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

  @IntRange(from = 0)
  public final int width;

  @IntRange(from = 0)
  public final int height;

  @IntRange(from = 0, to = 359)
  public final int rotationDegrees;

  @FloatRange(from = 0, fromInclusive = false)
  public final float pixelWidthHeightRatio;

  /**
   * Fills in rotation 0 and pixel ratio 1.
   */
  public VideoFrameSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
    this(
        width,
        height,
        DEFAULT_ROTATION,
        DEFAULT_PIXEL_RATIO);
  }

  public VideoFrameSize(
      @IntRange(from = 0) int width,
      @IntRange(from = 0) int height,
      @IntRange(from = 0, to = 359) int rotationDegrees,
      @FloatRange(from = 0, fromInclusive = false) float pixelWidthHeightRatio) {
    // The range annotations are checked only by lint; the constructor stores any values it is
    // given.
    this.width = width;
    this.height = height;
    this.rotationDegrees = rotationDegrees;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof VideoFrameSize)) {
      return false;
    }
    VideoFrameSize other = (VideoFrameSize) obj;
    return width == other.width
        && height == other.height
        && rotationDegrees == other.rotationDegrees
        && pixelWidthHeightRatio == other.pixelWidthHeightRatio;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in a fixed order with multiplier 31, starting from 7; the ratio enters as
    // its raw float bits.
    int result = 7;
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + rotationDegrees;
    result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
    return result;
  }

  // Bundle keys are the field indices written in base 36
  private static String toFieldKey(int field) {
    // Example: index 3 in base 36 is "3", so the four fields use the keys "0" to "3".
    return Integer.toString(field, Character.MAX_RADIX);
  }

  public static final Bundleable.Creator<VideoFrameSize> CREATOR =
      bundle -> {
        // A missing key yields its default, so an empty Bundle produces a value equal to EMPTY.
        int width = bundle.getInt(toFieldKey(KEY_WIDTH), DEFAULT_WIDTH);
        int height = bundle.getInt(toFieldKey(KEY_HEIGHT), DEFAULT_HEIGHT);
        int rotationDegrees = bundle.getInt(toFieldKey(KEY_ROTATION), DEFAULT_ROTATION);
        float pixelWidthHeightRatio =
            bundle.getFloat(toFieldKey(KEY_PIXEL_RATIO), DEFAULT_PIXEL_RATIO);
        return new VideoFrameSize(width, height, rotationDegrees, pixelWidthHeightRatio);
      };

  @Override
  public Bundle toBundle() {
    // All four fields are written, so reading this bundle back through CREATOR gives a
    // VideoFrameSize equal to this one.
    Bundle bundle = new Bundle();
    bundle.putInt(toFieldKey(KEY_WIDTH), width);
    bundle.putInt(toFieldKey(KEY_HEIGHT), height);
    bundle.putInt(toFieldKey(KEY_ROTATION), rotationDegrees);
    bundle.putFloat(toFieldKey(KEY_PIXEL_RATIO), pixelWidthHeightRatio);
    return bundle;
  }
}
