/*
 * Fixed build constants for a release build with no flavor, debug off, version code 1 and version
 * name 1.0.
 */
package unnamed;

public final class AppBuildConfig {
    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";

    public static final boolean IS_DEBUG = false;

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";

    public static final String NDK_BITMAP_LIB_PACKAGE = "tv.cjump.ndkbitmap_armv7a";
}
