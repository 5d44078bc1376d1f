/*
 * Moves one view to a target top and left, measured from a base position saved from its layout.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

    private final View view;
    private int targetTop;
    private int targetLeft;
    private int topOffset;
    private int leftOffset;

    public ViewOffsetHelper(View v) {
        view = v;
    }

    /**
     * Call after each layout: it takes the laid-out position as the base and re-applies the
     * targets.
     */
    public void saveOffsets() {
        topOffset = view.getTop();
        leftOffset = view.getLeft();
        applyOffsets();
    }
    private void applyOffsets() {
        // Shifts by the target minus the view's current distance from the base: base top 100,
        // target 30 and current top 110 give a shift of 20, leaving the top at 130.
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - topOffset));
        ViewCompat.offsetLeftAndRight(view, targetLeft - (view.getLeft() - leftOffset));
    }
    public int getLeftOffset() {
        return leftOffset;
    }
    public int getTopOffset() {
        return topOffset;
    }

    /**
     * Returns true and moves the view only when the value changes.
     */
    public boolean setTargetTop(int top) {
        if (targetTop != top) {
            targetTop = top;
            applyOffsets();
            return true;
        }
        return false;
    }
    public int getTargetTop() {
        return targetTop;
    }
    public boolean setTargetLeft(int left) {
        if (targetLeft != left) {
            targetLeft = left;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTargetLeft() {
        return targetLeft;
    }
}
