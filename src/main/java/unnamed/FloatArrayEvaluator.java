package unnamed;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between float arrays.
 */
public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    /**
     * Shared output array; when set, every evaluate call overwrites and returns this same
     * instance.
     */
    private float[] values;

    /**
     * Constructs a FloatArrayEvaluator that modifies and returns <code>reuseArray</code>
     * from {@link #evaluate(float, float[], float[])} every time it is called.
     *
     * @param reuseArray The array to modify and return from {@link #evaluate(float, float[], float[])}.
     *                   This can be null, in which case a new float[] will be created from each
     *                   call to {@link #evaluate(float, float[], float[])}.
     */
    public FloatArrayEvaluator(float[] reuseArray) {
        values = reuseArray;
    }

    /**
     * This function returns the result of linearly interpolating the start and end vertex arrays,
     * given a <code>fraction</code> value between 0 and 1.
     *
     * @param fraction   A value between 0 and 1 that indicates the interpolation weighting of
     *                   the two arrays. This will typically not be linear, but interpolators in
     *                   the animation framework provide nonlinear interpolations such as
     *                   {@link android.view.animation.AccelerateDecelerateInterpolator}.
     * @param startValue The first FloatArray to be used in the interpolation. The length
     *                   of this array must be the same as the length
     *                   of <code>endValue</code>.
     * @param endValue   The second FloatArray to be used in the interpolation. The length
     *                   of this array must be the same as the length
     *                   of <code>startValue</code>.
     * @return A FloatArray based on the interpolation between <code>startValue</code> and
     * <code>endValue</code> at <code>fraction</code>
     */
    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        // Reusing the array avoids one allocation per animation frame, but callers must copy a
        // result they want to keep.
        float[] retArray = values;
        if (retArray == null) {
            retArray = new float[startValue.length];
        }
        // Iterates over the output length, so a reuse array longer than the inputs throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < retArray.length; ++i) {
            // Linear blend: start 2, end 10, fraction 0.25 gives 2 + 0.25 x 8 = 4.
            retArray[i] = (startValue[i] + (fraction * (endValue[i] - startValue[i])));
        }
        return retArray;
    }
}
