/*
 * Produces intermediate points between two PointFs by linear interpolation, where progress 0 gives
 * start and 1 gives end.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import com.airbnb.lottie.utils.MiscUtils;

/**
 * Interpolates a PointF's x and y separately.
 */
public class PointFEvaluator extends InterpolatingEvaluator<PointF> {

    // The same PointF instance is reused for every result.
    private final PointF point = new PointF();


    public PointFEvaluator(PointF startFrame, PointF endFrame) {
        super(startFrame, endFrame);
    }

    public PointFEvaluator(PointF startFrame, PointF endFrame, Interpolator interpolator) {
        super(startFrame, endFrame, interpolator);
    }

    @Override
    public PointF interpolate(PointF start, PointF end, float progress) {
        // With start (0,10), end (100,20) and progress 0.25, the result is (25, 12.5). Callers
        // that keep a result must copy it before the next call.
        point.set(
                MiscUtils.lerp(start.x, end.x, progress),
                MiscUtils.lerp(start.y, end.y, progress)
        );
        return point;
    }
}
