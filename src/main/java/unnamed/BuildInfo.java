/*
 * Holds compile-time build constants, such as the debug flag, build type and package name, plus a
 * -1 sentinel.
 */
package unnamed;

public final class BuildInfo {




  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "";

  public static final String PACKAGE_NAME = "com.google.zxing.client.android";

  public static final int NO_VALUE = -1;


}
