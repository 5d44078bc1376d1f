/*
 * Animatable float property that moves a point along a Path. Setting a fraction turns it into a
 * distance along the measured path, reads the point there, and writes it through the wrapped
 * PointF property.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathPointProperty<T> extends Property<T, Float> {
  private final Property<T, PointF> pointProperty;
  private final PointF tempPoint = new PointF();
  private final float[] position = new float[2];
  private final PathMeasure pathMeasure;
  private final float pathLength;

  private float fraction;

  public PathPointProperty(Property<T, PointF> pointProperty, Path path) {
    super(Float.class, pointProperty.getName());
    this.pointProperty = pointProperty;
    pathMeasure = new PathMeasure(path, false);
    pathLength = pathMeasure.getLength();
  }

  @Override
  public Float get(T object) {
    // Returns the last fraction set on this instance; nothing is read from the object.
    return fraction;
  }

  @Override
  public void set(T object, Float value) {
    fraction = value;
    // The fraction scales the path length, so with a 200-pixel path a value of 0.25 picks the
    // point 50 pixels along. A null value throws when it is unboxed.
    pathMeasure.getPosTan(pathLength * value, position, null);

    tempPoint.x = position[0];
    tempPoint.y = position[1];

    pointProperty.set(object, tempPoint);
  }
}
