/*
 * Works on the float value of any Number and scales the eased fraction across the distance from
 * start to end.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * Moves a float value to its end with an overshoot: it passes the end and settles back. The
 * tension is in hundredths; 150 overshoots like an OvershootInterpolator of tension 1.5, 0 does
 * not overshoot.
 */
public class TensionEvaluator implements TypeEvaluator<Number> {

    private float tension = 1.5f;

    public void setTension(int tension) {
        // An argument of 150 gives 1.5, the starting value.
        this.tension = tension / 100f;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float t = fraction - 1.0f;
        // eased is 0 at fraction 0 and 1 at fraction 1; with tension 1.5 at fraction 0.8, t is
        // -0.2 and eased is 0.04 × 1.0 + 1 = 1.04, four percent past the end.
        float eased = t * t * ((tension + 1) * t + tension) + 1.0f;
        float start = startValue.floatValue();
        return start + (endValue.floatValue() - start) * eased;
    }
}
