/*
 * Holds one vertex and two control points as mutable PointF objects that are never replaced after
 * construction; the setters and copyFrom change their coordinates in place. The getters return
 * those same live objects, so a caller that edits a returned point edits this instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * Container for a vertex and 2 control points on a bezier curve.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BezierPoints {
  private final PointF controlPoint1;
  private final PointF controlPoint2;
  private final PointF vertex;

  
  public BezierPoints() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  
  public PointF getControlPoint1() {
    return controlPoint1;
  }

  
  public PointF getControlPoint2() {
    return controlPoint2;
  }

  
  public PointF getVertex() {
    return vertex;
  }

  
  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  
  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  
  /**
   * Copies coordinates rather than references, so the two instances stay independent afterwards.
   */
  public void copyFrom(BezierPoints points) {
    setVertex(points.vertex.x, points.vertex.y);
    setControlPoint1(points.controlPoint1.x, points.controlPoint1.y);
    setControlPoint2(points.controlPoint2.x, points.controlPoint2.y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }

  @SuppressLint("DefaultLocale")
  @Override
  @NonNull
  public String toString() {
    return String.format(
        "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
  }

  /**
   * Stores the given points themselves, so later changes the caller makes to them show up here.
   */
  public BezierPoints(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }
}
