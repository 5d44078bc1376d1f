/*
 * Holds sizing state for a constraint-widget group and measures children through a Measurer. In
 * measureWidget, the Measurer comes from the U() container; in measureChildren, it comes from the
 * parent. Several setters overwrite more than their own field, so the order of calls changes the
 * final min, max and resolved sizes. One MeasureInput is reused for every measurement, with
 * results read back from it right after each measure call.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashSet;

public class WidgetContainer2 extends ConstraintWidgetGroup {
    private int minWidth = 0;
    private int minHeight = 0;
    private int padding = 0;
    private int verticalPadding = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int resolvedWidth = 0;
    private int resolvedHeight = 0;

    private boolean needsLayout = false;
    private int requestedWidth = 0;
    private int requestedHeight = 0;
    /**
     * Shared scratch object: inputs are written, measure fills in the outputs, and then the
     * outputs are copied to the widget.
     */
    public MeasureSpecs.MeasureInput measureInput = new MeasureSpecs.MeasureInput();
    /**
     * Filled lazily by measureWidget and kept for later calls.
     */
    public MeasureSpecs.Measurer measurer = null;

    /**
     * Sets both resolved dimensions to the new max width; for example, setMaxWidth(200) gives a
     * resolved size of 200x200.
     */
    public void setMaxWidth(int max) {
        this.maxWidth = max;
        resolvedWidth = maxWidth;

        resolvedHeight = maxWidth;
    }

    public void setMinWidth(int m) {
        this.minWidth = m;
    }

    public void setLayoutBounds(int width, int height, int padding, int maxWidth){}

    /**
     * Ignores root and only marks the children.
     */
    @Override
    public void attachTo(WidgetCallback root){
        invalidateChildren();
    }

    /**
     * Swaps the max dimensions when vertical. For example, max 100x40 resolves to 40x100 when
     * vertical and 100x40 otherwise. When both maxima are 0, the resolved size stays as it was.
     */
    public void resolveOrientation(boolean isVertical) {
        if (maxWidth > 0 || maxHeight > 0) {
            if (isVertical) {
                resolvedWidth = maxHeight;

                resolvedHeight = maxWidth;
            } else {
                resolvedWidth = maxWidth;

                resolvedHeight = maxHeight;
            }
        }
    }

    /**
     * Calls C1(true) on each non-null entry among the first childCount children.
     */
    public void invalidateChildren(){
        for(int i = 0; i < childCount; ++i){
            ConstraintWidget widget = children[i];
            if(widget != null){
                widget.C1(true);
            }
        }
    }

    /**
     * Returns false when childCount is 0 or when no child is in the set.
     */
    public boolean containsChild(HashSet<ConstraintWidget> set){
        for(int i = 0; i < childCount; ++i){
            if(set.contains(children[i])){
                return true;
            }
        }
        return false;
    }

    public int getRequestedHeight() {
        return requestedHeight;
    }

    public int getRequestedWidth() {
        return requestedWidth;
    }

    public int getMinHeight() {

        return minHeight;
    }

    public int getResolvedWidth(){
        return resolvedWidth;
    }
    public int getResolvedHeight(){
        return resolvedHeight;
    }
    public int getMinWidth() {

        return minWidth;
    }

    /**
     * Precondition: a measurer must be cached or obtainable from U(), since measure is called on
     * this.measurer without a null check.
     */
    public void measureWidget(ConstraintWidget widget, ConstraintWidget.DimensionBehaviour widthBehavior, int width, ConstraintWidget.DimensionBehaviour height, int height1) {
        // look up the measurer from the parent container when none is cached
        if(this.measurer == null && U() != null){
            this.measurer = ((WidgetCallback) U()).getMeasurer();
        }
        MeasureSpecs.MeasureInput args = this.measureInput;
        args.horizontalBehavior = widthBehavior;
        args.verticalBehavior = height;
        args.width = width;
        args.height = height1;
        // After measure, the outputs are copied into the widget through W1, s1, r1 and a1.
        this.measurer.measure(widget, args);
        widget.W1(measureInput.measuredWidth);
        widget.s1(measureInput.measuredHeight);
        widget.r1(measureInput.measuredBaseline);
        widget.a1(measureInput.baselineDistance);
    }

    /**
     * Uses the parent's measurer, not the cached field, and returns false without measuring
     * anything when there is no parent or no measurer.
     */
    public boolean measureChildren(){
        ConstraintWidget parent = this.parent;
        MeasureSpecs.Measurer measurer = null;

        if(parent != null){
            measurer = ((WidgetCallback)parent).getMeasurer();
        }

        if(measurer == null){
            return false;
        }

        for(int i = 0; i < childCount; ++i){
            ConstraintWidget child = children[i];
            if(child != null){
                // Guideline children are never measured here.
                if(child instanceof Guideline){
                    continue;
                }
                ConstraintWidget.DimensionBehaviour horzBehavior = child.z(0);
                ConstraintWidget.DimensionBehaviour vertBehavior = child.z(1);
                // Children that are MATCH_CONSTRAINT on both axes, with f_3 and g_2 both not 1,
                // are skipped. All other children are measured.
                boolean hasParentOrientation = (horzBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && child.f_3 != 1)
                        && (vertBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT &&  child.g_2 != 1);
                if(!hasParentOrientation){
                    // A remaining MATCH_CONSTRAINT axis is measured as WRAP_CONTENT, so the
                    // measurer gets a content-based size request.
                    if(horzBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        horzBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    if(vertBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        vertBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    MeasureSpecs.MeasureInput args = this.measureInput;
                    args.horizontalBehavior = horzBehavior;
                    args.verticalBehavior = vertBehavior;
                    // The child's current sizes, from j0() and D(), are passed as the width and
                    // height inputs.
                    args.width = child.j0();
                    this.measureInput.height = child.D();
                    measurer.measure(child, this.measureInput);
                    child.W1(measureInput.measuredWidth);
                    child.s1(measureInput.measuredHeight);
                    // Only width, height and baselineDistance are copied back; unlike
                    // measureWidget, measuredBaseline is not applied here.
                    child.a1(measureInput.baselineDistance);
                }
            }
        }
        return true;
    }

    public boolean isNeedsLayout(){
        return this.needsLayout;
    }

    public void setNeedsLayout(boolean needs){
        this.needsLayout = needs;
    }

    /**
     * Only stores the values for the getters; nothing here acts on them.
     */
    public void setRequestedSize(int width, int height){
        this.requestedWidth = width;
        this.requestedHeight = height;
    }

    /**
     * Sets padding, verticalPadding, both minima and both maxima to one value. For example,
     * setPadding(8) makes minWidth, minHeight, maxWidth and maxHeight all 8, while the resolved
     * sizes stay unchanged.
     */
    public void setPadding(int padding){
        this.padding = padding;
        this.minWidth = padding;
        this.verticalPadding = padding;
        this.minHeight = padding;
        this.maxWidth = padding;
        this.maxHeight = padding;
    }

    public void setMinHeight(int height){
        this.minHeight = height;
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

    /**
     * Also overwrites resolvedWidth, undoing any earlier resolveOrientation result for width.
     */
    public void setHorizontalPadding(int padding) {
        this.padding = padding;

        resolvedWidth = padding;
    }

    /**
     * Also overwrites resolvedHeight in the same way.
     */
    public void setVerticalPadding(int padding) {
        this.verticalPadding = padding;

        resolvedHeight = padding;
    }
}
