/*
 * Draws a theme divider under and to the right of every RecyclerView child and reserves matching
 * space per item. getItemOffsets asks isLastRow and isLastColumn, both fed by getSpanCount and the
 * adapter's item count, to drop the right or bottom gap at grid edges. onDraw then paints
 * horizontal strips before vertical ones for each laid-out child.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    /**
     * Reads the listDivider drawable from the context's theme, then recycles the TypedArray at
     * once because it is a pooled resource.
     */
    public DividerItemDecoration(Context context) {
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        this.divider = array.getDrawable(0);
        array.recycle();
    }

    /**
     * Returns the column count of a grid or staggered-grid manager, or -1 for any other layout
     * manager, in which case both edge checks below return false.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * For a grid or vertical staggered grid, the last column is every spanCount-th position: with
     * 3 spans, positions 2, 5 and 8. A horizontal staggered grid swaps roles and treats the
     * trailing partial group as the edge.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        boolean result = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                result = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager)layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    result = true;
                }
            } else if (pos >= childCount - childCount % spanCount) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Mirrors isLastColumn with the axes swapped. For a grid, positions at or past itemCount minus
     * itemCount % spanCount form the last row, so with 10 items and 3 spans, 10 - 1 = 9 and only
     * position 9 qualifies.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        boolean result = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos >= childCount - childCount % spanCount) {
                result = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager)layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    result = true;
                }
            } else if ((pos + 1) % spanCount == 0) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = this.getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (this.isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        } else if (this.isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        this.drawHorizontalDividers(c, parent);
        this.drawVerticalDividers(c, parent);
    }

    /**
     * Each strip sits below the child's bottom margin and is widened by the divider's width, so it
     * also covers the corner under the vertical divider.
     */
    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + this.divider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }

    /**
     * Each strip starts right of the child's right margin and spans the child's height, including
     * its top and bottom margins.
     */
    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + this.divider.getIntrinsicWidth();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }
}
