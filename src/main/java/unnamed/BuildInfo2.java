/*
 * Holds fixed build settings as compile-time constants: a release build type, an empty flavor,
 * version code 1 and debugging switched off.
 */
package unnamed;

/**
 * Compile-time build configuration constants.
 */
public final class BuildInfo2 {
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String IDENTIFIER_PACKAGE = "com.vivo.identifier";
    public static final boolean DEBUG_ENABLED = false;
    public static final String JAR_NAME = "1.0.0.1.jar";
}
