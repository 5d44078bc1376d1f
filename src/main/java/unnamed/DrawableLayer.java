/*
 * Content that draws itself under a parent matrix and alpha, and reports its bounds through that
 * matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

public interface DrawableLayer extends Content {
  void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

  void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
