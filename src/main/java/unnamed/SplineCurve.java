package unnamed;

import java.lang.reflect.Array;

/**
 * SplineCurve is a class to represent spline curves by joining multiple segments of cubic splines together.
 */
public class SplineCurve {

    public int dimensionCount;
    public int sampleCount;
    public double[] segmentLengths;
    public double[][] dimensionValues;
    public double totalLength;
    public CubicSegment[][] segments;

    public SplineCurve(double[][] sampleData) {
        setData(sampleData);
    }

    public SplineCurve() {
    }

    /**
     * Segment is a cubic fit of the form
     *
     * f(x) = (a + bx + cx^2 + dx^3)
     */
    public static class CubicSegment {
        public double constant;
        public double cubic;
        public double quadratic;
        public double linear;

        public CubicSegment(double constant, double linear, double quadratic, double cubic) {
            this.constant = constant;
            this.linear = linear;
            this.quadratic = quadratic;
            this.cubic = cubic;
        }

        public double eval(double x) {
            return constant + x * (linear + x * (quadratic + x * cubic));
        }

        public double derivative(double x) {
            return linear + x * (2 * quadratic + 3 * cubic * x);
        }
    }

    /**
     * Approximates the arc length by sampling the segments in steps of 0.1.
     *
     * @param segment segments to calculate the arc-length of.
     */
    public double arcLength(CubicSegment[] segment) {

        // Chord-length estimate: sums the straight distances between points sampled every 0.1 of
        // the segment parameter.
        double sum = 0;
        double dt = 0.1;

        double px[] = new double[segment.length];

        for (double t = 0; t < 1; t+=dt) {
            double slope = 0;

            // compute length of tanget vector by summing components.
            for (int j = 0; j < segment.length; j++) {
                // s(t + dt) - s(t)
                double s = segment[j].eval(t);
                // px starts at zero, so the first difference is not a real chord; the t > 0 check
                // below discards it.
                double diff = px[j] - s;
                px[j] = s;
                slope += diff * diff;
            }

            // p(t) = sqrt(sum(s_j(t + dt) - s_j(t)) ^ 2)
            if (t > 0) {
                sum += Math.sqrt(slope);
            }
        }

        // last step up to the end of the segment
        double endSlope = 0;
        for (int j = 0; j < segment.length; j++) {
            double s = segment[j].eval(1.0);
            double diff = px[j] - s;
            px[j] = s;
            endSlope += diff * diff;
        }

        // Adds the final chord up to t = 1. Repeated 0.1 steps can stop just short of 1, so this
        // last chord may be almost zero.
        return sum + Math.sqrt(endSlope);
    }

    /**
     * Given a position at fraction x between 0 and 1,
     * return the position on the spline curve.
     *
     * @param x position to calculate the position from
     * @param arr the array of calculated positions sent an output
     */
    public void getPos(double x, double arr[]) {
        // Maps x to a distance along the curve, then walks segments subtracting their lengths.
        // Example: lengths {2, 3}, x = 0.6 gives t = 3, then segment 1 at local 1/3.
        double t = x * totalLength;
        int i = 0;

        // The walk never passes the last segment, so x above 1 extrapolates that segment beyond
        // its end.
        while (i < segmentLengths.length - 1) {  // -1 to leave and i+1 available
            if (segmentLengths[i] < t) {
                t -= segmentLengths[i];
            } else {
                break;
            }
            i++;
        }

        for (int j = 0; j < arr.length; j++) {
            // s(t + dt) - s(t)
            arr[j] = segments[j][i].eval(t / segmentLengths[i]);
        }
    }

    public double getPos(double x, int j) {
        double t = x * totalLength;
        int i = 0;

        while (i < segmentLengths.length - 1) {  // -1 to leave and i+1 available
            if (segmentLengths[i] < t) {
                t -= segmentLengths[i];
            } else {
                break;
            }
            i++;
        }

        return segments[j][i].eval(t / segmentLengths[i]);
    }

    /**
     * Given a position at fraction x between 0 and 1,
     * return the position on the spline curve.
     *
     * @param x position to calculate the position from
     * @param arr the array of calculated positions sent an output
     */
    public void getPosFloat(double x, float [] arr) {
        double t = x * totalLength;

        int i = 0;
        while (i < segmentLengths.length - 1) {  // -1 to leave and i+1 available
            if (segmentLengths[i] < t) {
                t -= segmentLengths[i];
            } else {
                break;
            }
            i++;
        }

        for (int j = 0; j < arr.length; j++) {
            // s(t + dt) - s(t)
            arr[j] = (float)segments[j][i].eval(t / segmentLengths[i]);
        }

    }

