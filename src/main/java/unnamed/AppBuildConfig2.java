/*
 * Holds build constants for a release build with debugging off; as compile-time constants, their
 * values are inlined into callers, so changing one needs those callers recompiled.
 */
package unnamed;

public final class AppBuildConfig2
{
    public static final boolean DEBUG_ENABLED = false;

    public static final String MULTIDEX_PACKAGE = "androidx.multidex";

    public static final int NO_VALUE = -1;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "";
}
