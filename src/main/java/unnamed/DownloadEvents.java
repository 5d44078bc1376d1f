package unnamed;

/**
 * No-op event hooks for a {@link DownloadListeners.Listener}.
 */
public final class DownloadEvents {

  /**
   * The body is empty, so the listener and request are never touched.
   */
  public static void onStarted(DownloadListeners.Listener listener, TileRequest tileRequest) {
  }

  public static void onFailed(DownloadListeners.Listener listener, TileRequest tileRequest, Exception exception) {
  }
}
