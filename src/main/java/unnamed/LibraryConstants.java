/*
 * Build constants: library package name, a disabled debug flag and build type.
 */
package unnamed;

public final class LibraryConstants {
    public static final String LIBRARY_PACKAGE = "com.airbnb.lottie";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
