/*
 * Represents a detected point as a position plus an estimated radius and the number of samples
 * averaged into it. accepts tests whether a new sample is close enough in position and size, and
 * merge folds that sample in by count-weighted averaging, returning a new instance instead of
 * changing this one.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class Cluster extends ResultPoint {
  private final float radius;
  private final int count;

  private Cluster(float x, float y, float radius, int count) {
    super(x, y);
    this.radius = radius;
    this.count = count;
  }

  public Cluster(float x, float y, float radius) {
      this(x, y, radius, 1);
   }

  /**
   * Parameter order is radius, y, x. The candidate's radius is the position tolerance; sizes match
   * if they differ by at most 1 or by at most this cluster's radius.
   */
  public boolean accepts(float radius, float y, float x) {
    boolean mean;
    check: {
      if (Math.abs(y - this.getY()) <= radius && Math.abs(x - this.getX()) <= radius) {
         float abs = Math.abs(radius - this.radius);
         if (abs <= 1.0f || abs <= this.radius) {
            break check;
         }
      }
      mean = false;
      return mean;
    }

    mean = true;
    return mean;
  }

  public Cluster merge(float y, float x, float newRadius) {
      int newCount = this.count + 1;
      // x now holds the weighted sum; e.g. count 2 at x 10 with new x 13 gives (20 + 13) / 3 = 11.
      x = this.getX() * (float)this.count + x;
      float divisor = (float)newCount;
      y = ((float)this.count * this.getY() + y) / divisor;
      return new Cluster(x / divisor, y, ((float)this.count * this.radius + newRadius) / divisor, newCount);
   }

  public int getCount() {
    return this.count;
  }

  public float getRadius() {
    return this.radius;
  }
}
