/*
 * Holds no members; the private constructor blocks creating instances of this final class.
 */
package unnamed;

public final class Utils3 {

  private Utils3() {}
}
