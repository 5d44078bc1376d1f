/*
 * Declares read access to a caught exception type and an associated Method.
 */
package unnamed;

import java.lang.reflect.Method;

public interface CatchInfo extends TypeInfo {

  Class getCatchType();

  Method getMethod();
}
