/*
 * Build-time constants for a release, non-debug build of the named package.
 */
package unnamed;

public final class BuildConfig3 {
  public static final String PACKAGE_NAME = "com.czt.mp3recorder";
  public static final boolean DEBUG_ENABLED = false;
  public static final String BUILD_TYPE = "release";
}
