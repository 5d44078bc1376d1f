/*
 * Pairs a boolean flag with a text label in public, mutable fields.
 */
package unnamed;

public class FlaggedLabel {
    public boolean flag;
    public String label;

    public FlaggedLabel(boolean flag, String label) {
        this.flag = flag;
        this.label = label;
    }
}
