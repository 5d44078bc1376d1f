/*
 * Extends the colour-blending title so that selection also switches the paint to fake bold, and
 * adds a setter for equal left and right padding.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Colour-transition title drawn bold while its page is selected.
 */
public class ColorTransitionPagerBoldTitleView extends ColorTransitionPagerTitleView {

    public ColorTransitionPagerBoldTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerBoldTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftRightPadding(int padding) {
        // Top and bottom padding are kept as they are.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The paint is changed directly, so invalidate is needed to redraw with the new weight.
        getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        getPaint().setFakeBoldText(false);
        invalidate();
    }
}
