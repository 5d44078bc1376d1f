/*
 * Read-only view of a member's name, modifiers, return type, parameter names and exception types.
 */
package unnamed;

import org.aspectj.lang.reflect.AjType;

public interface MemberInfo  {

  AjType getReturnType();

  TextProvider getGenericReturnType();

  AjType<?>[] getExceptionTypes();

  String[] getParameterNames();

  int getModifiers();

  String getName();
}
