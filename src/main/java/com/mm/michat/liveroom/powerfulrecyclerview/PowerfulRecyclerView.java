/*
 * A RecyclerView that picks its own layout manager from XML attributes and keeps an enclosing
 * VerticalViewPager from taking its touch gestures. The layout manager is a vertical
 * LinearLayoutManager with a start-aligning smooth scroller, a GridLayoutManager for other
 * orientations, or a StaggeredGridLayoutManager when the staggered flag is set. The constructor
 * must read the attributes before calling setupLayoutManager, because that method reads staggered,
 * orientation and spanCount. smoothScrollToItem scrolls a list to a position in one of two ways:
 * smoothScrollToPosition when the target is off screen, or a pixel smoothScrollBy when it is
 * already on screen.
 */
package com.mm.michat.liveroom.powerfulrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mm.michat.R;
import com.mm.michat.home.ui.widget.VerticalViewPager;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.annotation.Nullable;

public class PowerfulRecyclerView extends RecyclerView {
    private Context context;
    private Drawable dividerDrawable;
    private Drawable decoration;
    private int dividerColor;
    private int dividerSize = 1;
    private int spacingX;
    private int spacingY;
    private int spanCount = 1;
    private int orientation = LinearLayoutManager.VERTICAL;
    private boolean staggered;
    private LayoutManager layoutManager;
    /**
     * Both are written only by smoothScrollToItem, when the target lies after the last visible
     * child.
     */
    private int targetPosition;
    private boolean pendingScroll;

    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerfulRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Attributes are read by their index in the styleable array. Defaults: dividerSize is 1 dp
        // converted through dpToPx, both spacings are 0, and staggered, spanCount and orientation
        // keep their field initial values (false, 1, VERTICAL).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PowerfulRecyclerView);
        dividerColor = a.getColor(0, Color.parseColor("#ffd8d8d8"));
        dividerSize = a.getDimensionPixelSize(4, dpToPx(context, 1));
        dividerDrawable = a.getDrawable(1);
        staggered = a.getBoolean(7, staggered);
        spanCount = a.getInt(5, spanCount);
        orientation = a.getInt(6, orientation);
        spacingX = a.getDimensionPixelSize(2, 0);
        spacingY = a.getDimensionPixelSize(3, 0);
        a.recycle();

        // Runs after recycle(), since the layout settings are already copied into fields.
        setupLayoutManager();
        init();
    }

    /**
     * Only a non-staggered VERTICAL setup gets the custom linear manager. Any other orientation
     * value gives a grid, and staggered ignores orientation when choosing the class.
     */
    private void setupLayoutManager() {
        if (!staggered) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                layoutManager = new LinearLayoutManager(context) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        RecyclerView.SmoothScroller smoothScroller =
                                new LinearSmoothScroller(recyclerView.getContext()) {
                                    @Override
                                    public float calculateSpeedPerPixel(
                                            DisplayMetrics displayMetrics) {
                                        // This is milliseconds per pixel, so a screen at 420 dpi
                                        // scrolls at 0.6 ms per pixel; higher density means fewer
                                        // ms per pixel.
                                        return 252f / (float) displayMetrics.densityDpi;
                                    }

                                    // Ignores snapPreference and always returns the delta that
                                    // puts the item's start on the list start. An item at 300 with
                                    // boxStart 0 gives -300, so the item moves to the top whether
                                    // it came from above or below.
                                    @Override
                                    public int calculateDtToFit(
                                            int viewStart,
                                            int viewEnd,
                                            int boxStart,
                                            int boxEnd,
                                            int snapPreference) {
                                        // align the item's start with the start of the list
                                        return boxStart - viewStart;
                                    }
                                };
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
            } else {
                // With the default spanCount of 1 this behaves as a single-row list in the given
                // orientation.
                layoutManager = new GridLayoutManager(context, spanCount, orientation, false);
            }
        } else {
            layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        }
        setLayoutManager(layoutManager);
    }

    /**
     * Rounds to the nearest pixel. For 1 dp at density 2.75: 2.75 + 0.5 = 3.25, truncated to 3.
     */
    public int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Walks up the parent chain until it finds a VerticalViewPager or runs out of parents.
        ViewParent viewParent = this;
        do {
            viewParent = viewParent.getParent();
        } while (viewParent != null && !(viewParent instanceof VerticalViewPager));
        if (viewParent != null) {
            // Repeated on every event, so the pager cannot intercept the gesture and page away
            // while this list is being scrolled.
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }

    private void init() {

    }

    /**
     * Works on the passed recyclerView, not necessarily this one. Positions come from the first
     * and last attached children, so they describe only what is laid out on screen.
     */
    public void smoothScrollToItem(RecyclerView recyclerView, int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            //如果跳转位置在第一个可见项之前,直接使用smoothScrollToPosition()滚动到指定位置
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //如果要跳转的位置在第一个可见项和最后一个可见项之间
            //则根据计算出要滚动的距离,通过smoothScrollBy()滚动
            int movePosition = position - firstItem;
            // Example: the first visible item is 10, the last is 15 and the target is 12, so
            // movePosition is 2. The list scrolls vertically by child 2's top, which brings item
            // 12 to the top edge.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else { //如果要跳转的位置在最后一个可见项之后,
            //则先使用smoothScrollToPosition()将要跳转的项滚动到可见位置
            recyclerView.smoothScrollToPosition(position);
            // With this class's linear layout manager, the scroller above already aligns the
            // target's start with the list start. The position is kept anyway, along with a flag.
            targetPosition = position;
            pendingScroll = true;
        }
    }
}
