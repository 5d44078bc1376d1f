/*
 * Holds the library's version string as a compile-time constant.
 */
package unnamed;

/**
 * 库版本号。
 */
public final class LibraryVersion {

    public static final String VERSION = "1.4.0";
}
