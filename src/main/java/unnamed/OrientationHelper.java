/*
 * Gives a RecyclerView layout manager one axis-neutral set of measurements, so layout code can be
 * written once for both orientations. createForOrientation, or one of its two factories, returns
 * an anonymous subclass that maps start, end, size and offset onto either left/right or
 * top/bottom. The methods named InOther read the cross axis instead. Each instance also remembers
 * one total-space value from recordTotalSpace, so getTotalSpaceChange can report how much the
 * usable length changed since then.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    /**
     * Marks that recordTotalSpace has never run. getTotalSpaceChange compares against
     * Integer.MIN_VALUE directly rather than through this name.
     */
    private static final int UNSET = Integer.MIN_VALUE;

    /**
     * This constant and VERTICAL are the only values createForOrientation accepts.
     */
    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * The only mutable state besides tmpRect. It is written only by recordTotalSpace and read only
     * by getTotalSpaceChange.
     */
    private int savedTotalSpace = UNSET;

    /**
     * A scratch rectangle shared by getDecoratedStart and getDecoratedEnd in both subclasses. Each
     * call overwrites it, so its contents are valid only until the next call.
     */
    public final Rect tmpRect = new Rect();

    public final RecyclerView.LayoutManager layoutManager;

    /**
     * Because the constructor is private, only code inside this class can subclass it, which
     * limits instances to the two factory orientations.
     */
    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * In this mapping the main axis runs left to right. "Start" means the left edge, "end" means
     * the right edge, and "other" refers to the top and bottom.
     */
    public static OrientationHelper createHorizontal(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getEndAfterPadding() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getEnd() {
                return layoutManager.getWidth();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenHorizontal(amount);
            }

            @Override
            public int getStartAfterPaddingInOther() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getEndAfterPaddingInOther() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            // This is the width minus both side paddings. For example, width 1080 with 16 on the
            // left and right gives 1048.
            @Override
            public int getTotalSpace() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight() - layoutManager.getPaddingLeft();
            }

            // This is the decorated width, which already includes any item-decoration insets, plus
            // both horizontal margins. A view measured at 100 with insets of 8 and 8 and margins
            // of 4 and 4 gives 116 + 8 = 124.
            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            // Reads the bounding box after the child's transform, including decoration insets but
            // no margins. This can differ from getDecoratedEndWithMargin when the view is
            // translated or scaled.
            @Override
            public int getDecoratedEnd(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.right;
            }

            @Override
            public int getDecoratedStart(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.left;
            }

            // Uses the untransformed decorated right edge plus the right margin, so this gives the
            // layout position rather than the drawn one.
            @Override
            public int getDecoratedEndWithMargin(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedRight(view)
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedStartWithMargin(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            // Moves one view only. offsetChildren, by contrast, shifts every child through the
            // layout manager.
            @Override
            public void offsetChild(View view, int offset) {
                view.offsetLeftAndRight(offset);
            }
        };
    }

    /**
     * This mirrors createHorizontal on the vertical axis. Start and end map to top and bottom, and
     * "other" means left and right.
     */
    public static OrientationHelper createVertical(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getEndAfterPadding() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getEnd() {
                return layoutManager.getHeight();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenVertical(amount);
            }

            @Override
            public int getStartAfterPaddingInOther() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getEndAfterPaddingInOther() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            // This is the height minus the top and bottom padding. For example, height 1920 with
            // 24 and 48 of padding gives 1848.
            @Override
            public int getTotalSpace() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom() - layoutManager.getPaddingTop();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            // As in the horizontal case, this takes its value from the transformed box, here its
            // bottom, and leaves margins out.
            @Override
            public int getDecoratedEnd(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.bottom;
            }

            @Override
            public int getDecoratedStart(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.top;
            }

            @Override
            public int getDecoratedEndWithMargin(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedBottom(view)
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedStartWithMargin(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public void offsetChild(View view, int offset) {
                view.offsetTopAndBottom(offset);
            }
        };
    }

    /**
     * Returns createHorizontal for 0 and createVertical for 1. Any other value falls out of the
     * switch and throws IllegalArgumentException.
     */
    public static OrientationHelper createForOrientation(
            RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case HORIZONTAL:
                return createHorizontal(layoutManager);
            case VERTICAL:
                return createVertical(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract void offsetChildren(int amount);

    public abstract int getStartAfterPaddingInOther();

    public abstract int getEndAfterPaddingInOther();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEndWithMargin(View view);

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract void offsetChild(View view, int offset);

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Returns 0 until recordTotalSpace has been called. After that, it returns the current total
     * space minus the recorded one. For example, if 1048 was recorded and the width grows to 1280
     * with the same 16 padding on each side, the result is 1248 - 1048 = 200.
     */
    public int getTotalSpaceChange() {
        return Integer.MIN_VALUE == savedTotalSpace ? 0 : getTotalSpace() - savedTotalSpace;
    }

    /**
     * Captures the current usable length, so that later calls to getTotalSpaceChange measure
     * changes against this moment.
     */
    public void recordTotalSpace() {
        savedTotalSpace = getTotalSpace();
    }
}
