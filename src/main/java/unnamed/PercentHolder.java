/*
 * Mutable holder for a single percentage annotated as ranging 0 to 100.
 */
package unnamed;

public final class PercentHolder {
    @ValueRange(from = 0, to = 100)
    public int percent;
}
