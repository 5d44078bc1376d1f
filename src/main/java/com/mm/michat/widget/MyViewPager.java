/*
 * Sizes a ViewPager to the height of the page at the current position. Callers register page views
 * by position with setObjectForPosition. onMeasure measures the registered view for the current
 * position with unbounded height, stores the result in pageHeight, and forces the pager to exactly
 * that height. updateLayoutHeight switches the position and copies pageHeight into the layout
 * params; setting those params requests a new layout, so onMeasure then recomputes for the new
 * page. A separate flag makes the pager swallow its own touch events so the user cannot swipe.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.Logger;

public class MyViewPager extends ViewPager {
    /**
     * Last measured height of the current page. It stays 0 until a registered page is measured, so
     * until then the pager is measured 0 pixels tall.
     */
    private int pageHeight = 0;
    private HashMap<Integer, View> objectsByPosition = new LinkedHashMap<>();
    private int position;
    private boolean scrollable = true;//滑动开关
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearObjects() {
        if (objectsByPosition.size() > 0) {
            objectsByPosition.clear();
        }
    }

    public boolean isScrollable() {
        return scrollable;
    }

    //更新布局的高度
    public void updateLayoutHeight(int position) {
        this.position = position;
        // The guard compares the entry count, not whether the key is present: with 3 registered
        // pages, positions 0 to 2 pass and position 3 is skipped.
        if (objectsByPosition.size() > position) {
            // The cast requires the parent to hand out LinearLayout.LayoutParams; any other params
            // type throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams == null) {
                Logger.debug("OtherUserInfoActivityformiliao","layoutParams = null");
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            }else{
                layoutParams.height = pageHeight;
                Logger.debug("OtherUserInfoActivityformiliao","layoutParams = 不是null");
            }
            Logger.debug("OtherUserInfoActivityformiliao","viewPager pos = "+ position +"--高度="+pageHeight);
            this.setLayoutParams(layoutParams);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no view is registered for this position, pageHeight keeps the previous page's value.
        if (objectsByPosition.size() > position) {
            View child = objectsByPosition.get(position);
            if (child != null) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = child.getMeasuredHeight();
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the event without passing it to ViewPager, so no drag or page
        // change starts.
        if (!scrollable){
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setObjectForPosition(View view, int position) {
        objectsByPosition.put(position, view);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollable =scrollble;
    }
}
