/*
 * Offers static reflection helpers. They derive a package name from a class or a class-name
 * string, force static initialization of classes, and create an interface-typed dynamic proxy.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import com.google.common.base.Preconditions;

@Unstable
public final class ReflectionUtil {

  private ReflectionUtil() {
  }

  /**
   * 获取class所在包的包名
   *
   * @param clazz class文件
   * @return 包名
   */
  public static String getPackageName(final Class<?> clazz) {
    final String name = clazz.getName();
    return ReflectionUtil.getPackageFromName(name);
  }

  /**
   * 获取字符串形式的class所在的包的包名
   *
   * @param name class name
   * @return 包名
   */
  public static String getPackageFromName(final String name) {
    // Takes everything before the last dot: "a.b.C" gives "a.b", and a name without dots gives "".
    final int lastDot = name.lastIndexOf('.');
    if (lastDot < 0) {
      return "";
    } else {
      return name.substring(0, lastDot);
    }
  }

  public static void initializeClasses(final Class<?>... classes) {
    for (final Class<?> clazz : classes) {
      try {
        // Passing true runs static initializers; since a live Class object is given, a
        // ClassNotFoundException is rethrown as an AssertionError.
        Class.forName(clazz.getName(), true, clazz.getClassLoader());
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
  }

  public static <T> T newProxy(final Class<T> clazz, final InvocationHandler handler) {
    Preconditions.checkNotNull(handler);
    // Only interfaces are accepted, because the proxy is built for exactly that one interface.
    Preconditions.checkArgument(clazz.isInterface(), "%s is not an interface", clazz);
    final Object o = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, handler);
    // The cast returns the proxy typed as T.
    return clazz.cast(o);
  }
}
