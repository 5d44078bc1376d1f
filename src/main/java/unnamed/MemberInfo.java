package unnamed;

/**
 * Read-only view of a member's types, parameter names, modifiers and name.
 */
public interface MemberInfo  {

  TypeMeta getReturnType();

  TextProvider getGenericReturnType();

  TypeMeta<?>[] getExceptionTypes();

  String[] getParameterNames();

  int getModifiers();

  String getName();
}
