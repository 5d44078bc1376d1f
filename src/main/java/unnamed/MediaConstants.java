/*
 * Fixed build settings: debug off, release build type, and a library package name.
 */
package unnamed;

public final class MediaConstants {
  public static final boolean DEBUG_MODE = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE = "com.google.android.exoplayer2.common";

}
