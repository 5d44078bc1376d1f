package unnamed;

/**
 * A function from {@code I} to {@code O}.
 */
public interface Function<I, O> {
  /**
   * Converts {@code input} to an {@code O} instance.
   */
  O apply(I input);
}
