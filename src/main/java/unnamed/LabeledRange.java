/*
 * Pairs a label with a start and end index; the constructor does not check the bounds.
 */
package unnamed;

@SuppressWarnings("all")
public class LabeledRange {
    public int startIndex,endIndex;
    public String label;

    public LabeledRange(int startIndex, int endIndex,String label) {
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.label = label;
    }
}
