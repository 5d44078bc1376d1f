/*
 * Linear layout manager that makes a RecyclerView page one item at a time with PagerSnapHelper and
 * reports page events to an OnViewPagerListener. onAttachedToWindow wires the snap helper and a
 * child attach listener. Each scroll call records its delta, whose sign tells the detach callback
 * which way a page left, and reaching the idle scroll state reports the snapped page as selected.
 * Detached pages also have their cover and avatar images and Glide requests cleared.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import unnamed.OnViewPagerListener;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 使用{@link PagerSnapHelper}实现Recycler分页滚动
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private Context context;
    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    private RecyclerView recyclerView;
    /**
     * Lets the first-page report fire only once; setPageSelected(false) allows it again.
     */
    private boolean pageSelected;
    /**
     * Last dx or dy passed to a scroll call; 0 means no scroll since the last release report.
     */
    private int scrollDelta;

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The first child attaching while it is the only child is reported as page 0, since no
            // idle scroll state has yet reported a page.
            if (!pageSelected && pageListener != null && getChildCount() == 1) {
                pageSelected = true;
                pageListener.onPageSelected(0, view,false);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A positive delta reports true and a negative one false; resetting to 0 means only
            // the first detach after a scroll is reported.
            if (scrollDelta != 0) {
                if (scrollDelta > 0) {
                    if (pageListener != null) {
                        pageListener.onPageRelease(true, getPosition(view), view);
                    }
                } else {
                    if (pageListener != null) {
                        pageListener.onPageRelease(false, getPosition(view), view);
                    }
                }
                scrollDelta = 0;
            }

            // Clears the images and cancels their Glide requests so a recycled page keeps no
            // bitmap and gets no late load.
            if(view!=null){
                ImageView imgVideoSingleCover = view.findViewById(R.id.img_cover_single);
                if(imgVideoSingleCover!=null){
                    imgVideoSingleCover.setImageDrawable(null);
                    imgVideoSingleCover.setImageBitmap(null);
                    Glide.with(context).clear(imgVideoSingleCover);
                }

                CircleImageView circleImageViewHead = view.findViewById(R.id.img_head_single);
                if(circleImageViewHead!=null){
                    circleImageViewHead.setImageDrawable(null);
                    circleImageViewHead.setImageBitmap(null);
                    Glide.with(context).clear(circleImageViewHead);
                }

            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
        this.context = context;
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
        this.context = context;
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPageSelected(Boolean selected) {
        this.pageSelected = selected;
    }

    public void setPageListener(OnViewPagerListener listener) {
        this.pageListener = listener;
    }

    /**
     * 滚动到指定页面
     *
     * @param index 从0开始计数
     */
    public void smoothScrollToPage(Context context, int index) {
        // A new scroller on each call, ending with the target page's start aligned to the list's
        // start.
        PagerSmoothScroller pagerSmoothScroller = new PagerSmoothScroller(context);
        pagerSmoothScroller.setTargetPosition(index);
        startSmoothScroll(pagerSmoothScroller);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the horizontal scroll is reported as 0 pixels consumed; the vertical
        // path has no such catch.
        scrollDelta = dx;
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Any existing fling listener is removed first, because SnapHelper.attachToRecyclerView
        // throws IllegalStateException when one is already set.
        view.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // When scrolling stops, the snapped child is reported as selected with a flag for the last
        // item: with 5 items, stopping on position 4 passes true.
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageListener != null) {
            if (getChildCount() >= 1) {
                View view = snapHelper.findSnapView(this);
                int position = getPosition(view);
                pageListener.onPageSelected(position, view, position == getItemCount() - 1);
            }
        }

    }

    public class PagerSmoothScroller extends LinearSmoothScroller {
        public PagerSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START.
            return -1;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return -1;
        }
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


}
