/*
 * Holds fixed build flags and a package name string as compile-time constants.
 */
package unnamed;

public final class DatabaseConstants {
	// 构建类型
	public static final String BUILD_TYPE = "release";
	// 是否为调试构建
	public static final boolean DEBUG = false;
   //包名
	public static final String PACKAGE_NAME = "com.google.android.exoplayer2.database";

}
