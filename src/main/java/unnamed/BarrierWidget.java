/*
 * Models a zero-thickness barrier that sits on one side (left, right, top or bottom) of its child
 * widgets and feeds that placement into the LinearSystem solver. Layout code calls addToSolver,
 * which first tries computeBarrierPosition. That method works when every counted child already has
 * a final position on the barrier's axis: it stores the extreme edge plus margin, and addToSolver
 * then pins both barrier edges to it. Otherwise addToSolver emits barrier and inequality
 * constraints that tie each counted child's side anchor to the barrier edge. The resolved flag is
 * shared between the two methods, and addToSolver clears it once it has used it.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;
import androidx.constraintlayout.core.LinearSystem;

public class BarrierWidget extends ConstraintWidgetGroup {
    /**
     * The side constants double as indexes into mListAnchors, which addToSolver rearranges so that
     * 0..3 are left, right, top and bottom.
     */
    public static final int BOTTOM = 3;
    private static final boolean DISABLED = false;
    private static final boolean ENABLED = true;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    /**
     * Must be one of the four side constants. With any other value, addToSolver only creates
     * anchor variables and getSideOrientation returns -1.
     */
    private int direction = LEFT;
    /**
     * When true, every child counts toward the barrier. When false, only children whose
     * allowedInBarrier() returns true are measured and constrained.
     */
    private boolean allowsUnconnected = true;
    private int margin = 0;
    /**
     * Set by computeBarrierPosition and reset by addToSolver after it pins the barrier, so each
     * solve checks the children again.
     */
    public boolean resolved = false;

    public BarrierWidget() {
    }

    /**
     * Reports the same flag for both axes, whatever the direction.
     */
    @Override
    public boolean isResolvedHorizontally() {
        return this.resolved;
    }

    @Override
    public boolean isResolvedVertically() {
        return this.resolved;
    }

    public BarrierWidget(String debugName) {
        setDebugName(debugName);
    }

    @Override
    public void addToSolver(LinearSystem solver, boolean optimizeFor) {
        // Reorders the anchor array to match the side constants (index 1 is right, 2 is top). Each
        // child's anchor is read with the same mListAnchors[direction] index, so child arrays must
        // follow this order too.
        this.mListAnchors[LEFT] = this.mLeft;
        this.mListAnchors[TOP] = this.mTop;
        this.mListAnchors[RIGHT] = this.mRight;
        this.mListAnchors[BOTTOM] = this.mBottom;
        for (int i = 0; i < this.mListAnchors.length; i++) {
            // Every anchor gets a solver variable before the direction is checked, even when the
            // direction is out of range.
            this.mListAnchors[i].mSolverVariable = solver.createObjectVariable(this.mListAnchors[i]);
        }
        if (this.direction >= 0 && this.direction < 4) {
            ConstraintAnchor targetAnchor = this.mListAnchors[this.direction];
            boolean hasMatchConstraintWidgets = false;
            // Tries the direct path first. It succeeds only when every counted child is already
            // resolved on the barrier's axis.
            if (!this.resolved) {
                computeBarrierPosition();
            }
            // On the direct path the flag is cleared and both edges on the barrier's axis are
            // fixed at the stored coordinate, giving zero thickness. No child constraints are
            // added.
            if (this.resolved) {
                this.resolved = false;
                if (this.direction == LEFT || this.direction == RIGHT) {
                    solver.addEquality(this.mLeft.mSolverVariable, this.mX);
                    solver.addEquality(this.mRight.mSolverVariable, this.mX);
                } else if (this.direction == TOP || this.direction == BOTTOM) {
                    solver.addEquality(this.mTop.mSolverVariable, this.mY);
                    solver.addEquality(this.mBottom.mSolverVariable, this.mY);
                }
                return;
            }
            // Searches for any counted child that is MATCH_CONSTRAINT on the barrier's axis with
            // both side anchors connected. Finding one sets the flag passed to addLowerBarrier and
            // addGreaterBarrier below.
            int i2 = 0;
            while (true) {
                if (i2 >= this.childCount) {
                    break;
                }
                ConstraintWidget widget = this.children[i2];
                if ((this.allowsUnconnected || widget.allowedInBarrier()) && (((this.direction == LEFT || this.direction == RIGHT) && widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.mLeft.mTarget != null && widget.mRight.mTarget != null) || ((this.direction == TOP || this.direction == BOTTOM) && widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.mTop.mTarget != null && widget.mBottom.mTarget != null))) {
                    hasMatchConstraintWidgets = true;
                    break;
                }
                i2++;
            }
            // Centered dependents on the horizontal sides (hasGuideline) or the vertical sides
            // (hasAligned) raise the child inequalities from strength 4 to 5. This applies only
            // when no stretching child was found and those sides lie on the barrier's axis.
            boolean hasGuideline = this.mLeft.hasCenteredDependents() || this.mRight.hasCenteredDependents();
            boolean hasAligned = this.mTop.hasCenteredDependents() || this.mBottom.hasCenteredDependents();
            boolean useStrongerBarrier = false;
            if (!hasMatchConstraintWidgets && ((this.direction == LEFT && hasGuideline) || ((this.direction == TOP && hasAligned) || ((this.direction == RIGHT && hasGuideline) || (this.direction == BOTTOM && hasAligned))))) {
                useStrongerBarrier = true;
            }
            int strength = useStrongerBarrier ? 5 : 4;
            for (int i3 = 0; i3 < this.childCount; i3++) {
                ConstraintWidget widget2 = this.children[i3];
                if (this.allowsUnconnected || widget2.allowedInBarrier()) {
                    SolverVariable widgetSolverVariable = solver.createObjectVariable(widget2.mListAnchors[this.direction]);
                    widget2.mListAnchors[this.direction].mSolverVariable = widgetSolverVariable;
                    // pre_margin takes the child's own margin only when that child's anchor is
                    // connected to this barrier; otherwise it stays 0.
                    int pre_margin = 0;
                    if (widget2.mListAnchors[this.direction].mTarget != null && widget2.mListAnchors[this.direction].mTarget.mOwner == this) {
                        pre_margin = 0 + widget2.mListAnchors[this.direction].mMargin;
                    }
                    // Example: barrier margin 8 and a child left anchor connected to this barrier
                    // with margin 3. A LEFT barrier passes 5 to addLowerBarrier but 11 to
                    // addGreaterThan. RIGHT and BOTTOM pass margin plus pre_margin to both calls.
                    if (this.direction == LEFT || this.direction == TOP) {
                        solver.addLowerBarrier(targetAnchor.mSolverVariable, widgetSolverVariable, this.margin - pre_margin, hasMatchConstraintWidgets);
                    } else {
                        solver.addGreaterBarrier(targetAnchor.mSolverVariable, widgetSolverVariable, this.margin + pre_margin, hasMatchConstraintWidgets);
                    }
                    // Added for every counted child whatever the direction: the barrier edge must
                    // be at least the child anchor plus margin and pre_margin, at the chosen
                    // strength.
                    solver.addGreaterThan(targetAnchor.mSolverVariable, widgetSolverVariable, this.margin + pre_margin, strength);
                }
            }
            // Each addGreaterThan(a, b, m, s) asks that a be at least b plus m, with strength s.
            // The opposite edge is held at or past the barrier edge with strength 8, and the
            // barrier edge is related to the parent's two edges on that axis with strengths 4 and
            // 0. mParent is dereferenced, so the barrier must have a parent by now.
            if (this.direction == LEFT) {
                solver.addGreaterThan(this.mRight.mSolverVariable, this.mLeft.mSolverVariable, 0, 8);
                solver.addGreaterThan(this.mLeft.mSolverVariable, this.mParent.mRight.mSolverVariable, 0, 4);
                solver.addGreaterThan(this.mLeft.mSolverVariable, this.mParent.mLeft.mSolverVariable, 0, 0);
            } else if (this.direction == RIGHT) {
                solver.addGreaterThan(this.mLeft.mSolverVariable, this.mRight.mSolverVariable, 0, 8);
                solver.addGreaterThan(this.mLeft.mSolverVariable, this.mParent.mLeft.mSolverVariable, 0, 4);
                solver.addGreaterThan(this.mLeft.mSolverVariable, this.mParent.mRight.mSolverVariable, 0, 0);
            } else if (this.direction == TOP) {
                solver.addGreaterThan(this.mBottom.mSolverVariable, this.mTop.mSolverVariable, 0, 8);
                solver.addGreaterThan(this.mTop.mSolverVariable, this.mParent.mBottom.mSolverVariable, 0, 4);
                solver.addGreaterThan(this.mTop.mSolverVariable, this.mParent.mTop.mSolverVariable, 0, 0);
            } else if (this.direction == BOTTOM) {
                solver.addGreaterThan(this.mTop.mSolverVariable, this.mBottom.mSolverVariable, 0, 8);
                solver.addGreaterThan(this.mTop.mSolverVariable, this.mParent.mTop.mSolverVariable, 0, 4);
                solver.addGreaterThan(this.mTop.mSolverVariable, this.mParent.mBottom.mSolverVariable, 0, 0);
            }
        }
    }

    /**
     * Returns false, leaving resolved untouched, when there are no children or any counted child
     * lacks a final value on the barrier's axis. Otherwise it takes the minimum for LEFT/TOP or
     * the maximum for RIGHT/BOTTOM and adds margin in every direction. It stores that as both ends
     * of the axis and sets resolved. Example: LEFT with child lefts 10, 4 and 7 and margin 2 gives
     * 6.
     */
    public boolean computeBarrierPosition() {
        boolean hasAllDimensions = true;
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget widget = this.children[i];
            if ((this.allowsUnconnected || widget.allowedInBarrier()) && (((this.direction == LEFT || this.direction == RIGHT) && !widget.isResolvedHorizontally()) || ((this.direction == TOP || this.direction == BOTTOM) && !widget.isResolvedVertically()))) {
                hasAllDimensions = false;
                break;
            }
        }
        if (!hasAllDimensions || this.childCount <= 0) {
            return false;
        }
        // The first counted child seeds the running extreme. If no child counts, the seed stays 0
        // and the barrier lands at margin.
        boolean firstEncounter = true;
        int firstValue = 0;
        for (int i2 = 0; i2 < this.childCount; i2++) {
            ConstraintWidget widget2 = this.children[i2];
            if (this.allowsUnconnected || widget2.allowedInBarrier()) {
                if (!firstEncounter) {
                    if (this.direction == LEFT) {
                        firstValue = Math.min(firstValue, widget2.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue());
                    } else if (this.direction == RIGHT) {
                        firstValue = Math.max(firstValue, widget2.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue());
                    } else if (this.direction == TOP) {
                        firstValue = Math.min(firstValue, widget2.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue());
                    } else if (this.direction == BOTTOM) {
                        firstValue = Math.max(firstValue, widget2.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue());
                    }
                } else {
                    firstEncounter = false;
                    if (this.direction == LEFT) {
                        firstValue = widget2.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue();
                    } else if (this.direction == RIGHT) {
                        firstValue = widget2.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue();
                    } else if (this.direction == TOP) {
                        firstValue = widget2.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue();
                    } else if (this.direction == BOTTOM) {
                        firstValue = widget2.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue();
                    }
                }
            }
        }
        int value2 = firstValue + this.margin;
        if (this.direction == LEFT || this.direction == RIGHT) {
            setFinalHorizontal(value2, value2);
        } else {
            setFinalVertical(value2, value2);
        }
        this.resolved = ENABLED;
        return ENABLED;
    }

    @Deprecated
    public boolean isAllowsUnconnectedDeprecated() {
        return this.allowsUnconnected;
    }

    public boolean allowsUnconnectedChildren() {
        return this.allowsUnconnected;
    }

    /**
     * Always true, so a barrier counts as a child of another barrier even when that barrier
     * disallows unconnected children.
     */
    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    public int getDirection() {
        return this.direction;
    }

    public int getMargin() {
        return this.margin;
    }

    /**
     * Maps direction to an axis: 0 for left or right, 1 for top or bottom, -1 otherwise.
     */
    public int getSideOrientation() {
        switch (this.direction) {
            case LEFT:
            case RIGHT:
                return 0;
            case TOP:
            case BOTTOM:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Flags each counted child as in a barrier on the axis that getSideOrientation would report.
     * With an invalid direction no child is flagged, and continue only moves on to the next child.
     */
    public void applyBarrierDimensions() {
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget widget = this.children[i];
            if (this.allowsUnconnected || widget.allowedInBarrier()) {
                switch (this.direction) {
                    case LEFT:
                    case RIGHT:
                        widget.setInBarrier(0, ENABLED);
                        continue;
                    case TOP:
                    case BOTTOM:
                        widget.setInBarrier(1, ENABLED);
                        continue;
                }
            }
        }
    }

    /**
     * Copies the three configuration fields after the base copy; resolved is not copied. src must
     * be a BarrierWidget, or the cast throws ClassCastException.
     */
    @Override
    public void copy(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copy(src, map);
        BarrierWidget srcBarrier = (BarrierWidget) src;
        this.direction = srcBarrier.direction;
        this.allowsUnconnected = srcBarrier.allowsUnconnected;
        this.margin = srcBarrier.margin;
    }

    public void setAllowsUnconnected(boolean allowsUnconnected) {
        this.allowsUnconnected = allowsUnconnected;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Lists every child's debug name, including children that do not count toward the barrier.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("[Barrier] " + getDebugName() + " {");
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget widget = this.children[i];
            if (i > 0) {
                result.append(", ");
            }
            result.append(widget.getDebugName());
        }
        result.append("}");
        return result.toString();
    }
}
