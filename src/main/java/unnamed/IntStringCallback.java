package unnamed;

/**
 * Callback receiving an integer and a string.
 */
public interface IntStringCallback {
  /**
   * No range is declared for value, and no nullness for text.
   */
  void onEvent(int value, String text);
}
