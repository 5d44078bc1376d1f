/*
 * Builds curve fits over sampled time points and defines the query interface they share: values,
 * slopes, float values and single components at a given time, plus the sampled times. The static
 * factories pick an implementation, and the nested single-value fit answers every query with a
 * constant vector, so its slopes are zero.
 */
package unnamed;

public abstract class CurveFit {
    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_MULTI = 1;
    public static final int TYPE_SINGLE = 2;

    /**
     * A single time point overrides the requested style, so create(TYPE_LINEAR, {0.5}, {{1, 2}})
     * yields a single-value fit holding time 0.5 and vector {1, 2}; any style other than linear or
     * single falls through to the multi-value fit.
     */
    public static CurveFit create(int style, double[] time, double[][] values) {
        if (time.length == 1) {
            style = TYPE_SINGLE;
        }
        switch (style) {
            case TYPE_LINEAR: return new LinearCurveFit(time, values);
            case TYPE_SINGLE: return new SingleValueCurveFit(time[0], values[0]);
        }
        return new MultiValueCurveFit(time, values);
    }

    public static CurveFit createIndexed(int[] indices, double[] timePoints, double[][] values) {
        return new IndexedCurveFit(indices, timePoints, values);
    }

    public abstract void getValues(double time, double[] dest);

    public abstract void getSlopes(double time, double[] dest);

    public abstract double getSlope(double time, int component);

    public abstract void getValuesFloat(double time, float[] dest);

    public abstract double getValue(double time, int component);

    public abstract double[] getTimePoints();

    /**
     * Ignores the query time in every method; dest arrays must hold at least values.length
     * entries.
     */
    public static class SingleValueCurveFit extends CurveFit {
        public double value;
        public double[] values;

        public SingleValueCurveFit(double value, double[] values) {
            this.value = value;
            this.values = values;
        }

        @Override
        public void getValues(double prevTime, double[] out) {
            System.arraycopy(values, 0, out, 0, values.length);
        }

        @Override
        public  void getValuesFloat(double v, float[] out){
            for (int i = 0; i < values.length; i++) {
                out[i]=(float) values[i];
            }

        };

        @Override
        public void getSlopes(double prevTime, double[] out) {
            for (int i = 0; i < values.length; i++) {
                out[i] = 0;
            }
        }

        @Override
        public double getSlope(double prevTime, int component) {
            return 0;
        }

        @Override
        public double getValue(double time, int component) {
            return values[component];
        }

        @Override
        public double[] getTimePoints() {
            return new double[]{value};
        }
    }
}
