package com.mm.michat.widget;

import android.content.Context;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Same scale transition as the bold variant, with a milder default minimum of 0.83.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.83f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.b(index, totalCount, enterPercent, leftToRight);
        // Interpolates 1.0 down to mMinScale; enterPercent 0.5 gives 0.915.
        setScaleX((mMinScale - 1.0F) * enterPercent + 1.0F);
        setScaleY((mMinScale - 1.0F) * enterPercent + 1.0F);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.d(index, totalCount, leavePercent, leftToRight);
        // Interpolates mMinScale up to 1.0; leavePercent 0.5 gives 0.915.
        setScaleX(mMinScale + (1.0F - mMinScale) * leavePercent);
        setScaleY(mMinScale + (1.0F - mMinScale) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
