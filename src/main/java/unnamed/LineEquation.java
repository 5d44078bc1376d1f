/*
 * Holds a line as slope and intercept; through derives it from two points, and sideOf tells which
 * side of the line a point lies on.
 */
package unnamed;

/**
 * A non-vertical line y = slope * x + intercept.
 */
public class LineEquation {

    public final double slope;
    public final double intercept;

    public LineEquation(double slope, double intercept) {
        this.slope = slope;
        this.intercept = intercept;
    }

    /** The line through two points with different x. */
    public static LineEquation through(PlanePoint p1, PlanePoint p2) {
        double slope = (p2.y - p1.y) / (p2.x - p1.x);
        return new LineEquation(slope, p1.y - slope * p1.x);
    }

    /** Positive when the point lies below the line, negative above it, 0 on it. */
    public static double sideOf(LineEquation line, PlanePoint point) {
        // Example: slope 2, intercept 1 and point (1,0) give 2 + 1 - 0 = 3, so the point is below
        // the line.
        return line.slope * point.x + line.intercept - point.y;
    }
}
