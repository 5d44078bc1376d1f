package unnamed;

import android.view.animation.Interpolator;
import com.airbnb.lottie.utils.MiscUtils;

public class FloatTween extends InterpolatingEvaluator<Float> {

    public FloatTween(Float startValue, Float endValue) {
        super(startValue, endValue);
    }

    public FloatTween(Float startValue, Float endValue, Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    /**
     * Float case of the evaluator; blending the two endpoints at a given progress is left to
     * MiscUtils.lerp.
     */
    @Override
    public Float interpolate(Float startValue, Float endValue, float progress) {
        return MiscUtils.lerp(startValue, endValue, progress);
    }
}
