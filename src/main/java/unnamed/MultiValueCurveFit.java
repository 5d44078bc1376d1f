/*
 * Implements CurveFit by forwarding every call to a MonotonicCurveFit from the ConstraintLayout
 * core motion utilities, built once from the sample times and value rows.
 */
package unnamed;

/**
 * A smooth curve through the given points that does not overshoot them (monotone cubic).
 */
public class MultiValueCurveFit extends CurveFit {

    private final androidx.constraintlayout.core.motion.utils.MonotonicCurveFit fit;

    /**
     * time holds increasing sample times, and values holds one row per time with one entry per
     * component; both go to MonotonicCurveFit unchanged.
     */
    public MultiValueCurveFit(double[] time, double[][] values) {
        fit = new androidx.constraintlayout.core.motion.utils.MonotonicCurveFit(time, values);
    }

    @Override
    public void getValues(double time, double[] dest) {
        // dest needs one slot per component; the fit writes a value into each.
        fit.getPos(time, dest);
    }

    @Override
    public void getSlopes(double time, double[] dest) {
        fit.getSlope(time, dest);
    }

    @Override
    public double getSlope(double time, int component) {
        return fit.getSlope(time, component);
    }

    @Override
    public void getValuesFloat(double time, float[] dest) {
        fit.getPos(time, dest);
    }

    @Override
    public double getValue(double time, int component) {
        return fit.getPos(time, component);
    }

    @Override
    public double[] getTimePoints() {
        return fit.getTimePoints();
    }
}
