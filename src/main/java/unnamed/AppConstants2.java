/*
 * Compile-time build constants for the application: id, build type, debug flag, flavor and version
 * code and name, all static finals.
 */
package unnamed;

public final class AppConstants2 {
  public static final String APPLICATION_ID = "com.miui.deviceid";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
