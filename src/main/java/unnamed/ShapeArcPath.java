package unnamed;

/** A {@link ShapesApi} subclass for arcs with an adjustable radius. */
@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeArcPath extends ShapesApi {
  private final float radius;

  public ShapeArcPath(float radius) {
    this.radius = radius;
  }

  @Override
  public void addShape(float controlX0, float controlY0, PathBuilder pathBuilder) {
    pathBuilder.moveTo(0, radius *controlY0);
    pathBuilder.arcTo(
        0,
        0,
        radius * 2f*controlY0,
        radius * 2f*controlY0,
        180f + controlX0,
        90f);
  }
}
