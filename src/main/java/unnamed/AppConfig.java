/*
 * Holds compile-time build constants: a release build with debug and mock off, its package name,
 * channel, version name and version code.
 */
package unnamed;

public final class AppConfig {
  public static final boolean IS_DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.chatapp";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_MOCK = false;
  public static final String CHANNEL = "huawei";
  public static final String VERSION_NAME = "1.0.0";
  public static final int APP_CODE = 100;
}
