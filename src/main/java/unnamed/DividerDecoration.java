/*
 * getItemOffsets and onDraw use the same hasDivider test, so the gap reserved beside a row and the
 * line painted into it always agree. The orientation check decides whether that gap is below the
 * row or to its right. The two flags are plain fields read on every layout and draw pass, so a
 * change shows once the list lays out and redraws again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line of the given colour and height under each row of a list (or after each column of a
 * horizontal list), inset by paddingLeft/paddingRight. The line after the last data row is drawn
 * only with setDrawLastItem(true); header and footer rows of a RecyclerAdapter get lines only with
 * setDrawHeaderFooter(true).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final ColorDrawable mColorDrawable;
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = true;
    private boolean mDrawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    public void setDrawHeaderFooter(boolean mDrawHeaderFooter) {
        this.mDrawHeaderFooter = mDrawHeaderFooter;
    }

    /**
     * Whether the row at adapter position gets a line after it.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        // For an adapter other than RecyclerAdapter every position counts as data; for a
        // RecyclerAdapter, getHeaderCount and getCount mark where data rows begin and end.
        int headerCount = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerAdapter) {
            headerCount = ((RecyclerAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerAdapter) adapter).getCount();
        }
        // Example: one header, three data rows and one footer. Positions 0 and 4 give dataPosition
        // -1 and 3, so they follow mDrawHeaderFooter. Position 3 gives 2, the last data row, so it
        // follows mDrawLastItem.
        int dataPosition = position - headerCount;
        if (dataPosition < 0 || dataPosition >= dataCount) {
            return mDrawHeaderFooter;
        }
        return dataPosition < dataCount - 1 || mDrawLastItem;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any manager that is not a LinearLayoutManager, or no manager at all, is treated as
        // vertical.
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = mHeight;
        } else {
            outRect.right = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (vertical) {
                // The line fills the mHeight strip that getItemOffsets added below the child.
                int top = child.getBottom();
                mColorDrawable.setBounds(child.getLeft() + mPaddingLeft, top,
                        child.getRight() - mPaddingRight, top + mHeight);
            } else {
                int left = child.getRight();
                // In a horizontal list the left and right paddings inset the line's top and bottom
                // instead.
                mColorDrawable.setBounds(left, child.getTop() + mPaddingLeft,
                        left + mHeight, child.getBottom() - mPaddingRight);
            }
            // One drawable is shared by all rows, so its bounds are set again right before each
            // draw.
            mColorDrawable.draw(c);
        }
    }
}
