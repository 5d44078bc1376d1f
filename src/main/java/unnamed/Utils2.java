/*
 * Uninstantiable class with a private constructor and no members.
 */
package unnamed;

public final class Utils2 {
  private Utils2() {

  }

}
