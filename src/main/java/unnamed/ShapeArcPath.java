/*
 * Traces a quarter-circle arc scaled by radius times controlY0 and rotated by controlX0 degrees.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

/** A {@link ShapesApi} subclass for arcs with an adjustable radius. */
@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeArcPath extends ShapesApi {
  private final float radius;

  public ShapeArcPath(float radius) {
    this.radius = radius;
  }

  @Override
  public void addShape(float controlX0, float controlY0, ShapePath pathBuilder) {
    pathBuilder.reset(0, radius *controlY0);
    // Example: radius 10, controlY0 1 and controlX0 0 start at (0,10) and sweep 90 degrees from
    // 180 in a 20 by 20 box, ending at (10,0).
    pathBuilder.addArc(
        0,
        0,
        radius * 2f*controlY0,
        radius * 2f*controlY0,
        180f + controlX0,
        90f);
  }
}
