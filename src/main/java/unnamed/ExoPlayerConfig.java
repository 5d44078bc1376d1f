package unnamed;

/**
 * Defines fields that identify the library build.
 */
public final class ExoPlayerConfig {
  /**
   * The name of the library.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.google.android.exoplayer2.core";
  /**
   * A compile-time false constant, so code guarded by it is compiled out.
   */
  public static final boolean ASSERTIONS_ENABLED = false;
  /**
   * The type of the build.
   */
  public static final String BUILD_TYPE = "release";

}
