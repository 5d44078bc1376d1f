/*
 * Supplies a Lottie dynamic value between two fixed endpoints; subclasses define how T blends and
 * getValue feeds them the eased overall progress.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public abstract class InterpolatingEvaluator<T> extends LottieValueCallback<T> {

    private final T start;
    private final T end;
    private final Interpolator interpolator;

    public InterpolatingEvaluator(T start, T end) {
        this(start, end, new LinearInterpolator());
    }

    public InterpolatingEvaluator(T start, T end, Interpolator interpolator) {
        this.start = start;
        this.end = end;
        this.interpolator = interpolator;
    }

    public abstract T interpolate(T from, T to, float fraction);

    @Override
    public T getValue(LottieFrameInfo<T> state) {
        // With the default linear interpolator, progress 0.25 blends a quarter of the way from
        // start.
        float fraction = interpolator.getInterpolation(state.getOverallProgress());

        return interpolate(start, end, fraction);
    }
}
