/*
 * Parses a parenthesised, comma-separated list of numbers into a monotonic spline over 0 to 1,
 * with the values at equal steps, and exposes its value and slope. buildCurve adds shifted copies
 * of the values before and after that range so the curve continues past both ends. Each build
 * prints the values at 0 and 1 to standard output.
 */
package unnamed;

import java.util.Arrays;
import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;

public class InterpolatedCurve extends UnivariateFunction {

  private static final boolean DEBUG = false;

  public InterpolatedCurve(String curve) {
    this.curve = curve;

    // Half the text length is an upper bound on the count of numbers; the array is trimmed to the
    // real count afterwards.
    double[] point = new double[curve.length() / 2];

    int pos = curve.indexOf('(');
    int endPos = curve.indexOf(',', pos + 1);
    int i = 0;

    // Each value runs from the previous delimiter to the next comma, and the last ends at the
    // closing parenthesis; "(0, 0.5, 1)" yields 0, 0.5, 1.
    while (endPos != -1) {
      point[i++] = Double.parseDouble(curve.substring(pos + 1, endPos).trim());
      pos = endPos;
      endPos = curve.indexOf(',', pos + 1);
    }
    point[i] = Double.parseDouble(curve.substring(pos + 1, curve.indexOf(')',pos+1)).trim());

    point = Arrays.copyOf(point, i + 1);

    spline = buildCurve(point);
  }

  // Parses whitespace-separated values into a curve.
  private static MonotonicCurveFit parseCurve(String curveStr) {
    String[] vals = curveStr.split("\\s+");
    int coords_count = vals.length;
    double[] coords = new double[coords_count];

    for (int i = 0; i < coords_count; i++) {
      coords[i] = Double.parseDouble(vals[i]);
    }

    return buildCurve(coords);
  }

  private static MonotonicCurveFit buildCurve(double[] coords) {
    // n values give 3(n-1)+1 knots; for n=3 that is 7 knots with step 0.5.
    int size = (coords.length - 1) * 3 + 1;
    double step = 1.0 / (coords.length - 1);

    double[][] points = new double[size][1];
    double[] t = new double[size];

    for (int i = 0; i < coords.length; i++) {
      double val = coords[i];

      // The original values fill the middle block, starting at index n-1, at times i*step.
      points[i + coords.length - 1][0] = val;
      t[i + coords.length - 1] = i * step;

      // Later values are copied one unit up and one unit later after the block, and down and back
      // by 1+step before it; for n=3 the knot times are -1, -0.5, 0, 0.5, 1, 1.5, 2.
      if (i > 0) {
        points[i + coords.length * 2 - 2][0] = val + 1.0;
        t[i + coords.length * 2 - 2] = i * step + 1.0;

        points[i - 1][0] = val - 1.0 - step;
        t[i - 1] = i * step + -1.0 - step;
      }
    }

    MonotonicCurveFit spline = new MonotonicCurveFit(t, points);

    System.out.println(" 0 " + spline.getPos(0.0,0));
    System.out.println(" 1 " + spline.getPos(1.0,0));

    return spline;
  }

  public MonotonicCurveFit spline;

  @Override
  public double evaluate(double v) {
    return spline.getPos(v, 0);
  }

  @Override
  public double derivative(double v) {
    return spline.getSlope(v, 0);
  }
}
