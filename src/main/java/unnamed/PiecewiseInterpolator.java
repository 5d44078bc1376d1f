/*
 * Maps an input in [0,1] onto a table of evenly spaced values by linear interpolation between the
 * two neighbouring entries; subclasses supply the table through the constructor.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {

    private final float[] values;
    private final float segmentLength;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // The table needs at least two values: five values give a segment length of 0.25.
        this.segmentLength = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // Example with 5 values: input 0.6 gives position 2 and weight 0.4, so the result is
        // values[2] + 0.4·(values[3]−values[2]). The min keeps position+1 inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * segmentLength;
        float diff = input - quantized;
        float weight = diff / segmentLength;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
