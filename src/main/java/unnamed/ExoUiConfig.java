package unnamed;

/**
 * The ExoPlayer library's UI module build config.
 */
public final class ExoUiConfig {

  /**
   * The package name for the ExoPlayer UI library.
   */
  public static final String PACKAGE_NAME = "com.google.android.exoplayer2.ui";

  /**
   * Fixed release flags; DEBUG is false.
   */
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

}
