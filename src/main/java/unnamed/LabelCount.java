/*
 * Pairs a label with its count; both are set only in the constructor.
 */
package unnamed;

/**
 * 标签及数量
 */

public class LabelCount {
    private String label;
    private int count;
    public LabelCount(String label, int count){
        this.label = label;
        this.count = count;
    }
}
