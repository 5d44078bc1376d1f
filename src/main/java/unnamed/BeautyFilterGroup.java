/*
 * Chains a SkinFilter and then a ThresholdFilter; the level setters find them by list positions 0
 * and 1, so the constructor's add order must stay as it is.
 */
package unnamed;

public class BeautyFilterGroup extends FilterGroup {
    public BeautyFilterGroup() {
        SkinFilter filter = new SkinFilter();
        addFilter(filter);
        ThresholdFilter thresholdFilter = new ThresholdFilter();
        addFilter(thresholdFilter);
    }

    public void setSizeLevel(final float sizeLevel) {
         ((SkinFilter)getFilters().get(0)).setSize(sizeLevel);
    }

    public void setThresholdLevel(final float thresholdLevel) {
        ((ThresholdFilter)getFilters().get(1)).setThreshold(thresholdLevel);
    }
}
