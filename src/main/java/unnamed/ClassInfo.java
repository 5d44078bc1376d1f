package unnamed;

/**
 * Only loadClassType may throw, so callers must handle ClassNotFoundException there.
 */
public interface ClassInfo {
  /**
   * Returns the class type.
   */
  TypeMeta<?> getClassType();

  /**
   * Returns the modifiers for the class.
   */
  int getModifiers();

  /**
   * Loads and returns the class type.
   *
   * @throws ClassNotFoundException if the class cannot be found
   */
  TypeMeta<?> loadClassType() throws ClassNotFoundException;
}
