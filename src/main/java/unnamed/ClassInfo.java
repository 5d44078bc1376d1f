package unnamed;

import org.aspectj.lang.reflect.AjType;

/**
 * Only loadClassType may throw, so callers must handle ClassNotFoundException there.
 */
public interface ClassInfo {
  /**
   * Returns the class type.
   */
  AjType<?> getClassType();

  /**
   * Returns the modifiers for the class.
   */
  int getModifiers();

  /**
   * Loads and returns the class type.
   *
   * @throws ClassNotFoundException if the class cannot be found
   */
  AjType<?> loadClassType() throws ClassNotFoundException;
}