    /**
     * get the velocity (dr/dt) of the spline curve for value ranges between 0 and 1
     * @param x position to calculate the position from
     * @param arr the array of calculated positions sent as output
     */
    public void getVelocity(double x, double[] arr) {
        double t = x * totalLength;
        int i = 0;
        while (i < segmentLengths.length - 1) {  // -1 to leave and i+1 available
            if (segmentLengths[i] < t) {
                t -= segmentLengths[i];
            } else {
                break;
            }
            i++;
        }

        for (int j = 0; j < arr.length; j++) {
            // s(t + dt) - s(t)
            arr[j] = segments[j][i].derivative(t / segmentLengths[i]);
        }
    }

    /**
     * Convert cubic splines to piecewise cubic segments with continuity between segments.
     */
    public static CubicSegment[] naturalSplineSegments(int n, double[] y) {

        double[] gamma = new double[n];
        double[] delta = new double[n];
        double[] D = new double[n];

        // NOTE: set up tridiagonal system
        // y == rhs
        // make create arrays and fill in the values
        gamma[0] = 1 / 2f;
        for (int i = 1; i < n - 1; i++) {
            gamma[i] = 1 / (4f - gamma[i-1]);
        }
        gamma[n-1] = 1 / (2f - gamma[n-2]);
        delta[0] = 3 * (y[1] - y[0]) * gamma[0];

        for (int i = 1; i < n - 1; i++) {
            delta[i] = (3 * (y[i+1] - y[i-1]) - delta[i-1]) * gamma[i] ;
        }

        int last =  n - 1;
        delta[last] = (3 * (y[last] - y[last-1]) - delta[last-1]) * gamma[last];

        // NOTE: apply back hsolve substitution
        D[last] = delta[last];
        // Back substitution. Example: y = {0, 1} gives D = {1, 1}, so the single segment is f(x) =
        // x.
        for (int i = n - 2; i >= 0; i--) {
            D[i] = delta[i] - gamma[i] * D[i+1];
        }

        // NOTE: compute the segments from the solution vector
        CubicSegment[] segments = new CubicSegment[n - 1];
        for (int i = 0; i < n - 1; i++) {
           // double a, double b, double c, double d
           double a = y[i];
           double b = D[i];
           // These Hermite coefficients make each segment pass through y[i] at 0 and y[i+1] at 1.
           // Its slopes there are D[i] and D[i+1].
           double c = 3 * (y[i + 1] - y[i]) - 2 * D[i] - D[i + 1];
           double d = 2 * (y[i] - y[i + 1]) + D[i] + D[i + 1];
           // The constant term is rounded to float precision before storing.
           segments[i] = new CubicSegment((float)a, b, c, d);
        }

        return segments;
    }


    /**
     * Initialize the pair of arrays
     * @param data samples, one row per sample and one column per dimension
     */
    public void setData(double[][] data) {
        // data must be non-empty and rectangular, with at least two rows. Fewer rows make the
        // spline setup index out of range.
        dimensionCount = data[0].length;
        sampleCount = data.length;

        // Transposes samples into one row per dimension, since each dimension gets its own spline.
        dimensionValues = (double[][]) Array.newInstance(double.class, dimensionCount, sampleCount);
        segments = new CubicSegment[dimensionCount][];

        for (int i = 0; i < dimensionCount; i++) {
            for (int j = 0; j < sampleCount; j++) {
                dimensionValues[i][j] = data[j][i];
            }
        }

        for (int i = 0; i < dimensionCount; i++) {
            segments[i] = naturalSplineSegments(dimensionValues[i].length, dimensionValues[i]);
        }

        // Compute Arc length for later use
        segmentLengths = new double[sampleCount - 1] ;
        totalLength = 0;

        CubicSegment[] currentSegment = new CubicSegment[dimensionCount];

        for (int i = 0; i < segmentLengths.length; i++) {

            // collect associated segments together
            for (int j = 0; j < dimensionCount; j++) {
                currentSegment[j] = segments[j][i];
            }

            // pre-calculate length of the segment for later use
            segmentLengths[i] = arcLength(currentSegment);
            totalLength += segmentLengths[i];
        }
    }
}
