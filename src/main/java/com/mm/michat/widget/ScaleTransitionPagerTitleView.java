/*
 * Applies the same leave and enter scaling as the bold title view, but over the plain
 * color-transition title. Its default minimum is 0.83, so an inactive tab is drawn at 83 % size.
 */
package com.mm.michat.widget;

import android.content.Context;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.83f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Interpolates 1.0 down to mMinScale; leavePercent 0.5 gives 0.915.
        setScaleX((mMinScale - 1.0F) * leavePercent + 1.0F);
        setScaleY((mMinScale - 1.0F) * leavePercent + 1.0F);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Interpolates mMinScale up to 1.0; enterPercent 0.5 gives 0.915.
        setScaleX(mMinScale + (1.0F - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0F - mMinScale) * enterPercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // Takes effect on the next onLeave or onEnter; a value above 1.0 makes the tab being left
        // grow instead of shrink.
        mMinScale = minScale;
    }
}
