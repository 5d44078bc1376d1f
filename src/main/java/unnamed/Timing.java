/*
 * Immutable value holding a start and end time, an offset in milliseconds and x/y scale factors.
 * All fields are final and set only by the constructor.
 */
package unnamed;

public final class Timing {
  public final long startMillis;
  public final long endMillis;
  public final long offsetMillis;
  public final float scaleX;
  public final float scaleY;

  public Timing(long startMillis, long endMillis, long offsetMillis, float scaleX, float scaleY) {
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.offsetMillis = offsetMillis;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }
}
