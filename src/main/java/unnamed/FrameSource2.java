/*
 * Interface for something that produces a FrameData at a given destination width and height, from
 * source rows sampled by a row ratio, a count of skipped rows and a frame count; it must never
 * return null.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface FrameSource2 {

  @NonNull
  FrameData getFrame(int dstWidth, int dstHeight, int srcRowRatio, int skippedSrcRowsCount,
      long srcFrameCount);
}
