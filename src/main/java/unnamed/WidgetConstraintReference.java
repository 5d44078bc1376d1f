/*
 * Holds settings for one guideline in a constraint State and copies them onto a Guideline widget
 * in apply. Only one of start offset, end offset or percent bias is active at a time, because each
 * setter resets the other two. apply checks start, then end, and otherwise uses bias. The index is
 * passed through as the guideline orientation.
 */
package unnamed;

import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.state.helpers.Facade;
import androidx.constraintlayout.core.state.Reference;
import androidx.constraintlayout.core.widgets.Guideline;

public class WidgetConstraintReference implements Facade, Reference {
    public final State state;
    private Object key;
    private int index;
    private Guideline widget;
    private int startIndex = -1;
    private int endIndex = -1;
    private float bias = 0.0f;
    public WidgetConstraintReference(State state) {
        this.state = state;
    }
    @Override
    public ConstraintWidget getConstraintWidget() {
        // Creates the Guideline on first request and returns the same one afterwards.
        if (widget == null) {
            widget = new Guideline();
        }
        return widget;
    }
    @Override
    public void setConstraintWidget(ConstraintWidget widget) {
        // Anything that is not a Guideline clears the held widget.
        if (widget instanceof Guideline) {
            this.widget = (Guideline) widget;
        } else {
            this.widget = null;
        }
    }
    @Override
    public void setKey(Object s) {
        key = s;
    }
    @Override
    public Object getKey() {
        return key;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    @Override
    public Facade getFacade() {
        return null;
    }
    public WidgetConstraintReference setBias(float start) {
        startIndex = -1;
        endIndex = -1;
        bias = start;
        return this;
    }
    public WidgetConstraintReference setStart(Object s) {
        // The value is converted to a dimension by the state; -1 means unset for both offsets.
        startIndex = state.convertDimension(s);
        endIndex = -1;
        bias = 0f;
        return this;
    }
    public WidgetConstraintReference setEnd(Object s) {
        startIndex = -1;
        endIndex = state.convertDimension(s);
        bias = 0f;
        return this;
    }
    @Override
    public void apply() {
        // Needs a widget first, from getConstraintWidget or setConstraintWidget with a Guideline.
        widget.setOrientation(index);
        if (startIndex != -1) {
            widget.setGuideBegin(startIndex);
        } else if (endIndex != -1) {
            widget.setGuideEnd(endIndex);
        } else {
            widget.setGuidePercent(bias);
        }
    }
}
