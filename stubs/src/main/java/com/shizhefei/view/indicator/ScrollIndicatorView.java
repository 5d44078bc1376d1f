// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator, not served): a horizontally
// scrolling row of tabs with a bar under the selected one, driven by an IndicatorViewPager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/**
 * Unlike the library's class, this one does not implement the Indicator interface, and tabs arrive
 * only through the package-private setTabs.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    private boolean splitAuto;
    private ColorBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private int position;
    private float positionOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** When set, the tabs share the view's width equally (if they fit). */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        updateTransition();
    }

    ViewGroup getTabLayout() {
        return tabLayout;
    }

    void setTabs(List<View> tabs, final OnClickListener clickListener) {
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            tab.setOnClickListener(clickListener);
            tabLayout.addView(tab, tabParams());
        }
        updateTransition();
    }

    int indexOfTab(View tab) {
        return tabLayout.indexOfChild(tab);
    }

    void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        updateTransition();
        View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            int target = tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    private LinearLayout.LayoutParams tabParams() {
        return splitAuto
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void updateTransition() {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            float percent = 0f;
            if (i == position) {
                percent = 1f - positionOffset;
            } else if (i == position + 1) {
                percent = positionOffset;
            }
            transitionListener.onTransition(tabLayout.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(position);
        if (scrollBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabLayout.getChildAt(position + 1);
        if (next != null && positionOffset > 0) {
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        scrollBar.draw(canvas, left, right, getHeight());
    }
}
