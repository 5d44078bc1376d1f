/*
 * Grid layout manager for a RecyclerView whose smooth scroll moves at a fixed physical speed and
 * ends with the target item aligned to the list's start edge. smoothScrollToPosition builds one
 * scroller on first use and reuses it, giving it a new target on each call. Child layout runs
 * inside a guard so listed exceptions are printed instead of thrown.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class VideoChatGridLayoutManager extends GridLayoutManager {

    private Context context;
    private GridSmoothScroller smoothScroller;

    public VideoChatGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
        // Only this constructor turns on span-based scrollbar size estimates; the other two keep
        // the library default.
        setUsingSpansToEstimateScrollbarDimensions(true);
    }

    public VideoChatGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    public VideoChatGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Reads spanCount from the XML attributes and applies it after the super constructor has
        // run.
        setSpanCount(RecyclerView.LayoutManager.getProperties(context,attrs,defStyleAttr,defStyleRes).spanCount);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
    }



    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Created lazily from the RecyclerView's context; later calls reuse the same instance and
        // only change its target position.
        if (smoothScroller == null) {
            smoothScroller = new DpiSmoothScroller(recyclerView.getContext());
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Swallows index and null pointer crashes thrown while laying out children
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public class DpiSmoothScroller extends GridSmoothScroller {
        public DpiSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, fixed at 300 ms per inch of travel: at 480 dpi this is 0.625
            // ms per pixel, so a 1000 px scroll takes about 625 ms, the same physical speed on
            // every screen density.
            return 300F / displayMetrics.densityDpi;
        }
    }

    public class GridSmoothScroller extends LinearSmoothScroller {
        public GridSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START: the target's top or left edge ends aligned
            // with the list's start instead of just being scrolled into view.
            return -1;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return -1;
        }
    }


}
