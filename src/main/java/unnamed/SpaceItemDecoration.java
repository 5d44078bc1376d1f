/*
 * Adds even spacing around RecyclerView items for linear, grid and staggered grid layouts. It
 * reads the span count, span index and orientation from the layout manager. When the adapter is a
 * RecyclerAdapter, it also reads the header and footer counts and treats those positions
 * separately. Regular items have the space across the scroll axis divided so every column gets the
 * same width. Along the scroll axis, space goes after every item and, optionally, before the first
 * row.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int firstIndex = -1;
    private int lastIndex = Integer.MAX_VALUE;
    /**
     * Adds spacing on the two outer sides across the scroll axis; when false, only the gaps
     * between columns are spaced.
     */
    private boolean includeEdge = true;
    /**
     * Adds spacing before the first row: top in vertical lists, left in horizontal ones.
     */
    private boolean includeTopEdge = true;
    /**
     * When false, header and footer items get no offsets at all.
     */
    private boolean includeOutsideItems = false;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 0;
        int orientation = 0;
        int spanIndex = 0;
        int headerCount = 0;
        int footerCount = 0;

        // Other adapters count as having no headers or footers, so every position is treated as a
        // regular item.
        if (parent.getAdapter() instanceof RecyclerAdapter) {
            headerCount = ((RecyclerAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((RecyclerAdapter) parent.getAdapter()).getFooterCount();
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // A plain linear list is a single column at index 0.
            spanCount = 1;
            spanIndex = 0;
        }

        if (position < headerCount || position >= parent.getAdapter().getItemCount() - footerCount) {
            if (includeOutsideItems) {
                // Headers and footers get side spacing and a leading offset, but no trailing one.
                if (orientation == RecyclerView.VERTICAL) {
                    int spacingLeftRight = (this.includeEdge ? spacing : 0);
                    outRect.left = spacingLeftRight;
                    outRect.right = spacingLeftRight;
                    outRect.top = includeTopEdge ? spacing : 0;
                } else {
                    int spacingTopBottom = (this.includeEdge ? spacing : 0);
                    outRect.bottom = spacingTopBottom;
                    outRect.top = spacingTopBottom;
                    outRect.left = includeTopEdge ? spacing : 0;
                }
            }
        } else {
            if (orientation == RecyclerView.VERTICAL) {
                // itemLength is the width each item keeps once all spacing is removed. For
                // example, width 1000, spacing 10, 3 spans and includeEdge give (1000 - 40) / 3 =
                // 320, and itemOffset is 333.33.
                float itemLength = (parent.getWidth() - spacing * (spanCount + (includeEdge ? 1 : -1))) / (float) spanCount;
                float itemOffset = parent.getWidth() / (float) spanCount;

                // Since left + right = itemOffset - itemLength for every span, all columns keep
                // the same width. In the example, spans 0, 1 and 2 get left 10, 6 and 3 and right
                // 3, 7 and 10, so the edges get 10 and the gaps get 9 and 10 after truncation.
                float left = (this.includeEdge ? spacing : 0) + (spacing + itemLength) * spanIndex - spanIndex * itemOffset;
                // Uses the already-truncated left, so the rounding loss falls on the right side.
                float right = itemOffset - (int) left - itemLength;

                outRect.left = (int) left;
                outRect.right = (int) right;

                // Items whose position after the headers is below spanCount are in the first row.
                if (position - headerCount < spanCount) {
                    if (includeTopEdge) outRect.top = this.spacing;
                }
                // Every regular item gets trailing space, which makes the gap between rows.
                outRect.bottom = this.spacing;
            } else {
                // The same math as the vertical case, run on height, with top and bottom in the
                // roles of left and right.
                float itemLength = (parent.getHeight() - spacing * (spanCount + (includeEdge ? 1 : -1))) / (float) spanCount;
                float itemOffset = parent.getHeight() / (float) spanCount;

                float top = (this.includeEdge ? spacing : 0) + (spacing + itemLength) * spanIndex - spanIndex * itemOffset;
                float bottom = itemOffset - (int) top - itemLength;

                outRect.top = (int) top;
                outRect.bottom = (int) bottom;

                if (position - headerCount < spanCount) {
                    // In horizontal lists the first column gets the leading space on its left, and
                    // every item gets trailing space on its right.
                    if (includeTopEdge) outRect.left = this.spacing;
                }
                outRect.right = this.spacing;
            }
        }
    }

    public void setPaddingEdgeSide(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    /**
     * Controls includeTopEdge, which means the left edge when the orientation is horizontal.
     */
    public void setPaddingStart(boolean includeTopEdge) {
        this.includeTopEdge = includeTopEdge;
    }

    public void setPaddingHeaderFooter(boolean includeOutsideItems) {
        this.includeOutsideItems = includeOutsideItems;
    }
}
