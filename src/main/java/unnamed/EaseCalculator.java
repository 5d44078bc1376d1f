/*
 * Every curve is a pure function of t, picked by the switch; cube and bounceOut are shared
 * helpers. Input is not clamped, so a t outside 0 to 1 extrapolates the formula. The circular
 * curves return NaN there because the square root gets a negative argument.
 */
package unnamed;

import com.daasuu.ei.Ease;

/**
 * The easing curves (Robert Penner's equations) over a time fraction from 0 to 1: returns how far
 * the animated value has gone, 0 at the start and 1 at the end (back and elastic curves overshoot).
 */
public final class EaseCalculator {

    private EaseCalculator() {
    }

    public static float calculate(Ease ease, float t) {
        switch (ease) {
            case QUAD_IN:
                return t * t;
            case QUAD_OUT:
                // Example: t = 0.5 gives -0.5 × -1.5 = 0.75.
                return -t * (t - 2);
            case QUAD_IN_OUT:
                // Both halves give 0.5 at t = 0.5, so the curve joins without a jump.
                return t < 0.5f ? 2 * t * t : -2 * t * t + 4 * t - 1;
            case CUBIC_IN:
                return t * t * t;
            case CUBIC_OUT:
                // Example: t = 0.5 gives -0.125 + 1 = 0.875.
                return cube(t - 1) + 1;
            case CUBIC_IN_OUT:
                return t < 0.5f ? 4 * t * t * t : 4 * cube(t - 1) + 1;
            case QUART_IN:
                return t * t * t * t;
            case QUART_OUT:
                return 1 - cube(t - 1) * (t - 1);
            case QUART_IN_OUT:
                return t < 0.5f ? 8 * t * t * t * t : 1 - 8 * cube(t - 1) * (t - 1);
            case QUINT_IN:
                return t * t * t * t * t;
            case QUINT_OUT:
                return cube(t - 1) * (t - 1) * (t - 1) + 1;
            case QUINT_IN_OUT:
                return t < 0.5f ? 16 * t * t * t * t * t : 16 * cube(t - 1) * (t - 1) * (t - 1) + 1;
            case SINE_IN:
                return (float) (1 - Math.cos(t * Math.PI / 2));
            case SINE_OUT:
                return (float) Math.sin(t * Math.PI / 2);
            case SINE_IN_OUT:
                return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
            case BACK_IN:
                // Dips below zero early: t = 0.5 gives 0.25 × (1.35079 - 1.70158) ≈ -0.088.
                return t * t * (2.70158f * t - 1.70158f);
            case BACK_OUT:
                return (t - 1) * (t - 1) * (2.70158f * (t - 1) + 1.70158f) + 1;
            case BACK_IN_OUT: {
                float s = 1.70158f * 1.525f;
                if (t < 0.5f) {
                    return 2 * t * t * ((s + 1) * 2 * t - s);
                }
                float u = 2 * t - 2;
                return 0.5f * (u * u * ((s + 1) * u + s) + 2);
            }
            case CIRC_IN:
                return (float) (1 - Math.sqrt(1 - t * t));
            case CIRC_OUT:
                return (float) Math.sqrt(1 - (t - 1) * (t - 1));
            case CIRC_IN_OUT:
                return t < 0.5f
                        ? (float) (0.5 * (1 - Math.sqrt(1 - 4 * t * t)))
                        : (float) (0.5 * (Math.sqrt(1 - (2 * t - 2) * (2 * t - 2)) + 1));
            case BOUNCE_IN:
                // Mirrors the out curve in both time and value, so BOUNCE_IN(t) = 1 - BOUNCE_OUT(1
                // - t).
                return 1 - bounceOut(1 - t);
            case BOUNCE_OUT:
                return bounceOut(t);
            case BOUNCE_IN_OUT:
                return t < 0.5f ? 0.5f * (1 - bounceOut(1 - 2 * t)) : 0.5f * bounceOut(2 * t - 1) + 0.5f;
            case ELASTIC_IN:
                // The exact ends are returned directly because the power and sine terms do not
                // give exactly 0 or 1 there.
                if (t == 0 || t == 1) {
                    return t;
                }
                return (float) (-Math.pow(2, 10 * (t - 1)) * Math.sin((t - 1.075) * 2 * Math.PI / 0.3));
            case ELASTIC_OUT:
                if (t == 0 || t == 1) {
                    return t;
                }
                return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.075) * 2 * Math.PI / 0.3) + 1);
            case ELASTIC_IN_OUT: {
                if (t == 0 || t == 1) {
                    return t;
                }
                double u = 2 * t - 1;
                double wave = Math.sin((u - 0.1125) * 2 * Math.PI / 0.45);
                return u < 0
                        ? (float) (-0.5 * Math.pow(2, 10 * u) * wave)
                        : (float) (0.5 * Math.pow(2, -10 * u) * wave + 1);
            }
            case EXPO_IN:
                // Without the check, t = 0 would give 2^-10 ≈ 0.00098 instead of 0.
                return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
            case EXPO_OUT:
                return t == 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
            case EXPO_IN_OUT:
                if (t == 0 || t == 1) {
                    return t;
                }
                return t < 0.5f
                        ? (float) (0.5 * Math.pow(2, 20 * t - 10))
                        : (float) (1 - 0.5 * Math.pow(2, -20 * t + 10));
            case LINEAR:
            default:
                // Any constant not listed above falls through to the linear curve.
                return t;
        }
    }

    private static float cube(float v) {
        return v * v * v;
    }

    /**
     * Four parabolas share the factor 7.5625, which is 2.75². The first reaches exactly 1 at t =
     * 1/2.75, and the later ones have their lows at 0.75, 0.9375 and 0.984375.
     */
    private static float bounceOut(float t) {
        if (t < 1 / 2.75f) {
            return 7.5625f * t * t;
        } else if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        // At t = 1 the shift leaves 0.125 / 2.75. Its square times 7.5625 is 0.015625, and adding
        // 0.984375 ends exactly at 1.
        return 7.5625f * t * t + 0.984375f;
    }
}
