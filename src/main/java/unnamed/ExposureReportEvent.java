/*
 * Immutable event that carries one int cause code for an exposure report.
 */
package unnamed;

/** Asks the trend list to report which items were on screen; type says what caused it. */
public class ExposureReportEvent {
    public final int type;

    public ExposureReportEvent(int type) {
        this.type = type;
    }
}
