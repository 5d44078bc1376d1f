/*
 * Build constants for the data binding library: its package name and a non-debug release build
 * type.
 */
package unnamed;

public final class DataBindingBuildConfig {
    public static final String LIBRARY_NAME = "androidx.databinding.library";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
