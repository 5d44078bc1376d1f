/*
 * Adapts an Ease curve to Android's Interpolator. Each animation fraction is passed, with the
 * stored ease, to EaseCalculator.calculate, and its result becomes the interpolated value.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.daasuu.ei.Ease;

public class EaseInterpolator implements Interpolator {

    private final Ease ease;

    public EaseInterpolator(@NeverNull final Ease ease) {
        this.ease = ease;
    }

    public Ease getEase() {
        return ease;
    }

    @Override
    public float getInterpolation(float input) {
        return EaseCalculator.calculate(ease, input);
    }
}
