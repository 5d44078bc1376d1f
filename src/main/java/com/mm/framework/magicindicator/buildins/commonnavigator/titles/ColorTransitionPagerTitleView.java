/*
 * Replaces the immediate colour switch of SimplePagerTitleView with a gradual blend: onLeave and
 * onEnter receive the scroll fraction and set a colour between mNormalColor and mSelectedColor.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab title whose colour blends between the normal and the selected colour as its page is
 * scrolled off or onto.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty so that no sudden colour change overrides the blend reached by onEnter and
     * onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0.25 the colour is a quarter of the way from the selected to the normal
        // colour.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Enter runs the same blend in reverse, from normal to selected.
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
