/*
 * Adapts the constraint-layout core LinearCurveFit to this CurveFit type by forwarding every call
 * to one wrapped instance built from the same time and value arrays.
 */
package unnamed;

/**
 * Straight lines between the given points; the slope is constant between two time points.
 */
public class LinearCurveFit extends CurveFit {

    private final androidx.constraintlayout.core.motion.utils.LinearCurveFit fit;

    public LinearCurveFit(double[] time, double[][] values) {
        fit = new androidx.constraintlayout.core.motion.utils.LinearCurveFit(time, values);
    }

    @Override
    public void getValues(double time, double[] dest) {
        fit.getPos(time, dest);
    }

    @Override
    public void getSlopes(double time, double[] dest) {
        fit.getSlope(time, dest);
    }

    @Override
    public double getSlope(double time, int component) {
        // component selects one column of each values row, and only that column's slope is
        // returned.
        return fit.getSlope(time, component);
    }

    @Override
    public void getValuesFloat(double time, float[] dest) {
        // Gives the same interpolation as getValues, written into a float array through the
        // library's float overload.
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
