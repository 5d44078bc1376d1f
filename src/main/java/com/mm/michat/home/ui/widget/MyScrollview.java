/*
 * A ScrollView that lets its children keep horizontal drags and reports every scroll position
 * change to an optional listener. From each down event it sums the absolute x and y travel of the
 * moves that follow. While horizontal travel leads, it refuses to intercept.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
    private OnScrollChangedListener scrollListener = null;
    private float totalDy;
    private float totalDx;
    private float lastX, lastY;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart on each new touch so earlier gestures do not bias the decision.
                totalDx = totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();
                // Sums absolute steps, so back-and-forth motion adds up. Moves of (5,2) then
                // (-4,3) give totals of 9 and 5, and the scroll view stays out.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                //左右滑动时，交给子控件做处理
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        // Equal totals, down events and all other actions use ScrollView's own decision.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called after the base class update, with the same new and old offsets.
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(MyScrollview myScrollview, int l, int t, int oldl, int oldt);
    }
}
