/*
 * Immutable pairing of a string key with an integer position.
 */
package unnamed;

public final class KeyOffset implements Locatable {

  public final String key;
  public final int position;

  public KeyOffset(String key, int position) {
    this.key = key;
    this.position = position;
  }
}
