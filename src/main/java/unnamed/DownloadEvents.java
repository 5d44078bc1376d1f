/*
 * Static hooks that take a download listener and a media item for start and failure; both bodies
 * are empty, so calls have no effect.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadManager;

/**
 * No-op event hooks for a {@link DownloadManager.Listener}.
 */
public final class DownloadEvents {

  public static void onStarted(DownloadManager.Listener listener, MediaItem tileRequest) {
  }

  public static void onFailed(DownloadManager.Listener listener, MediaItem tileRequest, Exception exception) {
  }
}
