package unnamed;

import android.media.MediaFormat;
import androidx.annotation.Nullable;

/**
 * Called once for each media sample with its timestamp, size, buffer and format.
 */
public interface MediaSampleListener {
  void onSample(long pts, long size, MediaBuffer buffer, @Nullable MediaFormat format);
}
