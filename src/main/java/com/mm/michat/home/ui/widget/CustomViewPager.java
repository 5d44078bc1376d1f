/*
 * Gives a ViewPager the height of its current page. Pages are kept in a map by position.
 * resetHeight records the current position and reapplies the last measured height through
 * setLayoutParams, which requests a new layout. onMeasure then measures the current page with no
 * height limit and fixes the pager to exactly that height.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as the page in front: each page registers its root view with
 * setObjectForPosition, and resetHeight(position) fits the pager to that page.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Position whose page decides the height. Only resetHeight sets it, and it is 0 by default.
     */
    private int current;
    /**
     * Last measured height of the current page. It is 0 until a registered page is measured and
     * keeps its old value when the current position has no page.
     */
    private int height = 0;
    private final Map<Integer, View> objects = new HashMap<>();

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = objects.get(current);
        if (view != null) {
            // An UNSPECIFIED height spec lets the page report its full content height, for example
            // 900 px even when the pager's own spec allows only 600.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        // While no page has been measured (height 0), the parent's spec passes through unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fits the pager to the page at position.
     */
    public void resetHeight(int position) {
        current = position;
        // The size check assumes positions 0..n-1 are registered. With pages at 0 and 1,
        // resetHeight(2) only records the position and leaves the layout params alone.
        if (objects.size() > position) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                params.height = height;
            }
            setLayoutParams(params);
        }
    }

    /**
     * Registers the root view of the page at position.
     */
    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }
}
