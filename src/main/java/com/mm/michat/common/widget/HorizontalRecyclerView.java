/*
 * Recycler view that decides, on each move, whether its parent may intercept the touch stream. It
 * blocks interception on press and while the latest move is at least as horizontal as it is
 * vertical, and hands the gesture back to the parent when the move is mostly vertical.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

/**
 * 自定义的RecyclerView，事件分发
 */

public class HorizontalRecyclerView extends RecyclerView {

    public int lastX = 0;
    public int lastY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }


    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int intercepted = 0;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercepted = 0;
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // intercepted is always 0 here, so this compares the horizontal and vertical
                // change since the previous event, in raw screen pixels; a tie keeps the parent
                // blocked.
                if (Math.abs(x - lastX) + intercepted < Math.abs(y - lastY) + intercepted) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}
