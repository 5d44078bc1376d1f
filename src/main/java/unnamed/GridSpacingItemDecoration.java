package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces grid items evenly. Each column takes a share of the gap so that every gap between two
 * items comes to spacing, within integer rounding.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;//外侧边缘是否也留出间距

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEgde) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEgde;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column comes from the adapter position, which assumes every item spans exactly one
        // column.
        int column = position % spanCount; // item column


        if (includeEdge) {
            // With spanCount 3 and spacing 30, the left/right insets are 30/10, 20/20 and 10/30.
            // Each inner gap is 10+20=30, and each outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, the insets are 0/20, 10/10 and 20/0, so inner gaps
            // are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Only rows after the first get a top offset, so the first row sits flush.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }




}
