/*
 * Wraps a point keyframe and precomputes the curved path its value follows from start to end,
 * using the keyframe's own control points. getPath returns that path, or null when none could be
 * built.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import androidx.annotation.Nullable;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;

public class PathKeyframe extends Keyframe<PointF> {
  private final Keyframe<PointF> keyframe;
  @Nullable
  private Path path;

  public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
    super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
        keyframe.xInterpolator, keyframe.yInterpolator,
        keyframe.startFrame, keyframe.endFrame);
    // The source keyframe is kept to read pathCp1 and pathCp2, which the superclass constructor
    // call does not take.
    this.keyframe = keyframe;
    createPath();
  }

  public void createPath() {
    // equals(x, y) compares the coordinates of the two points; a keyframe with a missing endpoint
    // or with identical start and end gets no path, so getPath returns null.
    boolean endValueEqualsStartValue =
        endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
    if (startValue == null || endValue == null || endValueEqualsStartValue) {
      return;
    }

    PointF shapeCp1 = keyframe.pathCp1;
    PointF shapeCp2 = keyframe.pathCp2;
    path = Utils.createPath(startValue, endValue, shapeCp1, shapeCp2);
  }

  @Nullable
  public Path getPath() {
    return path;
  }
}
