/*
 * Pager tab title that scales itself as the pager scrolls, on top of the color change done by its
 * parent class. The tab being left shrinks from full size toward mMinScale, and the tab being
 * entered grows back to full size. Both axes get the same factor, so the text keeps its
 * proportions.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerBoldTitleView;

public class ScaleTransitionPagerBoldTitleView extends ColorTransitionPagerBoldTitleView {
    /**
     * Smallest scale, reached by a tab that has been fully left; 0.65 draws it at 65 % of its
     * normal size.
     */
    private float mMinScale = 0.65F;

    public ScaleTransitionPagerBoldTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Scale goes from 1.0 at leavePercent 0 to mMinScale at 1; with 0.65 and 0.5 the result is
        // 0.825.
        this.setScaleX((this.mMinScale - 1.0F) * leavePercent + 1.0F);
        this.setScaleY((this.mMinScale - 1.0F) * leavePercent + 1.0F);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale goes from mMinScale at enterPercent 0 to 1.0 at 1; with 0.65 and 0.5 the result is
        // 0.825.
        this.setScaleX(this.mMinScale + (1.0F - this.mMinScale) * enterPercent);
        this.setScaleY(this.mMinScale + (1.0F - this.mMinScale) * enterPercent);
    }


    public float getMinScale() {
        return this.mMinScale;
    }


    public void setMinScale(float minScale) {
        // There is no range check. The new value is used from the next onLeave or onEnter call;
        // the current scale stays as it is until then.
        this.mMinScale = minScale;
    }

    public ScaleTransitionPagerBoldTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
