package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerBoldTitleView;

/**
 * Title that shrinks from full size to mMinScale as its page leaves and grows back as it enters.
 */
public class ScaleTransitionPagerBoldTitleView extends ColorTransitionPagerBoldTitleView {
    private float mMinScale = 0.65F;

    public ScaleTransitionPagerBoldTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.b(index, totalCount, enterPercent, leftToRight);
        // Scale goes from 1.0 at enterPercent 0 to mMinScale at 1; with 0.65 and 0.5 the result is
        // 0.825.
        this.setScaleX((this.mMinScale - 1.0F) * enterPercent + 1.0F);
        this.setScaleY((this.mMinScale - 1.0F) * enterPercent + 1.0F);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.d(index, totalCount, leavePercent, leftToRight);
        // Scale goes from mMinScale at leavePercent 0 to 1.0 at 1; with 0.65 and 0.5 the result is
        // 0.825.
        this.setScaleX(this.mMinScale + (1.0F - this.mMinScale) * leavePercent);
        this.setScaleY(this.mMinScale + (1.0F - this.mMinScale) * leavePercent);
    }


    public float getMinScale() {
        return this.mMinScale;
    }


    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    public ScaleTransitionPagerBoldTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
