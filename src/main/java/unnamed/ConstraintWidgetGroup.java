/*
 * Keeps child ConstraintWidgets in a growable array and offers them to the constraint solver's
 * grouping pass as a Helper. add fills the array. dispatchToChildren registers the children with a
 * WidgetGroup and then follows their dependents. findFirstValidDimension reads a group id already
 * set on a child, and copy rebuilds the child list through a map from source widgets to their
 * copies. childCount, not children.length, tells how many slots are in use.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;

public class ConstraintWidgetGroup extends ConstraintWidget implements Helper {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void add(ConstraintWidget widget) {
        // Self and null are ignored, so neither is ever stored as a child.
        if(widget == this) {
            return;
        }
        if(widget == null) {
            return;
        }
        this.childCount++;
        // The array doubles when full: with the initial 4 slots, the fifth add makes childCount 5
        // and grows the array to 8 before storing into index 4.
        if (this.childCount > this.children.length) {
            this.children = Arrays.copyOf(this.children, this.children.length*2);
        }
        this.children[this.childCount - 1] = widget;
    }

    @Override
    public void updateConstraints(ConstraintWidgetContainer last) {
    }

    @Override
    public void removeAllIds() {
        this.childCount = 0;		
        // Clearing the slots drops references to removed widgets; the array keeps its grown
        // length.
        Arrays.fill(this.children, (Object)null);
    }

    public void dispatchToChildren(ArrayList<WidgetGroup> contentVisitors, int type, WidgetGroup tearDown) {
        for(int i=0;i<this.childCount; i++) {
            tearDown.add(this.children[i]);
        }

        // Every child is added to tearDown in the loop above, so all of them are already present
        // when findDependents runs for the first one.
        for(int i=0;i<this.childCount; i++) {
            Grouping.findDependents(this.children[i], type, contentVisitors, tearDown);
        }
    }

    public int findFirstValidDimension(int dimension) {
        for(int i=0;i<this.childCount; i++) {
            ConstraintWidget tor = this.children[i];
            // Dimension 0 reads horizontalGroup and 1 reads verticalGroup; -1 means no group, the
            // first child that has one wins, and any other dimension value gives -1.
            if(dimension == 0 && tor.horizontalGroup != -1) {
                return tor.horizontalGroup;
            }
            if(dimension == 1 && tor.verticalGroup != -1) {
                return tor.verticalGroup;
            }
        }
        return -1;
    }

    @Override
    public void copy(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copy(src, map);
        ConstraintWidgetGroup srcGroup = (ConstraintWidgetGroup)src;
        // Resetting the count makes the source's children, mapped to their copies, replace the
        // current list; a child missing from the map yields null, which add skips.
        this.childCount = 0;
        for(int i=0;i<srcGroup.childCount; i++) {
            this.add(map.get(srcGroup.children[i]));
        }
    }

}
