/*
 * A ViewPager with overscroll effects turned off that takes over touch events once a drag is
 * clearly horizontal. Each event offered for interception goes through a GestureDetector. Its
 * scroll listener reports true only for mostly horizontal moves, and that result decides the
 * interception.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager {

    private GestureDetector gestureDetector;

    public HorizontalViewPager(Context context) {
        super(context);
        disableOverScroll();
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableOverScroll();
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
    }

    private void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev)) {
            // The base call still runs so the pager keeps its own drag tracking even when the
            // result is forced to true.
            super.onInterceptTouchEvent(ev);
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        private ScrollGestureListener() {}

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Horizontal distance must exceed 2.5 times the vertical distance. With dx 10 and dy 3
            // it passes (10 > 7.5); with dy 5 it fails (10 < 12.5).
            if (Math.abs(distanceX) > Math.abs(distanceY) * 2.5) {
                return true;
            }
            return false;
        }
    }

}
