/*
 * Runs every smooth scroll through an AdjustSmoothScroller that uses this manager's stored speed
 * and scroll mode. The setters only store the values. Each smoothScrollToPosition call hands the
 * current values to a newly built scroller.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import unnamed.AdjustSmoothScroller;

public class AdjustLinearLayoutManager extends LinearLayoutManagerWrapper {

    /**
     * Starts at 1.0 and is pushed to the scroller on every smooth scroll, so a change applies from
     * the next smoothScrollToPosition call.
     */
    private float scrollSpeed = 1.0F;
    /**
     * Left unset, this stays 0 and is passed unchanged to the scroller constructor.
     */
    private int scrollMode;

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }


    public AdjustLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public AdjustLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // the speed is kept statically by the scroller
        AdjustSmoothScroller.setScrollSpeed(scrollSpeed);
        // A new scroller is built on each call, so the mode in effect at call time is the one
        // used.
        AdjustSmoothScroller linearSmoothScroller = new AdjustSmoothScroller(recyclerView.getContext(), scrollMode);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

    public void setScrollMode(@AdjustSmoothScroller.ScrollMode int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }
}
