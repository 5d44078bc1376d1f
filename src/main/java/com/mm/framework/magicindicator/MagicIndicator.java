/*
 * A container that holds at most one CommonNavigator. It forwards the three page callbacks to it,
 * and drops them while none is set.
 */
package com.mm.framework.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab strip host: shows its navigator and passes the pager's page events to it (see
 * ViewPagerHelper.bind).
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so its view isn't removed and re-added.
        if (mNavigator == navigator) {
            return;
        }
        // All children are removed, so only the new navigator is ever shown.
        removeAllViews();
        mNavigator = navigator;
        // Passing null leaves the indicator empty and makes the page callbacks no-ops.
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
