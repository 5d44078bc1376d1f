package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.mm.michat.R;

import unnamed.ColorEvaluator;
import unnamed.DensityUtil2;

/**
 * Pager title whose text color blends between two colors as the page changes; the last tab also
 * shows a backpack icon.
 */
public class GifColorTransitionPagerTitleView extends SimplePagerTitleView {

    public GifColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
        // Only the last tab gets an icon, switched between normal and selected states.
        if(index == totalCount - 1){
            Drawable drawable = getContext().getResources().getDrawable(
                    R.drawable.live_backpack_normal);
            // Bounds must be set before setCompoundDrawables, which does not size drawables
            // itself.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            setCompoundDrawablePadding(DensityUtil2.dp2px(getContext(), 5));
            setCompoundDrawables(drawable,null,null,null);
        }
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving moves from a toward b; entering does the reverse.
        setTextColor(ColorEvaluator.evaluate(leavePercent, a, b));
    }

    @Override
    public void c(int index, int totalCount) {
        if(index == totalCount - 1){
            Drawable drawable = getContext().getResources().getDrawable(
                    R.drawable.live_backpack_selected);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            setCompoundDrawablePadding(DensityUtil2.dp2px(getContext(), 5));
            setCompoundDrawables(drawable,null,null,null);
        }
    }

    @Override
    public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(enterPercent, b, a));
    }
}
