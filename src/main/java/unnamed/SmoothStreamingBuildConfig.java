package unnamed;

/** The build configuration for the smoothstreaming library. */
public final class SmoothStreamingBuildConfig {
  /**
   * Compile-time constants are inlined into callers, so a change here needs those callers rebuilt.
   */
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME =
      "com.google.android.exoplayer2.source.smoothstreaming";
  public static final String BUILD_TYPE = "release";
}
