/*
 * Receives one media sample: its timestamp, its size, an ExoPlayer Format and an optional platform
 * MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

public interface MediaSampleListener {
  void onSample(long pts, long size, Format buffer, @Nullable MediaFormat format);
}
