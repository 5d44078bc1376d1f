/*
 * Abstract regex facade whose instances come from PatternCompiler. compile and isAvailable both
 * forward to it, and subclasses supply matching and the pattern details.
 */
package unnamed;

/**
 * See @link Pattern for the docs.
 *
 */
@Experimental
public abstract class CommonPattern {

  /**
   * Delegates to PatternCompiler; isAvailable can be checked before compiling.
   */
  public static CommonPattern compile(String regex) {
    return PatternCompiler.compile(regex);
  }

  public abstract PatternMatcher matcher(CharSequence text);


  public abstract String pattern();


  public abstract int flags();


  @Override
  public abstract String toString();

  public static boolean isAvailable() {
    return PatternCompiler.isAvailable();
  }
}
