package unnamed;

@ExperimentalFeature("The shapes API is currently experimental and subject to change")
public class ShapesApi {

  public void addShape(float rx, float ry, PathBuilder sb) {

  }
}
