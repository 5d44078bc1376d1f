/*
 * Pager title whose text colour blends between its normal and selected colours as pages are
 * swiped. The last tab also gets a backpack icon that switches between normal and selected
 * drawables on selection.
 */
package com.mm.michat.zego.widgets;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.mm.michat.R;

import unnamed.DensityUtil;

public class GifColorTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Shared by all instances. It holds no per-call state.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public GifColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Only the last tab shows the icon. Other tabs change colour only.
        if(index == totalCount - 1){
            Drawable drawable = getContext().getResources().getDrawable(
                    R.drawable.live_backpack_normal);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            setCompoundDrawables(drawable,null,null,null);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving moves from the selected toward the normal colour; entering does the reverse.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if(index == totalCount - 1){
            Drawable drawable = getContext().getResources().getDrawable(
                    R.drawable.live_backpack_selected);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            setCompoundDrawables(drawable,null,null,null);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Example: enterPercent 0.5 gives the colour halfway between normal and selected.
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
