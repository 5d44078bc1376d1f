package unnamed;

/**
 * Gradle automatic generated class containing build information.
 */
public final class UCropBuildInfo {

    /**
     * Fixed release values. Code guarded by DEBUG is compiled out.
     */
    public final static String BUILD_TYPE = "release";
    public final static boolean DEBUG = false;
    public final static String PACKAGE_NAME = "com.yalantis.ucrop";
}
