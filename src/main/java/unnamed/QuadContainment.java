/*
 * Tests whether a point lies inside a quadrilateral by checking which side of each edge line it
 * falls on; includes a printed sample.
 */
package unnamed;

public class QuadContainment {
    //直线方程上a-b,b-c,c-d,d-a 判断点在凸四边形内还是外
    public static boolean isPointInQuad(PlanePoint pt_a, PlanePoint pt_b, PlanePoint pt_c, PlanePoint pt_d, PlanePoint pt_target) {
        LineEquation d1 = LineEquation.through(pt_a, pt_b);
        LineEquation d2 = LineEquation.through(pt_b, pt_c);
        LineEquation d3 = LineEquation.through(pt_c, pt_d);
        LineEquation d4 = LineEquation.through(pt_d, pt_a);

        // The first two edges need a non-negative side value and the last two a non-positive one.
        // Equality counts as inside, so points on an edge pass, and the vertex order a, b, c, d
        // fixes which side is which.
        boolean f1 = LineEquation.sideOf(d1, pt_target) >= 0;
        boolean f2 = LineEquation.sideOf(d2, pt_target) >= 0;
        boolean f3 = LineEquation.sideOf(d3, pt_target) <= 0;
        boolean f4 = LineEquation.sideOf(d4, pt_target) <= 0;

        return f1 && f2 && f3 && f4;
    }

    //案例演示
    public static void printSampleResult(String[] args) {

        PlanePoint pt_a = new PlanePoint(0, 1); //点a
        PlanePoint pt_b = new PlanePoint(1, 8); //点b
        PlanePoint pt_c = new PlanePoint(2, 7); //点c
        PlanePoint pt_d = new PlanePoint(1, 1); //点d

        PlanePoint pt_target = new PlanePoint(1.2, 7);

        System.out.println(isPointInQuad(pt_a, pt_b, pt_c, pt_d, pt_target));
    }
}
