/*
 * Annotated as experimental; addShape takes two floats and a ShapePath.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

@Experimental("The shapes API is currently experimental and subject to change")
public class ShapesApi {

  public void addShape(float rx, float ry, ShapePath sb) {

  }
}
