/*
 * Animates a tab title as the pager moves: onEnter and onLeave get a 0 to 1 progress during a
 * scroll and scale the title between minScale and 1.0, while onSelected and onDeselected fire when
 * a tab settles and switch the paint's fake-bold flag. The parent class blends the color, and this
 * class adds scale and weight on top of it, so every override calls super first.
 */
package com.mm.michat.collect.utils;

import android.content.Context;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Pager title that scales between minScale (unselected) and 1.0 (selected) and uses fake bold only
 * when fully selected.
 */
public class BoldScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of an unselected title; a new value from setMinScale only shows on the next onEnter or
     * onLeave, since nothing reapplies the scale at once.
     */
    private float minScale = 0.66f;

    public BoldScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        // When both colors match, the color change does not trigger a redraw, so redraw here so
        // the bold change shows.
        if (mSelectedColor == mNormalColor) {
            invalidate();
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Bold is dropped only once the title has fully left, so it stays bold for the whole
        // scroll away.
        if (leavePercent == 1f && getPaint().isFakeBoldText()) {
            getPaint().setFakeBoldText(false);
        }
        // Shrinks linearly from 1.0 to minScale as leavePercent goes 0 to 1; with 0.66 and
        // leavePercent 0.5 the scale is 0.83.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        if (mSelectedColor == mNormalColor) {
            invalidate();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Bold is added only at full entry, so the incoming title stays regular while the scroll
        // is under way.
        if (enterPercent == 1f) {
            if (!getPaint().isFakeBoldText()) getPaint().setFakeBoldText(true);
        }
        // Grows linearly from minScale to 1.0; with 0.66 and enterPercent 0.5 the scale is 0.83,
        // matching the leaving tab.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
