/*
 * Mutable pair of double coordinates with public fields and no behavior.
 */
package unnamed;

public final class FloatPoint {
    public  double x;
    public  double y;
}
