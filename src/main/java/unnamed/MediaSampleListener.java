package unnamed;

import android.media.MediaFormat;

/**
 * Called once for each media sample with its timestamp, size, buffer and format.
 */
public interface MediaSampleListener {
  void onSample(long pts, long size, MediaBuffer buffer, @x1 MediaFormat format);
}
